// Stand-in for the app's own backend: the manual assets of the assets SDK (/manualassets/...).
package moneyserver;

import com.google.gson.Gson;
import com.lanrovan.sdk.assets.data.entity.BankFinanceAssets;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * Each user's manual assets. The assets SDK posts its beans as JSON (over Volley) and reads the
 * answer's JSON; a refusal is a failed HTTP answer with X-RESULT-MESSAGE. The server numbers each
 * asset, and computes what it is worth from what it was given: a bank product's income to date is
 * its capital at its expected yearly rate (a percent) for the days from its start day to today (or
 * its due day when that is earlier), and its money is capital plus that income.
 */
final class AssetsRoutes {
    private static final Gson GSON = new Gson();
    private static final long DAY = 86400L;

    private AssetsRoutes() {
    }

    /** One user's manual assets, by id. */
    static final class ManualAssets {
        long nextId = 1;
        final Map<Long, BankFinanceAssets> bankFinances = new LinkedHashMap<>();
    }

    static void register(Router r) {
        r.post("/manualassets/bankfinance/add", Void.class, REQUIRED, (call, none) -> addBankFinance(call));
        r.post("/manualassets/bankfinance/detail", Void.class, REQUIRED, (call, none) -> bankFinance(call, false));
        r.post("/manualassets/bankfinance/edit", Void.class, REQUIRED, (call, none) -> editBankFinance(call));
        r.post("/manualassets/bankfinance/delete", Void.class, REQUIRED, (call, none) -> bankFinance(call, true));
        r.post("/manualassets/bankfinance/list", Void.class, REQUIRED, (call, none) -> listBankFinances(call));
    }

    private static <T> T read(Call call, Class<T> type) {
        try {
            return GSON.fromJson(new String(call.body, StandardCharsets.UTF_8), type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Reply json(Object o) {
        return new Reply(200, GSON.toJson(o).getBytes(StandardCharsets.UTF_8)).header("Content-Type", "application/json");
    }

    /** A refusal: the message in X-RESULT-MESSAGE, and as the body (Volley reads no empty error). */
    static Reply refuse(int status, String message) {
        return new Reply(status, message.getBytes(StandardCharsets.UTF_8)).header("X-RESULT-MESSAGE", message);
    }

    private static Object addBankFinance(Call call) {
        BankFinanceAssets q = read(call, BankFinanceAssets.class);
        if (q == null || q.name == null || q.name.trim().isEmpty()) {
            return refuse(400, "A bank product needs a name.");
        }
        if (q.capital <= 0) {
            return refuse(400, "The amount must be above zero.");
        }
        synchronized (call.state) {
            ManualAssets m = call.user.data.manualAssets;
            q.id = m.nextId++;
            if (q.interestStartDay <= 0) {
                q.interestStartDay = System.currentTimeMillis() / 1000;
            }
            m.bankFinances.put(q.id, q);
            return json(computed(q));
        }
    }

    /** The asset the body names by id: answered, or deleted and answered. */
    private static Object bankFinance(Call call, boolean delete) {
        BankFinanceAssets q = read(call, BankFinanceAssets.class);
        synchronized (call.state) {
            Map<Long, BankFinanceAssets> all = call.user.data.manualAssets.bankFinances;
            BankFinanceAssets a = q == null ? null : delete ? all.remove(q.id) : all.get(q.id);
            return a == null ? refuse(404, "No such asset.") : json(computed(a));
        }
    }

    private static Object editBankFinance(Call call) {
        BankFinanceAssets q = read(call, BankFinanceAssets.class);
        if (q == null) {
            return refuse(400, "Unreadable asset.");
        }
        if (q.capital <= 0) {
            return refuse(400, "The amount must be above zero.");
        }
        synchronized (call.state) {
            BankFinanceAssets a = call.user.data.manualAssets.bankFinances.get(q.id);
            if (a == null) {
                return refuse(404, "No such asset.");
            }
            a.capital = q.capital;
            a.desc = q.desc;
            if (q.name != null && !q.name.trim().isEmpty()) {
                a.name = q.name;
            }
            return json(computed(a));
        }
    }

    private static Object listBankFinances(Call call) {
        synchronized (call.state) {
            List<BankFinanceAssets> list = new ArrayList<>();
            for (BankFinanceAssets a : call.user.data.manualAssets.bankFinances.values()) {
                list.add(computed(a));
            }
            return json(list);
        }
    }

    /** The asset with its income, money and update time worked out as of now. */
    static BankFinanceAssets computed(BankFinanceAssets a) {
        long now = System.currentTimeMillis() / 1000;
        if (a.dueDay <= 0 && a.term != null && a.term.matches("\\d+")) {
            a.dueDay = a.interestStartDay + Long.parseLong(a.term) * DAY;
        }
        long end = a.dueDay > 0 ? Math.min(now, a.dueDay) : now;
        long days = Math.max(0, (end - a.interestStartDay) / DAY);
        double rate = 0;
        try {
            rate = a.expectProfitRate == null || a.expectProfitRate.isEmpty() ? 0 : Double.parseDouble(a.expectProfitRate.replace("%", ""));
        } catch (NumberFormatException e) {
            rate = 0;
        }
        a.accumulationIncome = Math.round(a.capital * rate / 100.0 * days / 365.0);
        a.expectProfit = a.dueDay > 0 ? Math.round(a.capital * rate / 100.0 * ((a.dueDay - a.interestStartDay) / DAY) / 365.0) : a.accumulationIncome;
        a.money = a.capital + a.accumulationIncome;
        a.lastUptTime = now;
        return a;
    }
}
