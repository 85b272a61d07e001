package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Dates of the assets screens; timestamps in seconds unless named millis. */
public final class DateTimeHelper {
    private final java.util.Calendar calendar = java.util.Calendar.getInstance();

    /** A moment to move to the start or end of its day. */
    public DateTimeHelper(Date date) {
        calendar.setTime(date);
    }

    public void toStartOfDay() {
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
    }

    public void clearTime() {
        toStartOfDay();
    }

    public void toEndOfDay() {
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 23);
        calendar.set(java.util.Calendar.MINUTE, 59);
        calendar.set(java.util.Calendar.SECOND, 59);
        calendar.set(java.util.Calendar.MILLISECOND, 999);
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    public long getMillis() {
        return getTimeInMillis();
    }

    public static String formatDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000L));
    }

    /** The day of millis with its weekday, e.g. 2026-12-16 Wed. */
    public static String formatDateWeek(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd EEE", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(Long seconds) {
        return seconds == null ? "" : formatDate(seconds.longValue());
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

    /** A date (millis) with its weekday, e.g. "2026-12-16 周三". */
    public static String formatDateWithWeek(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd EEE", Locale.CHINA).format(new Date(millis));
    }

    /** The days from now (seconds) to end (seconds), as "还有N天"; "0天" once it is due. */
    public static String formatRemaining(long end, long now) {
        long days = Math.max(0, (end - now) / 86400L);
        return days > 0 ? "还有" + days + "天" : "0天";
    }
}
