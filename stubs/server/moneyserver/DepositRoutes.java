// Stand-in for the app's own backend: bank deposits (regular and demand) of the assets SDK (/manualassets/deposit|current).
package moneyserver;

import com.lanrovan.sdk.assets.data.entity.AddDepositRequestModel;
import com.lanrovan.sdk.assets.data.entity.BankRegularDetailModel;
import com.lanrovan.sdk.assets.data.entity.CurrentManualAssets;
import com.lanrovan.sdk.assets.data.entity.RateModel;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static moneyserver.AssetsRoutes.json;
import static moneyserver.AssetsRoutes.refuse;
import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * Each user's deposits. A regular deposit keeps its capital (cents), yearly rate (percent), term
 * (the app's term code) and value date; its interest to date is capital x rate x days / 365 up to
 * the due day, and a deposit that rolls over starts a new term with capital plus interest at each
 * due day. A demand holding (a bank's, or a network loan platform's) keeps its principal, the value
 * it had on its value date and its yearly rate (a fraction; answered in percent); it grows by
 * value x rate x days / 365. A deposit rate is the rate of the user's own latest deposit at that
 * bank for that term (0 for none).
 */
final class DepositRoutes {
    static final com.google.gson.Gson GSON = new com.google.gson.Gson();
    private static final long DAY = 86400L;
    /** The app's term codes: months and text. */
    private static final Map<String, Integer> TERM_MONTHS = new LinkedHashMap<>();
    private static final Map<String, String> TERM_TEXT = new LinkedHashMap<>();

    static {
        String[][] terms = {{"2", "3", "3个月"}, {"3", "6", "6个月"}, {"4", "12", "1年"}, {"7", "24", "2年"}, {"5", "36", "3年"}, {"6", "60", "5年"}};
        for (String[] t : terms) {
            TERM_MONTHS.put(t[0], Integer.valueOf(t[1]));
            TERM_TEXT.put(t[0], t[2]);
        }
    }

    private DepositRoutes() {
    }

    /** One user's deposits and network loans, by id. */
    static final class Deposits {
        long nextId = 1;
        final Map<Long, Regular> regular = new LinkedHashMap<>();
        final Map<Long, CurrentManualAssets> current = new LinkedHashMap<>();
        /** Network loans (NetLoanRoutes). */
        final Map<Long, com.lanrovan.sdk.assets.data.entity.NetworkLoadAssets> loans = new LinkedHashMap<>();
    }

    static final class Regular {
        long id;
        String bankId;
        String bankName;
        String term;
        long start;
        long capital;
        double rate;
        int isContinue;
    }

    static final class Key {
        long id;
    }

    static void register(Router r) {
        r.post("/manualassets/deposit/rate", Void.class, REQUIRED, (call, none) -> rate(call));
        r.post("/manualassets/deposit/add", Void.class, REQUIRED, (call, none) -> saveRegular(call, true));
        r.post("/manualassets/deposit/update", Void.class, REQUIRED, (call, none) -> saveRegular(call, false));
        r.post("/manualassets/deposit/detail", Void.class, REQUIRED, (call, none) -> regular(call, false));
        r.post("/manualassets/deposit/delete", Void.class, REQUIRED, (call, none) -> regular(call, true));
        r.post("/manualassets/deposit/edit", Void.class, REQUIRED, (call, none) -> editRegular(call));
        r.post("/manualassets/current/add", Void.class, REQUIRED, (call, none) -> saveCurrent(call, true));
        r.post("/manualassets/current/edit", Void.class, REQUIRED, (call, none) -> saveCurrent(call, false));
        r.post("/manualassets/current/detail", Void.class, REQUIRED, (call, none) -> current(call, false));
        r.post("/manualassets/current/delete", Void.class, REQUIRED, (call, none) -> current(call, true));
    }

    static <T> T read(Call call, Class<T> type) {
        try {
            return GSON.fromJson(new String(call.body, java.nio.charset.StandardCharsets.UTF_8), type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Interest in cents of cents at a yearly fraction over seconds. */
    static long interest(long cents, double yearly, long seconds) {
        return Math.round(cents * yearly * Math.max(0, seconds / DAY) / 365.0);
    }

    static long addMonths(long seconds, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000L);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis() / 1000;
    }

    static String yuan(long cents) {
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }

    private static Object rate(Call call) {
        Map<?, ?> q = read(call, Map.class);
        RateModel rate = new RateModel();
        synchronized (call.state) {
            for (Regular d : call.user.data.deposits.regular.values()) {
                if (q != null && d.term.equals(String.valueOf(q.get("term"))) && String.valueOf(q.get("bankName")).equals(d.bankName)) {
                    rate.interestRate = d.rate;
                }
            }
        }
        return json(rate);
    }

    private static Object saveRegular(Call call, boolean add) {
        AddDepositRequestModel q = read(call, AddDepositRequestModel.class);
        long capital;
        double rate;
        try {
            capital = Long.parseLong(q.capital);
            rate = Double.parseDouble(q.interestRate);
        } catch (RuntimeException e) {
            return refuse(400, "Unreadable deposit.");
        }
        if (capital <= 0) {
            return refuse(400, "The amount must be above zero.");
        }
        if (!TERM_MONTHS.containsKey(q.term)) {
            return refuse(400, "Unknown term.");
        }
        synchronized (call.state) {
            Deposits all = call.user.data.deposits;
            Regular d = null;
            if (add) {
                d = new Regular();
                d.id = all.nextId++;
                d.bankId = q.bankid;
                d.bankName = q.bankName;
                d.term = q.term;
                d.start = q.startValueDate > 0 ? q.startValueDate : now();
                all.regular.put(d.id, d);
            } else {
                for (Regular r : all.regular.values()) {
                    if (r.term.equals(q.term) && r.start / DAY == q.startValueDate / DAY && String.valueOf(q.bankName).equals(r.bankName)) {
                        d = r;
                    }
                }
                if (d == null) {
                    return refuse(404, "No such deposit.");
                }
            }
            d.capital = capital;
            d.rate = rate;
            d.isContinue = q.isContinue;
            return json(detail(d));
        }
    }

    /** The deposit with its due day and interest to date (rolled over at each due day when it continues). */
    static BankRegularDetailModel detail(Regular d) {
        int months = TERM_MONTHS.get(d.term);
        long now = now();
        long start = d.start;
        long end = addMonths(start, months);
        long capital = d.capital;
        long earned = 0;
        while (d.isContinue == 1 && end <= now) {
            long term = interest(capital, d.rate / 100, end - start);
            earned += term;
            capital += term;
            start = end;
            end = addMonths(start, months);
        }
        earned += interest(capital, d.rate / 100, Math.min(now, end) - start);
        BankRegularDetailModel m = new BankRegularDetailModel();
        m.id = d.id;
        m.bankDesc = d.bankName;
        m.capital = yuan(d.capital);
        m.interestRate = d.rate;
        m.isContinue = d.isContinue;
        m.term = months;
        m.termString = TERM_TEXT.get(d.term);
        m.startValueDate = start;
        m.endValueDate = end;
        m.nowTime = now;
        m.accumulationIncome = earned;
        m.expectedCumulativeYield = yuan(interest(capital, d.rate / 100, end - start));
        m.marketCapitalization = yuan(d.capital + earned);
        return m;
    }

    private static Object regular(Call call, boolean delete) {
        Key q = read(call, Key.class);
        synchronized (call.state) {
            Map<Long, Regular> all = call.user.data.deposits.regular;
            Regular d = q == null ? null : delete ? all.remove(q.id) : all.get(q.id);
            return d == null ? refuse(404, "No such deposit.") : json(detail(d));
        }
    }

    /** A deposit's capital (in yuan, as the edit screen sends it) and roll-over. */
    private static Object editRegular(Call call) {
        BankRegularDetailModel q = read(call, BankRegularDetailModel.class);
        long capital;
        try {
            capital = Math.round(Double.parseDouble(q.capital) * 100);
        } catch (RuntimeException e) {
            return refuse(400, "Unreadable deposit.");
        }
        if (capital <= 0) {
            return refuse(400, "The amount must be above zero.");
        }
        synchronized (call.state) {
            Regular d = q.id == null ? null : call.user.data.deposits.regular.get(q.id);
            if (d == null) {
                return refuse(404, "No such deposit.");
            }
            d.capital = capital;
            if (q.isContinue != null) {
                d.isContinue = q.isContinue;
            }
            return json(detail(d));
        }
    }

    /**
     * A demand holding added or changed: what it is worth now (given, or the principal) becomes its
     * value on today's value date.
     */
    private static Object saveCurrent(Call call, boolean add) {
        CurrentManualAssets q = read(call, CurrentManualAssets.class);
        if (q == null || q.getPlatform() == null || q.getPlatform().trim().isEmpty()) {
            return refuse(400, "A deposit needs a bank or platform.");
        }
        if (q.getAmount() <= 0 && q.getMarketValue() <= 0) {
            return refuse(400, "The amount must be above zero.");
        }
        synchronized (call.state) {
            Deposits all = call.user.data.deposits;
            CurrentManualAssets d = add ? new CurrentManualAssets() : all.current.get(q.getId());
            if (d == null) {
                return refuse(404, "No such deposit.");
            }
            if (add) {
                d.setId(all.nextId++);
                d.setCurrentType(q.getCurrentType());
                d.setInterestRate(q.getInterestRate());
                all.current.put(d.getId(), d);
            } else if (q.getCurrentType() == CurrentManualAssets.NETWORK_LOAN_DEMAND) {
                d.setInterestRate(q.getInterestRate());
            }
            d.setPlatform(q.getPlatform());
            d.setTradeCode(q.getTradeCode());
            d.setDesc(q.getDesc());
            d.setAmount(q.getAmount() > 0 ? q.getAmount() : q.getMarketValue());
            d.setMarketValue(q.getMarketValue() > 0 ? q.getMarketValue() : d.getAmount());
            d.setStartValueDate(now());
            return json(computed(d));
        }
    }

    /** The holding as it stands today; its rate in percent. */
    static CurrentManualAssets computed(CurrentManualAssets d) {
        CurrentManualAssets c = GSON.fromJson(GSON.toJson(d), CurrentManualAssets.class);
        long value = d.getMarketValue() + interest(d.getMarketValue(), d.getInterestRate(), now() - d.getStartValueDate());
        c.setMarketValue(value);
        c.setAccumulationIncome(value - d.getAmount());
        c.setYesterdayProfit(interest(value, d.getInterestRate(), DAY));
        c.setInterestRate(d.getInterestRate() * 100);
        return c;
    }

    private static Object current(Call call, boolean delete) {
        Key q = read(call, Key.class);
        synchronized (call.state) {
            Map<Long, CurrentManualAssets> all = call.user.data.deposits.current;
            CurrentManualAssets d = q == null ? null : delete ? all.remove(q.id) : all.get(q.id);
            return d == null ? refuse(404, "No such deposit.") : json(computed(d));
        }
    }
}
