package unnamed;

/**
 * One row of a two-sided bar chart: a left ("lift") and a right bar with their names, amounts and
 * colors. The widths are filled in by the chart from the amounts.
 */
public class PillarItem {

    public String liftName;
    public long liftValue;
    public int liftColor;
    /** Left bar length in pixels; 0 while the value is 0. */
    public int liftWidth;

    public String rightName;
    public long rightValue;
    public int rightColor;
    /** Right bar length in pixels; 0 while the value is 0. */
    public int rightWidth;

    public PillarItem() {
    }
}
