package unnamed;

/**
 * Base of the finance modules' JSON beans: when and from where (1 memory, 2 disk cache, 3 network)
 * the bean was had, and how long a cached copy stays good.
 */
public class BaseBean {
    private transient long timestamp;
    private transient long serverTimestamp;
    private transient int dataType;
    private transient long ttl;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }
}
