package unnamed;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/** A moment in local time, read as year, month (1-12) and day of month. */
public class DateTime {
    private final org.joda.time.DateTime time;

    public DateTime(long millis) {
        time = new org.joda.time.DateTime(millis);
    }

    public int getYear() {
        return time.getYear();
    }

    public int getMonth() {
        return time.getMonthOfYear();
    }

    public int getDay() {
        return time.getDayOfMonth();
    }

    /** Calendar days from the first moment's date to the second's (negative when it is earlier). */
    public static int daysBetween(long fromMillis, long toMillis) {
        return Days.daysBetween(new LocalDate(fromMillis), new LocalDate(toMillis)).getDays();
    }
}
