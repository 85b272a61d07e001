package unnamed;

import java.util.List;

/** Null-safe list helpers (shrunk name). */
public final class buf {
    private buf() {
    }

    /** Size of the list, 0 for null. */
    public static int a(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /** The element at index, or null when the list is null or too short. */
    public static <T> T a(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }
}
