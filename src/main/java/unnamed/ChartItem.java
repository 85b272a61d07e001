package unnamed;

/**
 * One slice of a pie chart or one bar of a pillar chart. value is in fen; percent (0-100) and the
 * angles are filled in by the chart code.
 */
public class ChartItem {
    public String name;
    public long value;
    public int color;
    public int rank;
    public float percent;
    public float startAngle;
    public float sweepAngle;
}
