/*
 * Pairs a left and a right data series with an order key and sorts pairs by the magnitude of that
 * key.
 */
package unnamed;

public class ChartSeriesPair implements Comparable {

    public final SeriesData leftSeries;
    public final SeriesData rightSeries;
    public final int order;
    
    @Override
    public int compareTo(Object obj) {
        ChartSeriesPair that = (ChartSeriesPair) obj;
        return compareOrder(that);
    }
    
    public ChartSeriesPair(
            SeriesData leftSeries, SeriesData rightSeries, int order) {
        this.leftSeries = leftSeries;
        this.rightSeries = rightSeries;
        this.order = order;
    }
    
    public int maxCount() {
        // A missing series counts as zero items, so the result is the size of the longer side.
        return Math.max(this.leftSeries == null ? 0 : this.leftSeries.size(),
                this.rightSeries == null ? 0 : this.rightSeries.size());
    }

    public int compareOrder(ChartSeriesPair i) {
        if (i != null) {
            // Signs are ignored: order -3 against 2 gives 3 - 2 = 1, so this pair sorts after the
            // other. A null other returns -1.
            int dt = Math.abs(order) - Math.abs(i.order);
            if (dt == 0)
                return 0;
            else
                return (dt >= 0 ? 1 : -1);
        }
        return -1;
    }
}
