package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Dates of the assets screens; timestamps in seconds unless named millis. */
public final class DateTimeHelper {
    private DateTimeHelper() {
    }

    public static String formatDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000L));
    }

    public static long daysBetween(long startMillis, long endMillis) {
        return TimeUnit.MILLISECONDS.toDays(endMillis - startMillis);
    }

    /** How far now lies between start and end, 0 to 100. */
    public static int progressPercent(long start, long end, long now) {
        if (end <= start) {
            return 100;
        }
        return (int) Math.max(0, Math.min(100, (now - start) * 100 / (end - start)));
    }
}
