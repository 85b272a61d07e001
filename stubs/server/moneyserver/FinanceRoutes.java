// Stand-in for the app's own backend: the finance asset module's JSON calls
// (GET /finance/asset/trade-list?pageNumber=N) and the member screen's pages (/finance/member/info,
// /finance/member/shop).
package moneyserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static moneyserver.Endpoint.Auth.OPTIONAL;
import static moneyserver.Endpoint.Auth.REQUIRED;

/**
 * Answers JSON computed from {@link FinanceData}. The trade list is newest first, PAGE_SIZE a page,
 * grouped by month; a month's title comes only with its first trade.
 */
final class FinanceRoutes {
    static final int PAGE_SIZE = 10;
    private static final String[] KINDS = {"分红", "买入", "赎回"};
    private static final String[] STATES = {"处理中", "成功", "失败"};
    private static final String[] COLORS = {"#FF9800", "#4CAF50", "#F44336"};

    private FinanceRoutes() {
    }

    static void register(Router r) {
        r.get("/finance/asset/trade-list", REQUIRED, FinanceRoutes::tradeList);
        r.get("/finance/asset/position-detail", REQUIRED, FinanceRoutes::positionDetail);
        r.get("/finance/shelf/products", OPTIONAL, FinanceRoutes::shelf);
        r.get("/finance/asset/summary", REQUIRED, FinanceRoutes::summary);
        r.get("/finance/asset/user", REQUIRED, FinanceRoutes::assetUser);
        r.get("/finance/member/info", OPTIONAL, FinanceRoutes::memberPage);
        r.get("/finance/member/shop", OPTIONAL, FinanceRoutes::shopPage);
    }

