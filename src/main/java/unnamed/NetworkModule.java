package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The network side of the app modules, as returned by AppGlobals.getNetworkModule().
 */
public interface NetworkModule {

    /** The in-memory cache of recent responses. */
    RequestCache getRequestCache();

    /**
     * Recent responses kept in memory by request key, each for at most maxAgeMillis. clear drops
     * entries by key prefix (all of them for null), refresh drops the expired ones.
     */
    final class RequestCache {

        private static final class Entry {
            final Object value;
            final long storedAt;

            Entry(Object value, long storedAt) {
                this.value = value;
                this.storedAt = storedAt;
            }
        }

        private final long maxAgeMillis;
        private final Map<String, Entry> entries = new HashMap<String, Entry>();

        public RequestCache(long maxAgeMillis) {
            this.maxAgeMillis = maxAgeMillis;
        }

        /** Stores value under key; a null key or value is ignored. */
        public synchronized void put(String key, Object value) {
            if (key != null && value != null) {
                entries.put(key, new Entry(value, System.currentTimeMillis()));
            }
        }

        /** The value stored under key, or null when there is none or it has expired. */
        public synchronized Object get(String key) {
            Entry e = entries.get(key);
            if (e == null) {
                return null;
            }
            if (isExpired(e, System.currentTimeMillis())) {
                entries.remove(key);
                return null;
            }
            return e.value;
        }

        /** Drops the entries whose key starts with keyPrefix, or every entry for null. */
        public synchronized void clear(String keyPrefix) {
            if (keyPrefix == null) {
                entries.clear();
                return;
            }
            for (Iterator<String> it = entries.keySet().iterator(); it.hasNext(); ) {
                if (it.next().startsWith(keyPrefix)) {
                    it.remove();
                }
            }
        }

        /** Drops the expired entries. */
        public synchronized void refresh() {
            long now = System.currentTimeMillis();
            for (Iterator<Entry> it = entries.values().iterator(); it.hasNext(); ) {
                if (isExpired(it.next(), now)) {
                    it.remove();
                }
            }
        }

        public synchronized int size() {
            return entries.size();
        }

        private boolean isExpired(Entry e, long now) {
            // abs: a clock set back counts as elapsed time too
            return Math.abs(now - e.storedAt) > maxAgeMillis;
        }
    }
}
