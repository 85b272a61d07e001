package unnamed;

/** Clock for the fund calendar. */
public class TimeUtils {
    /** Now, in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
