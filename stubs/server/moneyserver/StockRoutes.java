// Stand-in for the app's own backend: hand-entered stock holdings and fund positions of the assets SDK.
package moneyserver;

import com.lanrovan.sdk.assets.data.entity.AddRegularInvestRequest;
import com.lanrovan.sdk.assets.data.entity.ManualStock;
import com.lanrovan.sdk.assets.data.entity.MyAsset;
import com.lanrovan.sdk.assets.data.entity.MyAssetGroup;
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
 * the one before (a holding of a stock without quotes has none of these). A fund position is its
 * shares at the fund's unit value (a money fund's unit value is 1, so its shares are its yuan).
 * Answers are JSON as AssetsRoutes'.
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
        String code, name, market;
        int source, currId;
    }

    static final class FundPosition {
        long id;
        String code;
        double share;
        Long capital;
        int bonusType = 1;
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

    /**
     * The home's groups of a user's holdings (TabsRoutes): stocks (group 8; each row typed by its
     * market, 81, 801 or 802, as the home opens the stock detail) and funds (group 2; 21 stock, 22 bond,
     * 23 money). Last-day income is the last day's change; a fund's is not known (0).
     */
    static List<MyAssetGroup> homeGroups(ServerState state, Holdings h) {
        MyAssetGroup stocks = homeGroup(8, "股票");
        for (StockHolding s : h.stocks.values()) {
            Quote q = state.market.stocks.get(s.code);
            Bar last = q == null ? null : q.bars.get(q.bars.size() - 1);
            long prevClose = last == null ? 0 : q.bars.size() > 1 ? q.bars.get(q.bars.size() - 2).close : last.open;
            ManualStock m = new ManualStock();
            m.setAmount(s.amount);
            m.setCapital(s.capital == null ? 0 : s.capital);
            m.setName(s.name);
            m.setInternalCode(s.code);
            m.setDisplayCode(s.code);
            m.setInternalMarketCode(s.market);
            m.setDisplayMarketCode(s.market);
            MyAsset a = homeAsset(stocks, s.id, s.source, s.name, last == null ? 0 : s.amount * last.close, s.capital);
            a.manualStock = m;
            stocks.incomeLastDayEveryGroup += last == null ? 0 : s.amount * (last.close - prevClose);
        }
        MyAssetGroup funds = homeGroup(2, "基金");
        for (FundPosition p : h.funds.values()) {
            Nav n = state.market.funds.get(p.code);
            int type = n == null ? MONEY_FUND : n.type;
            homeAsset(funds, p.id, type == MONEY_FUND ? 23 : type == 3 ? 22 : 21, n == null ? p.code : n.name, valueOf(state, p), p.capital);
        }
        List<MyAssetGroup> groups = new ArrayList<>();
        for (MyAssetGroup g : new MyAssetGroup[] {stocks, funds}) {
            if (!g.myPositions.isEmpty()) {
                groups.add(g);
            }
        }
        return groups;
    }

    private static MyAssetGroup homeGroup(int id, String name) {
        MyAssetGroup g = new MyAssetGroup();
        g.groupId = id;
        g.group = name;
        g.myPositions = new ArrayList<>();
        return g;
    }

    private static MyAsset homeAsset(MyAssetGroup g, long id, int type, String name, long value, Long capital) {
        MyAsset a = new MyAsset();
        a.positionId = id;
        a.assetsType = type;
        a.orderNo = g.groupId;
        a.name = name;
        a.marketValue = value;
        a.profit = capital == null ? 0 : value - capital;
        a.profitRate = capital == null || capital == 0 ? 0 : (double) a.profit / capital;
        a.manual = true;
        a.deleteAble = true;
        g.myPositions.add(a);
        g.money += value;
        return a;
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
        r.post("/manualassets/fund/add", Void.class, REQUIRED, (call, none) -> addFund(call, false));
        r.post("/manualassets/fund/addmulti", Void.class, REQUIRED, (call, none) -> addFund(call, true));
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
            Holdings h = call.user.data.holdings;
            StockHolding s = new StockHolding();
            s.id = h.nextId++;
            s.code = q.internalCode;
            s.name = q.name;
            s.market = q.internalMarketCode;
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

    /** A holding with its value and gains; without a quote they are not known ("--"). */
    private static StockDetailResponse detail(Quote quote, StockHolding s) {
        StockDetailResponse d = new StockDetailResponse();
        d.name = quote == null ? s.name : quote.name;
        d.internalCode = s.code;
        d.internalMarketCode = quote == null ? s.market : quote.market;
        d.assetsType = s.source;
        d.currId = s.currId;
        d.type = 1;
        d.amount = String.valueOf(s.amount);
        d.capital = yuan(s.capital == null ? 0 : s.capital);
        d.stockDetailList = new ArrayList<>();
        if (quote == null) {
            d.lastPrice = d.marketValue = d.profitRate = d.totalProfit = d.increaseRate = "--";
            d.updateFormat = "";
            return d;
        }
        Bar last = quote.bars.get(quote.bars.size() - 1);
        long prevClose = quote.bars.size() > 1 ? quote.bars.get(quote.bars.size() - 2).close : last.open;
        long value = s.amount * last.close;
        d.lastPrice = yuan(last.close);
        d.marketValue = yuan(value);
        d.profitRate = signed(s.amount * (last.close - prevClose));
        long gain = value - (s.capital == null ? 0 : s.capital);
        d.totalProfit = s.capital == null ? "--" : signed(gain);
        d.increaseRate = s.capital == null || s.capital == 0 ? "--"
                : (gain > 0 ? "+" : "") + String.format(Locale.US, "%.2f%%", gain * 100.0 / s.capital);
        d.updateFormat = last.date;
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
     * A position by its shares, or by its value now (shares = value / unit value), with its regular
     * investment, if any, as the regular investment screens keep it. One naming a position of the
     * same fund adds to it. A fund without a unit value (only the money fund screen adds one) is
     * kept at 1 a share.
     */
    private static Object addFund(Call call, boolean needsUnitValue) {
        FundBody q = read(call, FundBody.class);
        synchronized (call.state) {
            if (q == null || q.fundCode == null || needsUnitValue && !call.state.market.funds.containsKey(q.fundCode)) {
                return AssetsRoutes.refuse(404, "No such fund.");
            }
            double share = q.share != null ? q.share
                    : q.currentValue == null ? 0 : q.currentValue / 100.0 / unitNet(call.state, q.fundCode);
            if (share <= 0) {
                return AssetsRoutes.refuse(400, "The value or the shares must be above zero.");
            }
            Holdings h = call.user.data.holdings;
            FundPosition p = q.fundPositionId == null ? null : h.funds.get(q.fundPositionId);
            boolean added = p == null || !p.code.equals(q.fundCode);
            if (added) {
                p = new FundPosition();
                p.id = h.nextId;
                p.code = q.fundCode;
            }
            if (Boolean.TRUE.equals(q.isRegularFund)) {
                // The position's regular investment, as the regular investment screens keep it.
                AddRegularInvestRequest plan = new AddRegularInvestRequest();
                plan.referenceId = p.id;
                plan.frequency = q.frequency;
                plan.startDate = q.startDate;
                plan.regularFundRate = q.regularFundRate;
                plan.regularFundMarketValue = q.regularFundMarketValue;
                Object answer = AssetsRoutes.addRegularPlan(call, plan);
                if (((Reply) answer).status != 200) {
                    return answer;
                }
            }
            if (added) {
                h.nextId++;
                h.funds.put(p.id, p);
            }
            p.share += share;
            if (q.capital != null) {
                p.capital = (p.capital == null ? 0 : p.capital) + q.capital;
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
                call.user.data.manualAssets.regularPlans.remove(p.id);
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
