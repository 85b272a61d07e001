package unnamed;

/**
 * Min, max and mean of the non-zero monthly totals of the flows tab, kept as values are added;
 * the floor is the smallest total, the base the bar lengths are scaled from.
 */
public final class BloodStats {
    private int count;
    private double sum;
    private double min;
    private double max;

    public void add(double value) {
        min = count == 0 ? value : Math.min(min, value);
        max = count == 0 ? value : Math.max(max, value);
        sum += value;
        count++;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    /** 0 when nothing was added. */
    public double getMean() {
        return count == 0 ? 0 : sum / count;
    }

    public double getFloor() {
        return min;
    }
}
