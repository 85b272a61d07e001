/*
 * Presents a MapCollections as a Set of Map.Entry objects: size, clear, membership, iteration and
 * hashing read the map's key and value columns. addAll writes through colPut, and every other
 * mutation throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

final class EntrySetView implements Set {

    final MapCollections map;

    EntrySetView(MapCollections map) {
        this.map = map;
    }

    @Override
    public boolean add(Object object) {
        // Any call ends in addEntry's UnsupportedOperationException; an argument that is not a
        // Map.Entry fails earlier with ClassCastException from the cast.
        return addEntry((Map.Entry) object);
    }

    public boolean addEntry(Map.Entry entry) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection collection) {
        final int oldSize = map.colGetSize();
        for (Object object : collection) {
            final Map.Entry entry = (Map.Entry) object;
            map.colPut(entry.getKey(), entry.getValue());
        }
        // Comparing sizes means that replacing the value of an existing key reports false: putting
        // a present key into a map of 3 leaves the size at 3.
        return oldSize != map.colGetSize();
    }

    @Override
    public void clear() {
        map.colClear();
    }

    @Override
    public boolean contains(Object object) {
        boolean contains = false;
        if (object instanceof Map.Entry) {
            final Map.Entry entry = (Map.Entry) object;
            // A negative index means the key is absent, so contains stays false; otherwise column
            // 1 at that index is compared with the entry's value.
            final int index = map.colIndexOfKey(entry.getKey());
            if (index >= 0) {
                contains = ArrayUtils.equal(map.colGetEntry(index, 1), entry.getValue());
            }
        }
        return contains;
    }

    @Override
    public boolean containsAll(Collection collection) {
        // An empty collection skips the loop and yields true.
        for (Object object : collection) {
            if (!contains(object)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEmpty() {
        return map.colGetSize() == 0;
    }

    @Override
    public Iterator iterator() {
        return new ArrayMapEntryIterator(map);
    }

    @Override
    public boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        return map.colGetSize();
    }

    @Override
    public Object[] toArray() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object[] toArray(Object[] array) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object object) {
        return MapCollections.setEquals(this, object);
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = map.colGetSize() - 1; i >= 0; i--) {
            final Object key = map.colGetEntry(i, 0);
            final Object value = map.colGetEntry(i, 1);
            final int keyHash = key == null ? 0 : key.hashCode();
            final int valueHash = value == null ? 0 : value.hashCode();
            // Each pair adds key hash XOR value hash, the Map.Entry hashing rule, and the sum does
            // not depend on order; key hash 5 with value hash 3 adds 6, and a null half counts as
            // 0.
            result += keyHash ^ valueHash;
        }
        return result;
    }
}
