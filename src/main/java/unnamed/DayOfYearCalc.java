/*
 * Counts the days from now until a given day of the month comes round, by moving a CalendarDate's
 * fields and measuring with CalendarDate.dayDiffMillis. Both methods return null for a null day or
 * one outside 1 to 31.
 */
package unnamed;

public class DayOfYearCalc {

    public static Integer dayOfYearDiffInRange (Integer day1, Integer day2) {
        Integer result = null;
        if (day1 == null || day2 == null
                || day1 <= 0 || day2 <= 0
                || day1 >= 32 || day2 >= 32) {
            return result;
        }
        long nowMs = System.currentTimeMillis();
        CalendarDate now = new CalendarDate(nowMs);
        // If today is 10 and day1 is 5, the target moves to the next month. If day2 is then 3,
        // which is less than 5, it moves one month further.
        if (now.day > day1) {
        // the target day falls in the next month
            now.day = 1;
            now.nextMonth();
        }
        now.day = day2;
        if (day2 < day1) {
            now.nextMonth();
        }
        // Adds one so that the count includes the target day. Day 31 in a shorter month rolls into
        // the following month.
        result = CalendarDate.dayDiffMillis(nowMs, now.toMillis())+1;
        return result;
    }
    
    public static Integer dayOfYearDiff (Integer day) {
    	Integer result = null;
    	if (day == null || day <= 0
    			|| day >= 32) {
    			return result;
    			}
    			long nowMs = System.currentTimeMillis();
    			CalendarDate now = new CalendarDate(nowMs);
    			if (now.day > day) {
    			// the target day falls in the next month
    			now.day = 1;
    			now.nextMonth();
    			}
    			now.day = day;
    			result = CalendarDate.dayDiffMillis(nowMs, now.toMillis());
    			return result;
    }

}
