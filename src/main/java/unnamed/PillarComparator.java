/*
 * Sorts ChartItem objects by the absolute value of rank, ascending.
 */
package unnamed;

import com.jalvotra.moneymgr.ui.widget.chart.PillarChart;

import java.util.Comparator;

public class PillarComparator implements Comparator {
    final PillarChart chart;
    
    public PillarComparator(PillarChart chart) {
        this.chart = chart;
    }
    
    public int compare(Object a, Object b) {
        ChartItem a0 = (ChartItem) a;
        ChartItem b0 = (ChartItem) b;
        return compareMagnitude(a0, b0);
    }

    public int compareMagnitude(ChartItem a0, ChartItem b0) {
        // Sign is ignored: rank -5 against 3 gives 5 - 3 = 2, so -5 sorts after 3.
        return Math.abs(a0.rank) - Math.abs(b0.rank);
    }

}
