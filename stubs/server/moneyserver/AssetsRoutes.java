// Stand-in for the app's own backend: the manual assets of the assets SDK (/manualassets/...).
package moneyserver;

import com.google.gson.Gson;
import com.lanrovan.sdk.assets.data.entity.AddFixedIncomeAssets;
import com.lanrovan.sdk.assets.data.entity.AddFundRedeemPurchaseRequest;
import com.lanrovan.sdk.assets.data.entity.AddRegularInvestRequest;
import com.lanrovan.sdk.assets.data.entity.PositionHistory;
import com.lanrovan.sdk.assets.data.entity.PositionHistoryWarp;
import com.lanrovan.sdk.assets.data.entity.RegularInvestResponse;
import com.lanrovan.sdk.assets.data.entity.DeleteFundTransactionRequest;
import com.lanrovan.sdk.assets.data.entity.EditFundPurchaseOrRedeemRequest;
import com.lanrovan.sdk.assets.data.entity.FundTransaction;
import com.lanrovan.sdk.assets.data.entity.GetFundTransactionsRequest;
import com.lanrovan.sdk.assets.data.entity.GetFundTransactionsResponse;
import com.lanrovan.sdk.assets.data.entity.PositionProfit;
import com.lanrovan.sdk.assets.data.entity.ReqRedeemAsset;
import com.lanrovan.sdk.assets.data.entity.BankFinanceAssets;
import com.lanrovan.sdk.assets.data.entity.CustomBankFinanceAssets;
import com.lanrovan.sdk.assets.data.entity.EditFixedIncomeAssets;
import com.lanrovan.sdk.assets.data.entity.EquityReitsAssets;
import com.lanrovan.sdk.assets.data.entity.FixedIncomeAssetsDetail;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Comparator;
import java.util.Locale;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * Each user's manual assets. The assets SDK posts its beans as JSON (over Volley) and reads the
 * answer's JSON; a refusal is a failed HTTP answer with X-RESULT-MESSAGE. The server numbers each
 * asset, and computes what it is worth from what it was given: a bank product's income to date is
 * its capital at its expected yearly rate (a percent) for the days from its start day to today (or
 * its due day when that is earlier), and its money is capital plus that income. A fixed-income
 * asset (rate in hundredths of a percent, term in days or months) earns the same way up to its end
 * date; an equity or REITs asset gains its market value less its cost. A fund's purchases and
 * redemptions are kept by its position; a money fund's share is its amount in yuan, and no more
 * than is held can be redeemed.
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
        final Map<Long, FixedIncomeAssetsDetail> fixedIncomes = new LinkedHashMap<>();
        final Map<Long, EquityReitsAssets> equities = new LinkedHashMap<>();
        int nextTransactionId = 1;
        final List<FundTransaction> fundTransactions = new ArrayList<>();
        /** Positions redeemed in full, with the value and cost they left at. */
        final List<PositionProfit> history = new ArrayList<>();
        /** Regular investment plans by fund id. */
        final Map<Long, RegularInvestResponse> regularPlans = new LinkedHashMap<>();
    }

    /** The id a detail, delete or edit request names. */
    static final class Key {
        long id;
    }

    static void register(Router r) {
        r.post("/manualassets/income/lastday", Void.class, REQUIRED, AssetsRoutes::lastDayIncome);
        r.post("/manualassets/bankfinance/add", Void.class, REQUIRED, (call, none) -> addBankFinance(call));
        r.post("/manualassets/bankfinance/addcustom", Void.class, REQUIRED, AssetsRoutes::addCustomBankFinance);
        r.post("/manualassets/bankfinance/detail", Void.class, REQUIRED, (call, none) -> bankFinance(call, false));
        r.post("/manualassets/bankfinance/edit", Void.class, REQUIRED, (call, none) -> editBankFinance(call));
        r.post("/manualassets/bankfinance/delete", Void.class, REQUIRED, (call, none) -> bankFinance(call, true));
        r.post("/manualassets/bankfinance/list", Void.class, REQUIRED, (call, none) -> listBankFinances(call));
        r.post("/manualassets/fixedincome/add", Void.class, REQUIRED, AssetsRoutes::addFixedIncome);
        r.post("/manualassets/fixedincome/detail", Void.class, REQUIRED, (call, none) -> fixedIncome(call, false));
        r.post("/manualassets/fixedincome/delete", Void.class, REQUIRED, (call, none) -> fixedIncome(call, true));
        r.post("/manualassets/fixedincome/edit", Void.class, REQUIRED, AssetsRoutes::editFixedIncome);
        r.post("/manualassets/fund/purchase", Void.class, REQUIRED, (call, none) -> addFundTransaction(call, FundTransaction.TradeType.PURCHASE));
        r.post("/manualassets/fund/redeem", Void.class, REQUIRED, (call, none) -> addFundTransaction(call, FundTransaction.TradeType.REDEEM));
        r.post("/manualassets/position/profit", Void.class, REQUIRED, AssetsRoutes::positionProfit);
        r.post("/manualassets/position/redeemall", Void.class, REQUIRED, AssetsRoutes::redeemAll);
        r.post("/manualassets/history/delete", Void.class, REQUIRED, AssetsRoutes::deleteHistory);
        r.post("/manualassets/history/list", Void.class, REQUIRED, AssetsRoutes::listHistory);
        r.post("/manualassets/fund/regular/add", Void.class, REQUIRED, AssetsRoutes::addRegularPlan);
        r.post("/manualassets/fund/regular/detail", Void.class, REQUIRED, (call, none) -> regularPlan(call, 0));
        r.post("/manualassets/fund/regular/stop", Void.class, REQUIRED, (call, none) -> regularPlan(call, 1));
        r.post("/manualassets/fund/regular/delete", Void.class, REQUIRED, (call, none) -> regularPlan(call, 2));
        r.post("/manualassets/fund/regular/edit", Void.class, REQUIRED, (call, none) -> {
            Object running = regularPlan(call, 3);
            return running instanceof RegularInvestResponse ? addRegularPlan(call, none) : running;
        });
        r.post("/manualassets/fund/transactions", Void.class, REQUIRED, AssetsRoutes::fundTransactions);
        r.post("/manualassets/fund/transaction/edit", Void.class, REQUIRED, AssetsRoutes::editFundTransaction);
        r.post("/manualassets/fund/transaction/delete", Void.class, REQUIRED, AssetsRoutes::deleteFundTransaction);
        r.post("/manualassets/equityreits/add", Void.class, REQUIRED, (call, none) -> saveEquity(call, true));
        r.post("/manualassets/equityreits/edit", Void.class, REQUIRED, (call, none) -> saveEquity(call, false));
        r.post("/manualassets/equityreits/detail", Void.class, REQUIRED, (call, none) -> equity(call, false));
        r.post("/manualassets/equityreits/delete", Void.class, REQUIRED, (call, none) -> equity(call, true));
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

    /** A bank product described by hand: kept as a manual bank product with its rate and due day. */
    private static Object addCustomBankFinance(Call call, Void none) {
        CustomBankFinanceAssets q = read(call, CustomBankFinanceAssets.class);
        if (q == null || q.name == null || q.name.trim().isEmpty()) {
            return refuse(400, "A bank product needs a name.");
        }
        if (q.amount <= 0 || q.deadline <= 0) {
            return refuse(400, "The principal and the term must be above zero.");
        }
        BankFinanceAssets a = new BankFinanceAssets();
        a.name = q.name;
        a.bankDesc = q.bank;
        a.capital = q.amount;
        a.expectProfitRate = String.format(Locale.US, "%.2f%%", q.interestRate / 100.0);
        a.term = String.valueOf(q.deadline);
        a.interestStartDay = q.startValueDate > 0 ? q.startValueDate : System.currentTimeMillis() / 1000;
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(a.interestStartDay * 1000L);
        due.add(q.deadlineUnit == CustomBankFinanceAssets.MONTH ? Calendar.MONTH
                : q.deadlineUnit == CustomBankFinanceAssets.YEAR ? Calendar.YEAR : Calendar.DAY_OF_YEAR, q.deadline);
        a.dueDay = due.getTimeInMillis() / 1000;
        a.assetType = BankFinanceAssets.TYPE_MANUAL;
        synchronized (call.state) {
            ManualAssets m = call.user.data.manualAssets;
            a.id = m.nextId++;
            m.bankFinances.put(a.id, a);
            return json(computed(a));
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
        double rate = rate(a);
        a.accumulationIncome = Math.round(a.capital * rate / 100.0 * days / 365.0);
        a.expectProfit = a.dueDay > 0 ? Math.round(a.capital * rate / 100.0 * ((a.dueDay - a.interestStartDay) / DAY) / 365.0) : a.accumulationIncome;
        a.money = a.capital + a.accumulationIncome;
        a.lastUptTime = now;
        return a;
    }

    /** The yearly rate in percent ("3.5" or "3.5%"; 0 when blank or not a number). */
    static double rate(BankFinanceAssets a) {
        try {
            return a.expectProfitRate == null || a.expectProfitRate.isEmpty() ? 0 : Double.parseDouble(a.expectProfitRate.replace("%", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Yesterday's interest of the bank products and fixed-income assets that earned all of yesterday (cents). */
    private static Object lastDayIncome(Call call, Void none) {
        long now = System.currentTimeMillis() / 1000;
        long income = 0;
        boolean onlyCurrents = true;
        synchronized (call.state) {
            ManualAssets m = call.user.data.manualAssets;
            for (BankFinanceAssets a : m.bankFinances.values()) {
                computed(a);
                onlyCurrents &= a.dueDay <= 0;
                if (a.interestStartDay <= now - DAY && (a.dueDay <= 0 || a.dueDay >= now)) {
                    income += Math.round(a.capital * rate(a) / 100.0 / 365.0);
                }
            }
            for (FixedIncomeAssetsDetail a : m.fixedIncomes.values()) {
                computed(a);
                onlyCurrents = false;
                if (a.startValueDate <= now - DAY && a.endValueDate >= now) {
                    income += Math.round(a.amount * a.interestRate / 10000.0 / 365.0);
                }
            }
            onlyCurrents &= m.equities.isEmpty() && m.fundTransactions.isEmpty();
        }
        java.util.Map<String, Object> r = new java.util.LinkedHashMap<>();
        r.put("incomeLastDay", income);
        r.put("isOnlyCurrents", onlyCurrents ? 1 : 0);
        r.put("lastUptTime", now);
        return json(r);
    }

    private static Object addFixedIncome(Call call, Void none) {
        AddFixedIncomeAssets q = read(call, AddFixedIncomeAssets.class);
        if (q == null || q.name == null || q.name.trim().isEmpty()) {
            return refuse(400, "A fixed-income asset needs a name.");
        }
        if (q.amount <= 0 || q.deadline <= 0 || q.interestRate < 0) {
            return refuse(400, "The principal and the term must be above zero.");
        }
        FixedIncomeAssetsDetail a = new FixedIncomeAssetsDetail();
        a.name = q.name;
        a.amount = q.amount;
        a.interestRate = q.interestRate;
        a.term = q.deadline;
        a.termUnit = q.deadlineUnit;
        a.startValueDate = q.startValueDate > 0 ? q.startValueDate : System.currentTimeMillis() / 1000;
        a.receivableWay = q.receivableWay;
        synchronized (call.state) {
            ManualAssets m = call.user.data.manualAssets;
            a.id = m.nextId++;
            m.fixedIncomes.put(a.id, a);
            return json(computed(a));
        }
    }

    private static Object fixedIncome(Call call, boolean delete) {
        Key q = read(call, Key.class);
        synchronized (call.state) {
            Map<Long, FixedIncomeAssetsDetail> all = call.user.data.manualAssets.fixedIncomes;
            FixedIncomeAssetsDetail a = q == null ? null : delete ? all.remove(q.id) : all.get(q.id);
            return a == null ? refuse(404, "No such asset.") : json(computed(a));
        }
    }

    private static Object editFixedIncome(Call call, Void none) {
        EditFixedIncomeAssets q = read(call, EditFixedIncomeAssets.class);
        if (q == null || q.amount <= 0 || q.term <= 0 || q.name == null || q.name.trim().isEmpty()) {
            return refuse(400, "The name, principal and term are needed.");
        }
        synchronized (call.state) {
            FixedIncomeAssetsDetail a = call.user.data.manualAssets.fixedIncomes.get(q.id);
            if (a == null) {
                return refuse(404, "No such asset.");
            }
            a.name = q.name;
            a.amount = q.amount;
            a.interestRate = q.interestRate;
            a.term = q.term;
            a.termUnit = q.termUnit;
            if (q.startValueDate > 0) {
                a.startValueDate = q.startValueDate;
            }
            a.receivableWay = q.receivableWay;
            return json(computed(a));
        }
    }

    /** End date from the term (unit 0 days, 1 months); income at the yearly rate up to today or the end. */
    static FixedIncomeAssetsDetail computed(FixedIncomeAssetsDetail a) {
        long now = System.currentTimeMillis() / 1000;
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(a.startValueDate * 1000L);
        end.add(a.termUnit == 1 ? Calendar.MONTH : Calendar.DAY_OF_YEAR, a.term);
        a.endValueDate = end.getTimeInMillis() / 1000;
        a.termDesc = a.term + (a.termUnit == 1 ? "个月" : "天");
        a.currentValueDate = now;
        double yearly = a.amount * a.interestRate / 10000.0;
        long held = Math.max(0, (Math.min(now, a.endValueDate) - a.startValueDate) / DAY);
        a.accumulationIncome = Math.round(yearly * held / 365.0);
        a.expectedCumulativeYield = Math.round(yearly * ((a.endValueDate - a.startValueDate) / DAY) / 365.0);
        a.marketCapitalization = a.amount + a.accumulationIncome;
        a.dailyIncome = String.format(Locale.US, "%.2f", now < a.endValueDate ? yearly / 365.0 / 100.0 : 0);
        return a;
    }

    private static Object saveEquity(Call call, boolean add) {
        EquityReitsAssets q = read(call, EquityReitsAssets.class);
        if (q == null || q.name == null || q.name.trim().isEmpty()) {
            return refuse(400, "An equity asset needs a name.");
        }
        if (q.money <= 0) {
            return refuse(400, "The market value must be above zero.");
        }
        synchronized (call.state) {
            ManualAssets m = call.user.data.manualAssets;
            if (add) {
                q.id = m.nextId++;
            } else if (!m.equities.containsKey(q.id)) {
                return refuse(404, "No such asset.");
            }
            m.equities.put(q.id, q);
            return json(computed(q));
        }
    }

    private static Object equity(Call call, boolean delete) {
        Key q = read(call, Key.class);
        synchronized (call.state) {
            Map<Long, EquityReitsAssets> all = call.user.data.manualAssets.equities;
            EquityReitsAssets a = q == null ? null : delete ? all.remove(q.id) : all.get(q.id);
            return a == null ? refuse(404, "No such asset.") : json(computed(a));
        }
    }

    /** Gain = market value less cost (the cost, in cents as text, defaults to the market value). */
    static EquityReitsAssets computed(EquityReitsAssets a) {
        long cost;
        try {
            cost = a.amount == null || a.amount.isEmpty() ? a.money : Long.parseLong(a.amount);
        } catch (NumberFormatException e) {
            cost = a.money;
        }
        a.amount = String.valueOf(cost);
        a.accumulationIncome = a.money - cost;
        a.profitRate = cost == 0 ? "" : String.format(Locale.US, "%.2f%%", a.accumulationIncome * 100.0 / cost);
        return a;
    }

    private static final int MONEY_FUND = 2;

    private static Object addFundTransaction(Call call, FundTransaction.TradeType type) {
        AddFundRedeemPurchaseRequest q = read(call, AddFundRedeemPurchaseRequest.class);
        if (q == null || q.fundCode == null || q.fundCode.isEmpty() || q.fundPositionId <= 0) {
            return refuse(400, "The fund and its position are needed.");
        }
        FundTransaction t = new FundTransaction();
        t.fundCode = q.fundCode;
        t.fundPositionId = q.fundPositionId;
        t.fundType = q.fundType;
        t.currId = q.currId;
        t.tradeType = type.getValue();
        t.purchaseFee = q.purchaseFee == null ? -1 : q.purchaseFee;
        synchronized (call.state) {
            ManualAssets m = call.user.data.manualAssets;
            Object refused = apply(m, t, q.capital, q.share, q.tradeDate, null);
            if (refused != null) {
                return refused;
            }
            t.id = m.nextTransactionId++;
            t.tradeTimestamp = System.currentTimeMillis() / 1000;
            m.fundTransactions.add(t);
            return json(t);
        }
    }

    /** Sets a transaction's amount, share and date, checked; a refusal, or null when done. */
    private static Object apply(ManualAssets m, FundTransaction t, long capital, double share, long tradeDate, FundTransaction replaced) {
        if (capital <= 0 && share <= 0) {
            return refuse(400, "An amount or a share above zero is needed.");
        }
        if (tradeDate > System.currentTimeMillis() / 1000) {
            return refuse(400, "A trade date cannot be in the future.");
        }
        boolean money = t.fundType == MONEY_FUND;
        long cents = capital > 0 ? capital : 0;
        double shares = money ? cents / 100.0 : share;
        if (t.tradeType == FundTransaction.TradeType.REDEEM.getValue()) {
            double held = 0;
            for (FundTransaction o : m.fundTransactions) {
                if (o != replaced && o.fundPositionId == t.fundPositionId) {
                    held += (o.tradeType == FundTransaction.TradeType.REDEEM.getValue() ? -1 : 1) * Math.max(0, o.share);
                }
            }
            if (shares > held + 1e-9) {
                return refuse(400, "Only " + String.format(Locale.US, "%.2f", held) + " shares are held.");
            }
        }
        t.capital = cents;
        t.share = shares;
        t.tradeDate = tradeDate > 0 ? tradeDate : System.currentTimeMillis() / 1000;
        return null;
    }

    /** A position's transactions, newest first, grouped by month ("yyyy-MM"). */
    private static Object fundTransactions(Call call, Void none) {
        GetFundTransactionsRequest q = read(call, GetFundTransactionsRequest.class);
        if (q == null) {
            return refuse(400, "Unreadable request.");
        }
        GetFundTransactionsResponse r = new GetFundTransactionsResponse();
        r.mapFundTransactions = new LinkedHashMap<>();
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.US);
        synchronized (call.state) {
            List<FundTransaction> list = new ArrayList<>();
            for (FundTransaction t : call.user.data.manualAssets.fundTransactions) {
                if (t.fundPositionId == q.fundPositionId) {
                    list.add(t);
                }
            }
            list.sort(Comparator.comparingLong((FundTransaction t) -> t.tradeDate).thenComparingInt(t -> t.id).reversed());
            for (FundTransaction t : list) {
                r.mapFundTransactions.computeIfAbsent(month.format(new Date(t.tradeDate * 1000L)), k -> new ArrayList<>()).add(t);
            }
        }
        return json(r);
    }

    private static FundTransaction find(ManualAssets m, int id, int positionId) {
        for (FundTransaction t : m.fundTransactions) {
            if (t.id == id && t.fundPositionId == positionId) {
                return t;
            }
        }
        return null;
    }

    private static Object editFundTransaction(Call call, Void none) {
        EditFundPurchaseOrRedeemRequest q = read(call, EditFundPurchaseOrRedeemRequest.class);
        synchronized (call.state) {
            ManualAssets m = call.user.data.manualAssets;
            FundTransaction t = q == null ? null : find(m, q.id, q.fundPositionId);
            if (t == null) {
                return refuse(404, "No such transaction.");
            }
            Object refused = apply(m, t, q.capital, q.share, q.tradeDate, t);
            if (refused != null) {
                return refused;
            }
            if (t.tradeType == FundTransaction.TradeType.PURCHASE.getValue()) {
                t.purchaseFee = q.purchaseFee;
            }
            return json(t);
        }
    }

    private static Object deleteFundTransaction(Call call, Void none) {
        DeleteFundTransactionRequest q = read(call, DeleteFundTransactionRequest.class);
        synchronized (call.state) {
            ManualAssets m = call.user.data.manualAssets;
            FundTransaction t = q == null ? null : find(m, q.id, q.fundPositionId);
            if (t == null) {
                return refuse(404, "No such transaction.");
            }
            m.fundTransactions.remove(t);
            return json(t);
        }
    }

    /**
     * A regular investment in a fund: every week, two weeks or month (frequency 1, 2, 3) from its
     * start date; its next date is the first one from today on.
     */
    private static Object addRegularPlan(Call call, Void none) {
        return addRegularPlan(call, read(call, AddRegularInvestRequest.class));
    }

    /** The plan q describes (StockRoutes sets one up for a fund position added with one). */
    static Object addRegularPlan(Call call, AddRegularInvestRequest q) {
        long fund = q == null ? 0 : q.referenceId != null ? q.referenceId : q.id != null ? q.id : 0;
        if (fund <= 0) {
            return refuse(400, "The fund is needed.");
        }
        if (q.frequency == null || q.frequency < 1 || q.frequency > 3) {
            return refuse(400, "The frequency is weekly, every two weeks or monthly.");
        }
        if (q.regularFundMarketValue == null || q.regularFundMarketValue <= 0) {
            return refuse(400, "The value must be above zero.");
        }
        RegularInvestResponse plan = new RegularInvestResponse();
        plan.referenceId = fund;
        plan.status = 1;
        plan.frequency = q.frequency;
        plan.regularFundRate = q.regularFundRate == null ? 0 : q.regularFundRate;
        plan.regularFundMarketValue = String.format(Locale.US, "%.2f", q.regularFundMarketValue);
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis((q.startDate == null ? System.currentTimeMillis() / 1000 : q.startDate) * 1000L);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        while (next.before(today)) {
            if (q.frequency == 3) {
                next.add(Calendar.MONTH, 1);
            } else {
                next.add(Calendar.DAY_OF_YEAR, q.frequency == 1 ? 7 : 14);
            }
        }
        plan.nextDate = next.getTimeInMillis() / 1000;
        synchronized (call.state) {
            call.user.data.manualAssets.regularPlans.put(fund, plan);
            return json(plan);
        }
    }

    /** A fund's plan (by referenceId): 0 read, 1 stop it from today (status 2), 2 delete it, 3 read one still running. */
    private static Object regularPlan(Call call, int action) {
        AddRegularInvestRequest q = read(call, AddRegularInvestRequest.class);
        long fund = q == null || q.referenceId == null ? 0 : q.referenceId;
        synchronized (call.state) {
            Map<Long, RegularInvestResponse> plans = call.user.data.manualAssets.regularPlans;
            RegularInvestResponse plan = plans.get(fund);
            if (plan == null) {
                return refuse(404, "No regular investment in this fund.");
            }
            if (action == 3) {
                return plan.status == 1 ? plan : refuse(400, "The regular investment is stopped.");
            }
            if (action == 1) {
                plan.status = 2;
                plan.stopDate = System.currentTimeMillis() / 1000;
            } else if (action == 2) {
                plans.remove(fund);
            }
            return json(plan);
        }
    }

    private static final int BANK_FINANCING = 4;
    private static final int FIXED_INCOME = 5;
    private static final int EQUITY_REITS = 6;

    /** A manual position's cost, value now and gain (types 4 bank product, 5 fixed income, 6 REITs). */
    static PositionProfit profitOf(ManualAssets m, int type, long id) {
        PositionProfit p = new PositionProfit();
        p.positionType = type;
        p.positionId = id;
        if (type == BANK_FINANCING && m.bankFinances.containsKey(id)) {
            BankFinanceAssets a = computed(m.bankFinances.get(id));
            p.capital = a.capital;
            p.marketValue = a.money;
        } else if (type == FIXED_INCOME && m.fixedIncomes.containsKey(id)) {
            FixedIncomeAssetsDetail a = computed(m.fixedIncomes.get(id));
            p.capital = a.amount;
            p.marketValue = a.marketCapitalization;
        } else if (type == EQUITY_REITS && m.equities.containsKey(id)) {
            EquityReitsAssets a = computed(m.equities.get(id));
            p.capital = Long.parseLong(a.amount);
            p.marketValue = a.money;
        } else {
            return null;
        }
        p.profit = p.marketValue - p.capital;
        return p;
    }

    private static Object positionProfit(Call call, Void none) {
        ReqRedeemAsset q = read(call, ReqRedeemAsset.class);
        synchronized (call.state) {
            PositionProfit p = q == null ? null : profitOf(call.user.data.manualAssets, q.positionType, q.positionId);
            return p == null ? refuse(404, "No such position.") : json(p);
        }
    }

    /** The whole position leaves at the value and cost given, its gain their difference, into the history. */
    private static Object redeemAll(Call call, Void none) {
        PositionProfit q = read(call, PositionProfit.class);
        if (q == null || q.marketValue <= 0) {
            return refuse(400, "The market value must be above zero.");
        }
        synchronized (call.state) {
            ManualAssets m = call.user.data.manualAssets;
            if (profitOf(m, q.positionType, q.positionId) == null) {
                return refuse(404, "No such position.");
            }
            Object left = (q.positionType == BANK_FINANCING ? m.bankFinances : q.positionType == FIXED_INCOME ? m.fixedIncomes : m.equities)
                    .remove(q.positionId);
            PositionHistory h = new PositionHistory();
            h.positionType = q.positionType;
            h.positionId = q.positionId;
            h.capital = q.capital;
            h.marketValue = q.marketValue;
            h.profit = q.marketValue - q.capital;
            h.setTypeNum(q.positionType);
            h.setName(left instanceof BankFinanceAssets ? ((BankFinanceAssets) left).name : left instanceof FixedIncomeAssetsDetail
                    ? ((FixedIncomeAssetsDetail) left).name : ((EquityReitsAssets) left).name);
            h.setRedeemDate(System.currentTimeMillis() / 1000);
            m.history.add(h);
            return json(h);
        }
    }

    /** A redeemed position (by its type and id) leaves the history. */
    private static Object deleteHistory(Call call, Void none) {
        PositionProfit q = read(call, PositionProfit.class);
        synchronized (call.state) {
            List<PositionProfit> history = call.user.data.manualAssets.history;
            for (PositionProfit p : history) {
                if (q != null && p.positionType == q.positionType && p.positionId == q.positionId) {
                    history.remove(p);
                    return json(p);
                }
            }
            return refuse(404, "No such position in the history.");
        }
    }

    /** The redeemed positions, latest first, and the sum of their gains. */
    private static Object listHistory(Call call, Void none) {
        synchronized (call.state) {
            PositionHistoryWarp w = new PositionHistoryWarp();
            List<PositionHistory> list = new ArrayList<>();
            long sum = 0;
            for (PositionProfit p : call.user.data.manualAssets.history) {
                list.add(0, (PositionHistory) p);
                sum += p.profit;
            }
            w.setHistories(list);
            w.setPtofit(sum);
            return json(w);
        }
    }
}
