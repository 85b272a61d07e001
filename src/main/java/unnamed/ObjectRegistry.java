/*
 * Holds objects under random UUID strings so they can be passed around by key. unregister removes
 * the object and returns it cast to the caller's type, or null for an empty, unknown or already
 * removed key. All map access is synchronized on the map itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.UUID;

/**
 * 以随机 UUID 为键暂存对象，取出时移除
 */
public class ObjectRegistry {

    private final HashMap<String, Object> objects;

    public ObjectRegistry() {
        objects = new HashMap<String, Object>();
    }

    public String register(Object object) {
        String key = UUID.randomUUID().toString();
        synchronized (objects) {
            objects.put(key, object);
        }
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T> T unregister(String key) {
        if (ValidationUtils.isEmpty(key)) {
            return null;
        }

        Object object = null;
        synchronized (objects) {
            object = objects.remove(key);
        }
        // The cast is unchecked, so a wrong type fails only where the caller assigns the result.
        return (T) object;
    }

    public void clear() {
        synchronized (objects) {
            objects.clear();
        }
    }

}
