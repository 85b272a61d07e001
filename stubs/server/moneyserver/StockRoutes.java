// Stand-in for the app's own backend: hand-entered stock holdings and fund positions of the assets SDK.
package moneyserver;

import com.lanrovan.sdk.assets.data.entity.StockDetailResponse;
import com.lanrovan.sdk.assets.data.entity.StockQuotes;
import com.lanrovan.sdk.assets.data.entity.UnitAssetValueResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * The market the server keeps (each stock's daily quotes, each fund's latest unit value, set through
 * the hooks below) and each user's holdings in it. A stock holding is worth its shares at the last
 * close; its gain is that value less its cost, today's change its shares times the last close less
 * the one before. A fund position is its shares at the fund's unit value (a money fund's unit value
 * is 1, so its shares are its yuan). Answers are JSON as AssetsRoutes'.
 */
public final class StockRoutes {
    private static final int DOMESTIC = 81;
    private static final int MONEY_FUND = 2;
    private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

    private StockRoutes() {
    }

    /** One day's quote, prices in cents. */
    static final class Bar {
        String date;
        long open, high, low, close, volume;
    }

    static final class Quote {
        String name, market;
        final List<Bar> bars = new ArrayList<>();
    }

    static final class Nav {
        String name, date;
        int type;
        double unitNet;
    }

    /** Quotes and unit values, by code. */
    static final class Market {
        final Map<String, Quote> stocks = new LinkedHashMap<>();
        final Map<String, Nav> funds = new LinkedHashMap<>();
    }

    static final class StockHolding {
        long id, amount;
        Long capital;
        String code;
        int source, currId;
    }

    static final class FundPosition {
        long id;
        String code;
        double share;
        Long capital;
        int bonusType = 1;
        Boolean regular;
        Double regularAmount, regularRate;
        Long regularStart;
        Integer frequency;
    }

    /** One user's holdings, by id. */
    static final class Holdings {
        long nextId = 1;
        final Map<Long, StockHolding> stocks = new LinkedHashMap<>();
        final Map<Long, FundPosition> funds = new LinkedHashMap<>();
    }

    /** What the stock requests send (domestic capital in cents, international in yuan). */
    static final class StockBody {
        Long id, amount;
        Double capital;
        String name, internalCode, internalMarketCode;
        Integer type, currId;
    }

    /** What the fund requests send. */
    static final class FundBody {
        String fundCode, fundName;
        Long currentValue, capital, marketValue, startDate;
        Double share, regularFundMarketValue, regularFundRate;
        Long fundPositionId;
        Integer bonusType, frequency;
        Boolean isRegularFund;
    }

    // ---- hooks

    /** Adds a day's quote of a stock (prices in yuan); the last added is the latest. */
    public static void quote(ServerState state, String code, String market, String name, String date,
                             double open, double high, double low, double close, long volume) {
        synchronized (state) {
            Quote q = state.market.stocks.computeIfAbsent(code, c -> new Quote());
            q.name = name;
            q.market = market;
            Bar b = new Bar();
            b.date = date;
            b.open = cents(open);
            b.high = cents(high);
            b.low = cents(low);
            b.close = cents(close);
            b.volume = volume;
            q.bars.add(b);
        }
    }

    /** Sets a fund's latest unit value (type 1 stock, 2 money, 3 bond). */
    public static void fundValue(ServerState state, String code, String name, int type, String date, double unitNet) {
        synchronized (state) {
            Nav n = new Nav();
            n.name = name;
            n.type = type;
            n.date = date;
            n.unitNet = unitNet;
            state.market.funds.put(code, n);
        }
    }

