package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The debug console's entries by key. A list's children are kept under the list's key and the
 * child's name joined by "_", the keys the console screens open them with.
 */
public class ConsoleInfoStore {
    private static final ConsoleInfoStore instance = new ConsoleInfoStore();

    private final Map<String, ConsoleInfo> infos = new ConcurrentHashMap<>();

    public static ConsoleInfoStore getInstance() {
        return instance;
    }

    public ConsoleInfo getInfo(String key) {
        return key == null ? null : infos.get(key);
    }

    /** Keeps the entry under this key, and a list's children (recursively) under their keys. */
    public void putInfo(String key, ConsoleInfo info) {
        infos.put(key, info);
        if (info instanceof ListInfo) {
            for (Map.Entry<String, ConsoleInfo> child : ((ListInfo) info).children().entrySet()) {
                putInfo(key + "_" + child.getKey(), child.getValue());
            }
        }
    }
}
