/*
 * Orders StyleInfo objects by spanRows, ascending; the cast in compare throws ClassCastException
 * for any other type.
 */
package unnamed;

import com.jalvotra.moneymgr.ui.widget.chart.UserCreditChart;

import java.util.Comparator;

public class CreditComparator implements Comparator {
	final UserCreditChart chart;
    public CreditComparator(UserCreditChart chart) {
		super();
		this.chart = chart;
	}
	public int compare(Object a, Object b) {
        StyleInfo a0 = (StyleInfo) a;
        StyleInfo b0 = (StyleInfo) b;
        return compareCredit(a0, b0);
    }

    public int compareCredit(StyleInfo a0, StyleInfo b0) {
        // The result is positive when a0 spans more rows, so 3 and 1 give 2.
        return a0.spanRows - b0.spanRows;
    }

}
