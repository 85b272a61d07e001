package unnamed;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/** Ids that tell page loads apart in the server's logs: this run's id and a running number. */
public class TraceIdProvider {
    private static final TraceIdProvider INSTANCE = new TraceIdProvider();
    private final String run = UUID.randomUUID().toString().substring(0, 8);
    private final AtomicLong next = new AtomicLong();

    public static TraceIdProvider getInstance() {
        return INSTANCE;
    }

    public String nextTraceId() {
        return run + "-" + next.incrementAndGet();
    }
}
