/*
 * Tracks count, mean, minimum, maximum and sample standard deviation of a stream of doubles in
 * constant space using Welford's update, so the values themselves are never stored.
 */
package unnamed;

public final class RunningStats {
    private int count;
    private double mean;
    private double sumSquaredDiffs;
    private double max;
    private double min;
    private double stdDev;

    public RunningStats() {
        this(0, 0, 0);
    }

    public RunningStats(int count, double mean,
                        double sumSquaredDiffs) {
        this.count = count;
        this.mean = mean;
        this.sumSquaredDiffs = sumSquaredDiffs;
    }

    public double getMean() {
        return this.mean;
    }

    public int getCount() {
        return count;
    }

    public double getMax() {
        return this.max;
    }

    public double getMin() {
        return this.min;
    }

    public double getStdDev() {
        return this.stdDev;
    }

    public void add(double value) {
        count++;

        if (count == 1) {
            this.mean = value;
            this.sumSquaredDiffs = 0;
            this.max = value;
            this.min = value;

        } else {
            double diff = value - getMean();
            this.max = this.max > value ? this.max : value;
            this.min = this.min < value ? this.min : value;
            this.mean = this.mean + diff / count;
            // Example: adding 2, 4, 6 gives means 2, 3, 4 and sumSquaredDiffs 0, 2, 8, so stdDev
            // is sqrt(8/2) = 2.
            this.sumSquaredDiffs = this.sumSquaredDiffs
                    + diff * (value - this.mean);
        }
        updateStdDev();
    }

    private void updateStdDev() {
        int n = getCount();
        // Divides by n-1 for the sample deviation and gives NaN below two values. Only add calls
        // this, so a new instance reports 0.
        this.stdDev = n > 1 ? Math.sqrt(this.sumSquaredDiffs / (n - 1))
                : Double.NaN;
    }
}
