// Stand-in for the app's own backend: one user's money flows and what the flow sync needs.
package moneyserver;

import com.lanrovan.csw.protocols.vo.Currency;
import com.lanrovan.csw.protocols.vo.flowModule.DetailFlow;
import com.lanrovan.csw.protocols.vo.flowModule.FlowCategory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's flows by id, with a change stamp per flow so a sync sends only what changed since the
 * stamp the app sent. Stamps are epoch milliseconds, strictly increasing per book. The category
 * and currency lists are the server's reference tables, the same for every user. Category ids up
 * to 999 are main categories; a sub-category id is its main id times 1000 plus a number.
 * Guarded by the owning {@link ServerState}'s lock.
 */
final class FlowBook {
    /**
     * Main category 1 holds money coming in, 2 money going out (the statistics read them so).
     * Amounts are booked as the app computes them: above zero money paid out, below zero money
     * received (the app shows them with the sign turned). A category's direction says which flows
     * may take it: 0 money received, 2 money paid out, 1 either.
     */
    static final long INCOME = 1;
    static final long SPENDING = 2;

    final Map<Long, DetailFlow> flows = new LinkedHashMap<>();
    final Map<Long, Long> changedAt = new LinkedHashMap<>();
    /** Last change of any flow; 0 while the user has none. */
    long stamp;

    /** When the reference tables last changed: they are fixed, so once. */
    static final long REFERENCE_STAMP = 1;
    /** Flow ids are unique across users and states. */
    private static final java.util.concurrent.atomic.AtomicLong NEXT_ID = new java.util.concurrent.atomic.AtomicLong(1);

    static long newId() {
        return NEXT_ID.getAndIncrement();
    }

    static List<FlowCategory> categories() {
        List<FlowCategory> list = new ArrayList<>();
        list.add(category(INCOME, "收入", 1, 0));
        list.add(category(1001, "工资", 2, 0));
        list.add(category(1002, "退款", 3, 0));
        list.add(category(SPENDING, "支出", 4, 2));
        list.add(category(2001, "餐饮", 5, 2));
        list.add(category(2002, "交通", 6, 2));
        list.add(category(2003, "购物", 7, 2));
        return list;
    }

    private static FlowCategory category(long id, String name, long orderNo, int direction) {
        FlowCategory c = new FlowCategory();
        c.mId = id;
        c.name = name;
        c.orderNo = orderNo;
        c.direction = direction;
        return c;
    }

    static boolean isCategory(long id) {
        for (FlowCategory c : categories()) {
            if (c.mId == id) {
                return true;
            }
        }
        return false;
    }

    static List<Currency> currencies() {
        Currency cny = new Currency();
        cny.mId = 1;
        cny.name = "人民币";
        cny.shortName = "CNY";
        cny.flag = "¥";
        List<Currency> list = new ArrayList<>();
        list.add(cny);
        return list;
    }

    /** The main category a flow is counted under: its own, else by the sign of its amount. */
    static long mainCategory(DetailFlow f) {
        if (f.categoryId == null) {
            return f.computeAmount > 0 ? SPENDING : INCOME;
        }
        return f.categoryId <= 999 ? f.categoryId : f.categoryId / 1000;
    }

    long nextStamp() {
        stamp = Math.max(System.currentTimeMillis(), stamp + 1);
        return stamp;
    }

    void put(DetailFlow f) {
        flows.put(f.mId, f);
        changedAt.put(f.mId, nextStamp());
    }

    /** Flows changed after the given stamp, in id order. */
    List<DetailFlow> changedSince(long since) {
        List<DetailFlow> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : changedAt.entrySet()) {
            if (e.getValue() > since) {
                out.add(flows.get(e.getKey()));
            }
        }
        return out;
    }
}