    static Reply tradeList(Call call, Void none) {
        int page = intParam(call.request.query, "pageNumber", 1);
        if (page < 1) {
            return new Reply(400, null).header("X-RESULT-MESSAGE", "pageNumber must be 1 or more");
        }
        FinanceData data = FinanceData.of(call.state);
        List<FinanceData.Trade> all;
        synchronized (data) {
            all = new ArrayList<>(data.trades.getOrDefault(call.user.uid, new ArrayList<>()));
        }
        all.sort(Comparator.comparing((FinanceData.Trade t) -> t.day).reversed());
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        int to = Math.min(from + PAGE_SIZE, all.size());
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        String month = from == 0 ? null : all.get(from - 1).day.substring(0, 7);
        for (FinanceData.Trade t : all.subList(from, to)) {
            String m = t.day.substring(0, 7);
            if (group == null || !m.equals(month)) {
                group = new JsonObject();
                group.addProperty("title", m.equals(month) ? "" : m.substring(0, 4) + "年" + m.substring(5) + "月");
                group.add("trades", new JsonArray());
                groups.add(group);
                month = m;
            }
            JsonObject item = new JsonObject();
            item.addProperty("productName", t.product);
            item.addProperty("amountValue", money(t.kind == FinanceData.REDEEM ? -t.cents : t.cents, true));
            item.addProperty("operationDesc", KINDS[t.kind]);
            item.addProperty("operationStatus", STATES[t.state]);
            item.addProperty("statusTips", t.state == FinanceData.PROCESSING ? t.day + " 提交，等待确认" : "");
            item.addProperty("color", COLORS[t.state]);
            item.addProperty("icon", t.kind);
            group.getAsJsonArray("trades").add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("hasNextPage", to < all.size());
        result.add("positionTrades", groups);
        return json(result);
    }

    /** The caller's holdings of one product, with their sums; a note counts those still being confirmed. */
    static Reply positionDetail(Call call, Void none) {
        int productId = intParam(call.request.query, "productId", 0);
        if (productId <= 0) {
            return new Reply(400, null).header("X-RESULT-MESSAGE", "No such product");
        }
        FinanceData data = FinanceData.of(call.state);
        List<FinanceData.Position> held = new ArrayList<>();
        synchronized (data) {
            for (FinanceData.Position p : data.positions.getOrDefault(call.user.uid, new ArrayList<>())) {
                if (p.productId == productId) {
                    held.add(p);
                }
            }
        }
        long total = 0, yesterday = 0, profit = 0;
        int confirming = 0;
        JsonArray rows = new JsonArray();
        for (FinanceData.Position p : held) {
            total += p.cents;
            yesterday += p.yesterdayProfit;
            profit += p.totalProfit;
            confirming += p.state == FinanceData.PROCESSING ? 1 : 0;
            JsonObject row = new JsonObject();
            row.addProperty("name", p.name);
            row.addProperty("amount", money(p.cents, false));
            row.addProperty("profit", money(p.totalProfit, true));
            row.addProperty("status", STATES[p.state]);
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalAmount", money(total, false));
        result.addProperty("yesterdayProfit", money(yesterday, true));
        result.addProperty("totalProfit", money(profit, true));
        result.addProperty("notice", confirming == 0 ? "" : confirming + " 笔交易确认中");
        result.add("positions", rows);
        return json(result);
    }

    /** All the caller's holdings, one row each, with their sums (plain numbers for the header). */
    static Reply summary(Call call, Void none) {
        FinanceData data = FinanceData.of(call.state);
        JsonArray rows = new JsonArray();
        long total = 0, yesterday = 0, profit = 0;
        synchronized (data) {
            for (FinanceData.Position p : data.positions.getOrDefault(call.user.uid, new ArrayList<>())) {
                total += p.cents;
                yesterday += p.yesterdayProfit;
                profit += p.totalProfit;
                JsonObject row = new JsonObject();
                row.addProperty("name", p.name);
                row.addProperty("amount", money(p.cents, false));
                row.addProperty("profit", money(p.totalProfit, true));
                rows.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", String.format(java.util.Locale.US, "%d.%02d", total / 100, Math.abs(total % 100)));
        result.addProperty("yesterday", money(yesterday, true));
        result.addProperty("accumulated", money(profit, true));
        result.addProperty("updateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US)
                .format(new java.util.Date()));
        result.add("holdings", rows);
        return json(result);
    }

    /** The caller's name, member level (by the sum held: under 1,000, under 10,000, more) and what the total is. */
    static Reply assetUser(Call call, Void none) {
        FinanceData data = FinanceData.of(call.state);
        long total = 0;
        int count;
        synchronized (data) {
            List<FinanceData.Position> held = data.positions.getOrDefault(call.user.uid, new ArrayList<>());
            count = held.size();
            for (FinanceData.Position p : held) {
                total += p.cents;
            }
        }
        int level = level(total);
        JsonObject result = new JsonObject();
        result.addProperty("userName", call.user.displayName());
        result.addProperty("avatarUrl", "");
        result.addProperty("levelFlag", "V" + level);
        result.addProperty("levelName", LEVEL_NAMES[level]);
        result.addProperty("infoTitle", "总资产");
        result.addProperty("info", "总资产为您 " + count + " 项持仓的持有金额之和");
        return json(result);
    }

    static final String[] LEVEL_NAMES = {"", "普通会员", "白银会员", "黄金会员"};

    static int level(long totalCents) {
        return totalCents < 100000 ? 1 : totalCents < 1000000 ? 2 : 3;
    }

    /** The member page: the caller's level (as the asset header's) and coins (those of the "my" tab). */
    static Reply memberPage(Call call, Void none) {
        if (call.user == null) {
            return WebRoutes.html("我的会员", "<p>Please log in.</p>");
        }
        long total = 0;
        FinanceData data = FinanceData.of(call.state);
        synchronized (data) {
            for (FinanceData.Position p : data.positions.getOrDefault(call.user.uid, new ArrayList<>())) {
                total += p.cents;
            }
        }
        int level = level(total);
        return WebRoutes.html("我的会员", "<p id=\"level\">V" + level + " " + LEVEL_NAMES[level] + "</p><p id=\"coins\">"
                + coins(call) + " coins</p>");
    }

    /** The coin shop: each item's price, and for a signed-in caller what the coins held leave to pay. */
    static Reply shopPage(Call call, Void none) {
        long coins = call.user == null ? 0 : coins(call);
        StringBuilder body = new StringBuilder("<ul>");
        FinanceData data = FinanceData.of(call.state);
        synchronized (data) {
            for (Map.Entry<String, Long> item : data.shopItems.entrySet()) {
                body.append("<li>").append(WebRoutes.esc(item.getKey())).append(": ").append(item.getValue()).append(" coins");
                if (call.user != null) {
                    body.append(item.getValue() <= coins ? " (can redeem)" : " (" + (item.getValue() - coins) + " more needed)");
                }
                body.append("</li>");
            }
        }
        return WebRoutes.html("金币商城", body.append("</ul>").append(call.user == null ? "<p>Log in to redeem.</p>" : "").toString());
    }

    private static long coins(Call call) {
        long[] book = IntegralRoutes.of(call.state, call.user.uid);
        synchronized (book) {
            return book[0];
        }
    }

    /** The shelf: its products in the order added, with the server's clock for their countdowns. */
    static Reply shelf(Call call, Void none) {
        FinanceData data = FinanceData.of(call.state);
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        synchronized (data) {
            result.addProperty("announce", data.announce);
            for (FinanceData.Product p : data.products) {
                JsonObject o = new JsonObject();
                o.addProperty("name", p.name);
                o.addProperty("rate", p.rate);
                o.addProperty("term", p.term);
                o.addProperty("startTime", p.startTime);
                list.add(o);
            }
        }
        result.addProperty("serverTime", System.currentTimeMillis());
        result.add("products", list);
        return json(result);
    }

    /** 123456 -> "1,234.56"; signed adds "+" to amounts above zero. */
    static String money(long cents, boolean signed) {
        String text = String.format(java.util.Locale.US, "%,d.%02d", Math.abs(cents) / 100, Math.abs(cents) % 100);
        return (cents < 0 ? "-" : signed && cents > 0 ? "+" : "") + text;
    }

    static Reply json(JsonObject body) {
        return new Reply(200, body.toString().getBytes(StandardCharsets.UTF_8))
                .header("Content-Type", "application/json; charset=utf-8");
    }

    /** The query parameter's value as sent (undecoded), "" when absent. */
    static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }

    static int intParam(String query, String name, int fallback) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                try {
                    return Integer.parseInt(pair.substring(name.length() + 1));
                } catch (NumberFormatException e) {
                    return fallback;
                }
            }
        }
        return fallback;
    }
}
