package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A console list: named children in the order they were added. */
public class ListInfo extends ConsoleInfo {
    private final Map<String, ConsoleInfo> children = new LinkedHashMap<>();

    public ListInfo(String title) {
        super(title);
    }

    /** Adds (or replaces) a child under this name; returns this list. */
    public ListInfo add(String name, ConsoleInfo child) {
        children.put(name, child);
        return this;
    }

    public ConsoleInfo getChild(String name) {
        return children.get(name);
    }

    public List<String> getItemNames() {
        return new ArrayList<>(children.keySet());
    }

    Map<String, ConsoleInfo> children() {
        return children;
    }
}
