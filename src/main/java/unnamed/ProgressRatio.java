/*
 * Holds a count and an amount, and derives the amount's share of a given total, clamped to 0..1.
 */
package unnamed;

public class ProgressRatio {
    public int count;
    public double ratio;
    private long total;
    
    public ProgressRatio(long total, int count) { 
        this.total = total;
        this.count = count;
    }
    
    public void computeRatio(long totalAmount) {
        // A this.total of 30 with a totalAmount of 120 gives 0.25; 150 with 100 clamps to 1; a
        // zero totalAmount gives 0.
        ratio = Math.min(1.0d, Math.max(totalAmount == 0 ? 0 : 
            (double) this.total / totalAmount, 0.0d));
    }
}
