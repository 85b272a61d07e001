/*
 * Holds a local date and time as public fields, with the month counted from 1. It converts to and
 * from epoch milliseconds through Calendar.getInstance, so results follow the default time zone.
 * Arithmetic changes the fields in place: nextDay rolls over into nextMonth, which rolls over the
 * year, and daysInMonth supplies the month lengths. Static helpers build a yyyymmdd number and
 * count the calendar days between two instants.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CalendarDate {
    public static final int[] DAYS_IN_MONTH = new int[] { 31, 28, 31, 30, 31,
            30, 31, 31, 30, 31, 30, 31 };
    public static final int[] DAYS_IN_LEAP_MONTH = new int[] { 31, 29, 31, 30,
            31, 30, 31, 31, 30, 31, 30, 31 };

    public static SimpleDateFormat SHORT_FORMAT = new SimpleDateFormat(
            "MM.dd", Locale.getDefault());
    public static SimpleDateFormat LONG_FORMAT = new SimpleDateFormat(
            "yyyy.MM.dd", Locale.getDefault());

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public CalendarDate() {
    }

    public CalendarDate(long millis) {
        this();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        this.setFromCalendar(calendar);
    }

    public void setFromCalendar(Calendar cal) {
        if (cal != null) {
            this.year = cal.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so January is stored as 1 here. toDate subtracts the 1
            // again.
            this.month = cal.get(Calendar.MONTH) + 1;
            this.day = cal.get(Calendar.DAY_OF_MONTH);
            this.hour = cal.get(Calendar.HOUR_OF_DAY);
            this.minute = cal.get(Calendar.MINUTE);
            this.second = cal.get(Calendar.SECOND);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(year).append('-').append(month).append('-').append(day)
                .append(' ').append(hour).append(':').append(minute).append(':')
                .append(second);
        return sb.toString();
    }

    public Date toDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, this.year);
        calendar.set(Calendar.MONTH, this.month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, this.day);
        calendar.set(Calendar.HOUR_OF_DAY, this.hour);
        calendar.set(Calendar.MINUTE, this.minute);
        calendar.set(Calendar.SECOND, this.second);
        // Milliseconds are zeroed, so equal fields always give the same instant. Calendar is
        // lenient by default, so a day past the month's end, such as 31 in a 30-day month, rolls
        // into the next month.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static long ymdFromMillis(long millis) {
        CalendarDate cd = new CalendarDate(millis);
        return cd.toYmdNumber();
    }

    public long toYmdNumber() {
        // Builds the yyyymmdd form: year Y, month 3, day 7 gives Y*10000 + 307.
        return this.year * 10000 + this.month * 100 + this.day;
    }

    public long toMillis() {
        return this.toDate().getTime();
    }

    /**
     * Only the month and year change. The day is left as it is and may exceed the new month's
     * length until toDate rolls it over.
     */
    public void nextMonth() {
        if (this.month < 12) {
            this.month = this.month + 1;
        } else {
            this.year += 1;
            this.month = 1;
        }
    }

    public void nextDay() {
        this.day++;
        int daysOfCurMonth = daysInMonth(this.year, this.month);
        if (this.day > daysOfCurMonth) {
            this.day = 1;
            this.nextMonth();
        }
    }

    /**
     * Steps one day at a time, so the cost grows with daysToAdd. Zero or a negative count adds
     * nothing.
     */
    public void addDays(int daysToAdd) {
        for (int i = 0; i < daysToAdd; i++) {
            this.nextDay();
        }
    }

    /**
     * Normalizes out-of-range months first. 14 becomes February of the next year. 0 becomes
     * December of the previous year. -1 gives y_off = -1, so the year drops by one and m = 12 - 1
     * = 11. 24 gives m = 0, which then becomes December of year + 1.
     */
    public static int daysInMonth(int year, int month) {
        int m;
        if (month < 0) {
            int y_off = (month / 12) - 1;
            year += y_off;
            m = (y_off * -12) + month;
        } else if (month > 12) {
            year += month / 12;
            m = month % 12;
        } else
            m = month;
        if (m == 0) {
            year--;
            m = 12;
        }
        GregorianCalendar g = new GregorianCalendar();
        // GregorianCalendar applies Julian leap rules to years before its default cutover.
        boolean isLeapYear = g.isLeapYear(year);
        int[] daysInMonth = isLeapYear ? DAYS_IN_LEAP_MONTH : DAYS_IN_MONTH;
        return daysInMonth[m - 1];
    }
    

    /**
     * Swaps the arguments so that cal1 is the later one, which makes the result non-negative. Only
     * day-of-year and year are compared, so the time of day is ignored. Example: cal2 is day 365
     * of a 365-day year and cal1 is day 1 of the next year. The first step gives 1 - 365 = -364,
     * and the loop adds 365, giving 1.
     */
    public static int dayDiffCalendars(Calendar cal1, Calendar cal2) {
        boolean afterCal2 = cal1.after(cal2);
        if (!afterCal2) {
            Calendar temp = cal2;
            cal2 = cal1;
            cal1 = temp;
        }
        int noOfdays = 0;
        noOfdays = cal1.get(Calendar.DAY_OF_YEAR)
                - cal2.get(Calendar.DAY_OF_YEAR);

        if (cal2.get(Calendar.YEAR) != cal1.get(Calendar.YEAR)) {
            // Works on a clone so that the caller's Calendar is not moved forward. Each pass adds
            // the full length of the clone's current year, up to but not including cal1's year.
            Calendar clonedCal2 = (Calendar) cal2.clone();
            final int toYear = cal1.get(Calendar.YEAR);
            do {

                noOfdays += clonedCal2.getActualMaximum(Calendar.DAY_OF_YEAR);
                clonedCal2.add(Calendar.YEAR, 1);
            } while (clonedCal2.get(Calendar.YEAR) != toYear);
        }

        return noOfdays;
    }


    public static int dayDiffMillis(long fromMillis, long toMillis) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(fromMillis);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(toMillis);
        return CalendarDate.dayDiffCalendars(cal1, cal2);
    }
}
