// Stand-in for the app's own backend: network loans of the assets SDK (/manualassets/netloan/...).
package moneyserver;

import com.lanrovan.sdk.assets.data.entity.NetPlatform;
import com.lanrovan.sdk.assets.data.entity.NetworkLoadAssets;
import com.lanrovan.sdk.assets.data.entity.PlatformDiscount;
import com.lanrovan.sdk.assets.data.entity.PlatformId;
import com.lanrovan.sdk.assets.data.entity.ReceivableWay;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import static moneyserver.AssetsRoutes.json;
import static moneyserver.AssetsRoutes.refuse;
import static moneyserver.DepositRoutes.GSON;
import static moneyserver.DepositRoutes.interest;
import static moneyserver.DepositRoutes.now;
import static moneyserver.DepositRoutes.read;
import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * Each user's network loans. A loan keeps its amount (cents), yearly rate (a fraction; answered in
 * percent), term in days or months, value date, pay-out way and tickets. Its expected income is
 * the term's interest (on the declining principal for the monthly repaid ways) plus each interest
 * ticket's extra rate over its days and each cash ticket's amount; its income to date is interest
 * on the amount for the days passed (to the due day), the interest tickets' days passed, and the
 * cash tickets.
 */
final class NetLoanRoutes {
    private static final long DAY = 86400L;

    private NetLoanRoutes() {
    }

    static void register(Router r) {
        r.post("/manualassets/netloan/platform", Void.class, REQUIRED, (call, none) -> platform(call));
        r.post("/manualassets/netloan/add", Void.class, REQUIRED, (call, none) -> save(call, true));
        r.post("/manualassets/netloan/edit", Void.class, REQUIRED, (call, none) -> save(call, false));
        r.post("/manualassets/netloan/detail", Void.class, REQUIRED, (call, none) -> loan(call, false));
        r.post("/manualassets/netloan/delete", Void.class, REQUIRED, (call, none) -> loan(call, true));
    }

    /** A platform's pay-out: the way and term unit of the user's latest loan there, else at maturity by days. */
    private static Object platform(Call call) {
        PlatformId q = read(call, PlatformId.class);
        synchronized (call.state) {
            NetPlatform known = null;
            for (NetPlatform p : call.state.searchCatalog.platforms) {
                if (q != null && p.id == q.platformId) {
                    known = p;
                }
            }
            if (known == null) {
                return refuse(404, "No such platform.");
            }
            PlatformId a = new PlatformId();
            a.platformId = known.id;
            a.name = known.name;
            for (NetworkLoadAssets l : call.user.data.deposits.loans.values()) {
                if (l.platformId == known.id) {
                    a.receivableWay = l.receivableWay;
                    a.termUnit = l.termUnit;
                }
            }
            return json(a);
        }
    }

    private static Object save(Call call, boolean add) {
        NetworkLoadAssets q = read(call, NetworkLoadAssets.class);
        if (q == null || q.name == null || q.name.trim().isEmpty()) {
            return refuse(400, "A loan needs a platform.");
        }
        if (q.amount <= 0 || q.term <= 0) {
            return refuse(400, "The amount and the term must be above zero.");
        }
        synchronized (call.state) {
            Map<Long, NetworkLoadAssets> all = call.user.data.deposits.loans;
            if (add) {
                q.id = call.user.data.deposits.nextId++;
            } else if (!all.containsKey(q.id)) {
                return refuse(404, "No such loan.");
            }
            if (q.startValueDate <= 0) {
                q.startValueDate = now();
            }
            q.assetType = NetworkLoadAssets.TYPE_MANUAL;
            all.put(q.id, q);
            return json(computed(q));
        }
    }

    private static Object loan(Call call, boolean delete) {
        DepositRoutes.Key q = read(call, DepositRoutes.Key.class);
        synchronized (call.state) {
            Map<Long, NetworkLoadAssets> all = call.user.data.deposits.loans;
            NetworkLoadAssets l = q == null ? null : delete ? all.remove(q.id) : all.get(q.id);
            return l == null ? refuse(404, "No such loan.") : json(computed(l));
        }
    }

    /** The loan with its due day, income to date, expected income and tickets described; rate in percent. */
    static NetworkLoadAssets computed(NetworkLoadAssets l) {
        NetworkLoadAssets c = GSON.fromJson(GSON.toJson(l), NetworkLoadAssets.class);
        boolean days = l.termUnit == com.lanrovan.sdk.assets.data.entity.TermUnit.DAY.getValue();
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(l.startValueDate * 1000L);
        end.add(days ? Calendar.DAY_OF_YEAR : Calendar.MONTH, l.term);
        c.endValueDate = end.getTimeInMillis() / 1000;
        long passed = Math.min(now(), c.endValueDate) - l.startValueDate;
        long termInterest = termInterest(l, c.endValueDate - l.startValueDate);
        long tickets = 0;
        long ticketsToDate = 0;
        StringBuilder desc = new StringBuilder();
        for (PlatformDiscount t : l.netFinalcialCouponJiaXiList) {
            double rate = parse(t.couponRate) / 100;
            int d = t.term == null ? 0 : t.term;
            tickets += interest(l.amount, rate, d * DAY);
            ticketsToDate += interest(l.amount, rate, Math.min(d * DAY, passed));
            desc.append(String.format(Locale.US, "加息券 %.2f%% %d天; ", rate * 100, d));
        }
        for (PlatformDiscount t : l.netFinalcialCouponDaiJinList) {
            long cash = Math.round(parse(t.couponCutMoney) * 100);
            tickets += cash;
            ticketsToDate += cash;
            desc.append(String.format(Locale.US, "抵现券 %.2f元; ", cash / 100.0));
        }
        c.expectedCumulativeYield = termInterest + tickets;
        c.accumulationIncome = interest(l.amount, l.interestRate, passed) + ticketsToDate;
        c.marketCapitalization = l.amount + c.accumulationIncome;
        c.termDesc = l.term + (days ? "天" : "个月");
        c.couponDesc = desc.toString().trim();
        c.interestRate = l.interestRate * 100;
        return c;
    }

    /** The whole term's interest: on the declining principal when repaid monthly (equal principal, or equal instalments). */
    private static long termInterest(NetworkLoadAssets l, long seconds) {
        int months = l.term;
        double i = l.interestRate / 12;
        if (l.termUnit != com.lanrovan.sdk.assets.data.entity.TermUnit.DAY.getValue() && i > 0) {
            if (l.receivableWay == ReceivableWay.MONTH_MATCHING_PRINCIPAL.getValue()) {
                return Math.round(l.amount * i * (months + 1) / 2.0);
            }
            if (l.receivableWay == ReceivableWay.ON_AN_EQUAL_PRINCIPAL_AND_INTEREST.getValue()) {
                double f = Math.pow(1 + i, months);
                return Math.round(months * l.amount * i * f / (f - 1) - l.amount);
            }
        }
        return interest(l.amount, l.interestRate, seconds);
    }

    private static double parse(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
