package unnamed;

/**
 * Bytes received and sent by an app, either as totals or as the difference between two readings.
 */
public class TrafficInfo {

    private String appName;
    private long rxBytes;
    private long txBytes;

    public TrafficInfo() {
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getRxBytes() {
        return rxBytes;
    }

    public void setRxBytes(long rxBytes) {
        this.rxBytes = rxBytes;
    }

    public long getTxBytes() {
        return txBytes;
    }

    public void setTxBytes(long txBytes) {
        this.txBytes = txBytes;
    }

    @Override
    public String toString() {
        return "TrafficInfo{appName=" + appName + ", rxBytes=" + rxBytes + ", txBytes=" + txBytes + '}';
    }
}