    /** A user's fund positions as "id code shares value capital bonusType" (yuan, two decimals). */
    public static List<String> fundPositions(ServerState state, long uid) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (FundPosition p : state.user(uid).data.holdings.funds.values()) {
                out.add(String.format(Locale.US, "%d %s %.2f %.2f %.2f %d", p.id, p.code, p.share,
                        valueOf(state, p) / 100.0, p.capital == null ? 0 : p.capital / 100.0, p.bonusType));
            }
            return out;
        }
    }

    /** The ids of a user's stock holdings, oldest first. */
    public static List<Long> stockIds(ServerState state, long uid) {
        synchronized (state) {
            return new ArrayList<>(state.user(uid).data.holdings.stocks.keySet());
        }
    }

    static void register(Router r) {
        r.post("/manualassets/stock/add", Void.class, REQUIRED, (call, none) -> addStock(call, false));
        r.post("/manualassets/stock/addintl", Void.class, REQUIRED, (call, none) -> addStock(call, true));
        r.post("/manualassets/stock/detail", Void.class, REQUIRED, (call, none) -> stock(call, 0));
        r.post("/manualassets/stock/edit", Void.class, REQUIRED, (call, none) -> stock(call, 1));
        r.post("/manualassets/stock/editintl", Void.class, REQUIRED, (call, none) -> stock(call, 2));
        r.post("/manualassets/stock/delete", Void.class, REQUIRED, (call, none) -> stock(call, 3));
        r.post("/manualassets/stock/deleteintl", Void.class, REQUIRED, (call, none) -> stock(call, 3));
        r.post("/manualassets/fund/unitvalue", Void.class, REQUIRED, (call, none) -> unitValue(call));
        r.post("/manualassets/fund/add", Void.class, REQUIRED, (call, none) -> addFund(call));
        r.post("/manualassets/fund/addmulti", Void.class, REQUIRED, (call, none) -> addFund(call));
        r.post("/manualassets/fund/position/edit", Void.class, REQUIRED, (call, none) -> fund(call, false));
        r.post("/manualassets/fund/position/delete", Void.class, REQUIRED, (call, none) -> fund(call, true));
    }

    private static <T> T read(Call call, Class<T> type) {
        try {
            return GSON.fromJson(new String(call.body, StandardCharsets.UTF_8), type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static long cents(double yuan) {
        return Math.round(yuan * 100);
    }

    private static String yuan(long cents) {
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }

    private static String signed(long cents) {
        return (cents > 0 ? "+" : "") + yuan(cents);
    }

    private static Object addStock(Call call, boolean international) {
        StockBody q = read(call, StockBody.class);
        if (q == null || q.internalCode == null || q.amount == null || q.amount <= 0) {
            return AssetsRoutes.refuse(400, "The stock and a number of shares above zero are needed.");
        }
        synchronized (call.state) {
            if (!call.state.market.stocks.containsKey(q.internalCode)) {
                return AssetsRoutes.refuse(404, "No quote for this stock.");
            }
            Holdings h = call.user.data.holdings;
            StockHolding s = new StockHolding();
            s.id = h.nextId++;
            s.code = q.internalCode;
            s.amount = q.amount;
            s.source = international ? 800 + (q.type == null ? 0 : q.type) : DOMESTIC;
            s.currId = international && q.currId != null ? q.currId : 0;
            s.capital = q.capital == null ? null : international ? (Long) cents(q.capital) : (Long) Math.round(q.capital);
            h.stocks.put(s.id, s);
            return AssetsRoutes.json(java.util.Collections.singletonMap("id", s.id));
        }
    }

    /** A holding by id: 0 its detail, 1 edit (capital in cents), 2 edit (capital in yuan), 3 delete. */
    private static Object stock(Call call, int action) {
        StockBody q = read(call, StockBody.class);
        synchronized (call.state) {
            Holdings h = call.user.data.holdings;
            StockHolding s = q == null || q.id == null ? null : h.stocks.get(q.id);
            if (s == null) {
                return AssetsRoutes.refuse(404, "No such stock holding.");
            }
            if (action == 3) {
                h.stocks.remove(s.id);
            } else if (action > 0) {
                if (q.amount == null || q.amount <= 0) {
                    return AssetsRoutes.refuse(400, "The number of shares must be above zero.");
                }
                s.amount = q.amount;
                s.capital = q.capital == null ? null : action == 2 ? (Long) cents(q.capital) : (Long) Math.round(q.capital);
            }
            return AssetsRoutes.json(action == 0 ? detail(call.state.market.stocks.get(s.code), s) : java.util.Collections.singletonMap("id", s.id));
        }
    }

    private static StockDetailResponse detail(Quote quote, StockHolding s) {
        Bar last = quote.bars.get(quote.bars.size() - 1);
        long prevClose = quote.bars.size() > 1 ? quote.bars.get(quote.bars.size() - 2).close : last.open;
        long value = s.amount * last.close;
        StockDetailResponse d = new StockDetailResponse();
        d.name = quote.name;
        d.internalCode = s.code;
        d.internalMarketCode = quote.market;
        d.assetsType = s.source;
        d.currId = s.currId;
        d.type = 1;
        d.amount = String.valueOf(s.amount);
        d.capital = yuan(s.capital == null ? 0 : s.capital);
        d.lastPrice = yuan(last.close);
        d.marketValue = yuan(value);
        d.profitRate = signed(s.amount * (last.close - prevClose));
        long gain = value - (s.capital == null ? 0 : s.capital);
        d.totalProfit = s.capital == null ? "--" : signed(gain);
        d.increaseRate = s.capital == null || s.capital == 0 ? "--"
                : (gain > 0 ? "+" : "") + String.format(Locale.US, "%.2f%%", gain * 100.0 / s.capital);
        d.updateFormat = last.date;
        d.stockDetailList = new ArrayList<>();
        for (Bar b : quote.bars.subList(Math.max(0, quote.bars.size() - 5), quote.bars.size())) {
            StockQuotes row = new StockQuotes();
            row.dateFormat = b.date;
            row.openPrice = yuan(b.open);
            row.highPrice = yuan(b.high);
            row.lowPrice = yuan(b.low);
            row.closePrice = yuan(b.close);
            row.businessAmount = String.valueOf(b.volume);
            d.stockDetailList.add(row);
        }
        return d;
    }

    private static Object unitValue(Call call) {
        FundBody q = read(call, FundBody.class);
        synchronized (call.state) {
            Nav n = q == null || q.fundCode == null ? null : call.state.market.funds.get(q.fundCode);
            if (n == null) {
                return AssetsRoutes.refuse(404, "No unit value for this fund.");
            }
            UnitAssetValueResponse r = new UnitAssetValueResponse();
            r.fundCode = q.fundCode;
            r.fundName = n.name;
            r.netDate = n.date;
            r.unitNet = n.unitNet;
            return AssetsRoutes.json(r);
        }
    }

    private static double unitNet(ServerState state, String code) {
        Nav n = state.market.funds.get(code);
        return n == null || n.type == MONEY_FUND ? 1 : n.unitNet;
    }

    private static long valueOf(ServerState state, FundPosition p) {
        return Math.round(p.share * unitNet(state, p.code) * 100);
    }

    /**
     * A position by its shares, or by its value now (shares = value / unit value). One naming a
     * position of the same fund adds to it.
     */
    private static Object addFund(Call call) {
        FundBody q = read(call, FundBody.class);
        synchronized (call.state) {
            if (q == null || q.fundCode == null || !call.state.market.funds.containsKey(q.fundCode)) {
                return AssetsRoutes.refuse(404, "No such fund.");
            }
            double share = q.share != null ? q.share
                    : q.currentValue == null ? 0 : q.currentValue / 100.0 / unitNet(call.state, q.fundCode);
            if (share <= 0) {
                return AssetsRoutes.refuse(400, "The value or the shares must be above zero.");
            }
            Holdings h = call.user.data.holdings;
            FundPosition p = q.fundPositionId == null ? null : h.funds.get(q.fundPositionId);
            if (p == null || !p.code.equals(q.fundCode)) {
                p = new FundPosition();
                p.id = h.nextId++;
                p.code = q.fundCode;
                h.funds.put(p.id, p);
            }
            p.share += share;
            if (q.capital != null) {
                p.capital = (p.capital == null ? 0 : p.capital) + q.capital;
            }
            if (Boolean.TRUE.equals(q.isRegularFund)) {
                p.regular = true;
                p.regularAmount = q.regularFundMarketValue;
                p.regularRate = q.regularFundRate;
                p.regularStart = q.startDate;
                p.frequency = q.frequency;
            }
            return AssetsRoutes.json(java.util.Collections.singletonMap("fundPositionId", p.id));
        }
    }

    private static Object fund(Call call, boolean delete) {
        FundBody q = read(call, FundBody.class);
        synchronized (call.state) {
            Holdings h = call.user.data.holdings;
            FundPosition p = q == null || q.fundPositionId == null ? null : h.funds.get(q.fundPositionId);
            if (p == null) {
                return AssetsRoutes.refuse(404, "No such fund position.");
            }
            if (delete) {
                h.funds.remove(p.id);
            } else {
                if (q.share == null || q.share <= 0) {
                    return AssetsRoutes.refuse(400, "The shares must be above zero.");
                }
                p.share = q.share;
                p.capital = q.capital;
                if (q.bonusType != null) {
                    p.bonusType = q.bonusType;
                }
            }
            return AssetsRoutes.json(java.util.Collections.singletonMap("fundPositionId", p.id));
        }
    }
}
