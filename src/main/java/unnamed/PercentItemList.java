package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects chart items in the order they are added and gives each its whole-number share of the
 * total in percent. The shares add up to exactly 100 (by largest remainder) when the total is not
 * zero; with a zero total every share is 0.
 */
public class PercentItemList {

    protected final List<ChartItem> items = new ArrayList<ChartItem>();

    public PercentItemList() {
    }

    /** Adds an item; null is ignored. */
    public void addItem(ChartItem item) {
        if (item != null) {
            items.add(item);
        }
    }

    /** The items with their percent filled in. */
    public List<ChartItem> getItems() {
        computePercents(items);
        return new ArrayList<ChartItem>(items);
    }

    static void computePercents(List<ChartItem> list) {
        int n = list.size();
        if (n == 0) {
            return;
        }
        long total = 0;
        for (ChartItem item : list) {
            total += Math.abs((long) item.value);
        }
        if (total == 0) {
            for (ChartItem item : list) {
                item.percent = 0;
            }
            return;
        }
        int[] shares = new int[n];
        double[] remainders = new double[n];
        int assigned = 0;
        for (int i = 0; i < n; i++) {
            double exact = Math.abs((long) list.get(i).value) * 100.0 / total;
            shares[i] = (int) Math.floor(exact);
            remainders[i] = exact - shares[i];
            assigned += shares[i];
        }
        // The points lost to rounding down go to the largest remainders, earliest first on ties.
        for (int left = 100 - assigned; left > 0; left--) {
            int best = 0;
            for (int i = 1; i < n; i++) {
                if (remainders[i] > remainders[best]) {
                    best = i;
                }
            }
            shares[best]++;
            remainders[best] = -1;
        }
        for (int i = 0; i < n; i++) {
            list.get(i).percent = shares[i];
        }
    }
}
