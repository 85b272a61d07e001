package unnamed;

public class StringHelper {
    /** Null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
