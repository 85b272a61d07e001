package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out ints for notification ids and PendingIntent request codes. The three kinds come from
 * separate ranges, so a short code never equals a medium or long one; within a range the codes
 * count up and wrap. Each range starts at a time-based offset so a restarted process does not
 * reuse the codes of the previous run straight away. The fixed id 10001 of the download
 * notification lies outside all ranges.
 */
public final class RequestCodeGenerator {

    private static final int SHORT_MIN = 1000;
    private static final int SHORT_MAX = 9999;
    private static final int MEDIUM_MIN = 20000;
    private static final int MEDIUM_MAX = 999999;
    private static final int LONG_MIN = 1000000;
    private static final int LONG_MAX = Integer.MAX_VALUE - 1;

    private static final AtomicInteger SHORT = new AtomicInteger(seed(SHORT_MIN, SHORT_MAX));
    private static final AtomicInteger MEDIUM = new AtomicInteger(seed(MEDIUM_MIN, MEDIUM_MAX));
    private static final AtomicInteger LONG = new AtomicInteger(seed(LONG_MIN, LONG_MAX));

    private RequestCodeGenerator() {
    }

    /** A code in [1000, 9999]. */
    public static int nextShortCode() {
        return next(SHORT, SHORT_MIN, SHORT_MAX);
    }

    /** A code in [20000, 999999]. */
    public static int nextMediumCode() {
        return next(MEDIUM, MEDIUM_MIN, MEDIUM_MAX);
    }

    /** A code in [1000000, Integer.MAX_VALUE - 1]. */
    public static int nextLongCode() {
        return next(LONG, LONG_MIN, LONG_MAX);
    }

    private static int seed(int min, int max) {
        long span = (long) max - min + 1;
        return (int) (min + (System.currentTimeMillis() / 1000L) % span);
    }

    private static int next(AtomicInteger counter, int min, int max) {
        while (true) {
            int current = counter.get();
            int next = current >= max ? min : current + 1;
            if (counter.compareAndSet(current, next)) {
                return current;
            }
        }
    }
}
