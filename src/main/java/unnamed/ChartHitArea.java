/*
 * Remembers the screen rectangle and time value of the last selected chart element, so that a
 * touch point can be tested against it.
 */
package unnamed;

import android.graphics.Rect;

import com.jalvotra.moneymgr.ui.widget.chart.MonthlyStatisticalChart;

public class ChartHitArea {
    final MonthlyStatisticalChart chart;
    public long selectedTime;
    final Rect bounds;
    
    public ChartHitArea(MonthlyStatisticalChart chart) {
        this.chart = chart;
        selectedTime = 0;
        bounds = new Rect();
    }
    
    public static boolean contains(ChartHitArea chartHitArea, float x, float y) {
        return chartHitArea.containsPoint(x, y);
    }
    
    public void update(long selectedTime, int left, int top, int right,
            int buttom) {
        this.selectedTime = selectedTime;
        bounds.set(left, top, right, buttom);
    }
    
    private boolean containsPoint(float x, float y) {
        // Coordinates are truncated to int. Rect.contains includes the left and top edges but
        // excludes the right and bottom edges.
        return bounds.contains((int) x, (int) y);
    }

}
