package unnamed;

/**
 * A shelf product that opens for sale at startTime: the row counts down from currentTime (the
 * server's clock when loaded, moved on by the shelf each second).
 */
public class CountDownItem extends DetailItem {
    public long currentTime;
    public final long startTime;

    public CountDownItem(int order, CharSequence title, CharSequence value, String url, long currentTime, long startTime) {
        super(COUNT_DOWN, order, title, value, null, url);
        this.currentTime = currentTime;
        this.startTime = startTime;
    }

    public long getRemainingMillis() {
        return Math.max(0L, startTime - currentTime);
    }
}
