package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The search history kept on the device: one list per key and search type, newest first. */
public final class StorageUtils {
    private static final int MAX_HISTORY = 10;

    private StorageUtils() {
    }

    private static String file(String key, int type) {
        return "search_history_" + key + "_" + type;
    }

    public static <T> ArrayList<T> getLocalHistory(String key, int type, Class<T> itemType) {
        List<T> list = CacheUtils.loadList(itemType, file(key, type));
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    /** Puts item first (once; equal items are dropped), keeping the newest ten. */
    public static <T> void addLocalHistory(String key, int type, T item, Class<T> itemType) {
        ArrayList<T> list = getLocalHistory(key, type, itemType);
        list.remove(item);
        list.add(0, item);
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        CacheUtils.saveList(list, file(key, type));
    }

    public static void clearLocalHistory(String key, int type) {
        CacheUtils.saveList(new ArrayList<Object>(), file(key, type));
    }
}
