package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Collects chart items, orders them by value, largest first (equal values keep the order they were
 * added in), numbers them 1, 2, 3... in {@code rank}, and gives each its whole-number share of the
 * total in percent (see {@link PercentItemList}).
 */
public class RankedItemList {

    private final List<ChartItem> items = new ArrayList<ChartItem>();

    public RankedItemList() {
    }

    /** Adds an item; null is ignored. */
    public void addItem(ChartItem item) {
        if (item != null) {
            items.add(item);
        }
    }

    /** The items, ranked, with rank and percent filled in. */
    public List<ChartItem> getItems() {
        List<ChartItem> sorted = new ArrayList<ChartItem>(items);
        Collections.sort(sorted, new Comparator<ChartItem>() {
            @Override
            public int compare(ChartItem a, ChartItem b) {
                return Long.compare(Math.abs((long) b.value), Math.abs((long) a.value));
            }
        });
        for (int i = 0; i < sorted.size(); i++) {
            sorted.get(i).rank = i + 1;
        }
        PercentItemList.computePercents(sorted);
        return sorted;
    }
}
