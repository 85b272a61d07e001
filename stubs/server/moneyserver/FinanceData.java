// Stand-in for the app's own backend: what the finance asset screens read (FinanceRoutes).
package moneyserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One per {@link ServerState}, guarded by itself. Trades are what the finance shop records when a
 * user buys, redeems or is paid a bonus; {@link #addTrade} is the hook the shop side (and tests)
 * use.
 */
public final class FinanceData {
    private static final Map<ServerState, FinanceData> ALL = new WeakHashMap<>();

    /** Kinds of trade; the app draws one icon per kind. */
    public static final int BONUS = 0, BUY = 1, REDEEM = 2;
    /** States of a trade. */
    public static final int PROCESSING = 0, DONE = 1, FAILED = 2;

    static final class Trade {
        final String product;
        final long cents;
        final int kind;
        final int state;
        /** yyyy-MM-dd */
        final String day;

        Trade(String product, long cents, int kind, int state, String day) {
            this.product = product;
            this.cents = cents;
            this.kind = kind;
            this.state = state;
            this.day = day;
        }
    }

    /** A holding of a finance product; the profits in cents may be negative. */
    static final class Position {
        final int productId;
        final String name;
        final long cents;
        final long yesterdayProfit;
        final long totalProfit;
        final int state;

        Position(int productId, String name, long cents, long yesterdayProfit, long totalProfit, int state) {
            this.productId = productId;
            this.name = name;
            this.cents = cents;
            this.yesterdayProfit = yesterdayProfit;
            this.totalProfit = totalProfit;
            this.state = state;
        }
    }

    /** A product on the shelf: sales open at startTime (ms). */
    static final class Product {
        final String name;
        final String rate;
        final String term;
        final long startTime;

        Product(String name, String rate, String term, long startTime) {
            this.name = name;
            this.rate = rate;
            this.term = term;
            this.startTime = startTime;
        }
    }

    final List<Product> products = new ArrayList<>();
    /** The coin shop's items and their prices in coins, in the order added. */
    final Map<String, Long> shopItems = new java.util.LinkedHashMap<>();
    String announce = "";
    final Map<Long, List<Trade>> trades = new HashMap<>();
    final Map<Long, List<Position>> positions = new HashMap<>();

    private FinanceData() {
    }

    public static FinanceData of(ServerState state) {
        synchronized (ALL) {
            return ALL.computeIfAbsent(state, s -> new FinanceData());
        }
    }

    public synchronized void addTrade(long uid, String product, long cents, int kind, int state, String day) {
        if (kind < BONUS || kind > REDEEM || state < PROCESSING || state > FAILED || !day.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new IllegalArgumentException("bad trade");
        }
        trades.computeIfAbsent(uid, u -> new ArrayList<>()).add(new Trade(product, cents, kind, state, day));
    }

    public synchronized void addPosition(long uid, int productId, String name, long cents, long yesterdayProfit,
                                         long totalProfit, int state) {
        if (cents < 0 || state < PROCESSING || state > FAILED) {
            throw new IllegalArgumentException("bad position");
        }
        positions.computeIfAbsent(uid, u -> new ArrayList<>())
                .add(new Position(productId, name, cents, yesterdayProfit, totalProfit, state));
    }

    /** Puts a product on the shelf whose sales open in opensIn ms from now (0: open now). */
    public synchronized void addProduct(String name, String rate, String term, long opensIn) {
        products.add(new Product(name, rate, term, System.currentTimeMillis() + opensIn));
    }

    /** Puts an item in the coin shop at this price in coins. */
    public synchronized void addShopItem(String name, long coins) {
        shopItems.put(name, coins);
    }

    /** The line shown above the shelf; empty for none. */
    public synchronized void setAnnounce(String text) {
        announce = text == null ? "" : text;
    }
}
