/*
 * Connects the generic collection views of MapCollections to one SimpleArrayMap, passing every
 * size read, lookup and change straight to that map's fields and methods.
 */
package unnamed;

import java.util.Map;

class MapCollectionsView extends MapCollections {
    final SimpleArrayMap map;

    MapCollectionsView(SimpleArrayMap simpleArrayMap) {
        this.map = simpleArrayMap;
    }

    @Override
    protected int colGetSize() {
        return this.map.mSize;
    }

    @Override
    protected Object colGetEntry(int index, int offset) {
        // Keys and values are interleaved in mArray, with the key at 2*index and the value at
        // 2*index+1, so offset 0 reads a key and offset 1 a value; for example, index 3 with
        // offset 1 reads mArray[7].
        return this.map.mArray[(index << 1) + offset];
    }

    @Override
    protected int colIndexOfKey(Object key) {
        return this.map.indexOfKey(key);
    }

    @Override
    protected int colIndexOfValue(Object value) {
        return this.map.indexOfValue(value);
    }

    @Override
    protected Map colGetMap() {
        return this.map;
    }

    @Override
    protected void colPut(Object key, Object value) {
        this.map.put(key, value);
    }

    @Override
    protected Object colSetValue(int offset, Object value) {
        return this.map.setValueAt(offset, value);
    }

    @Override
    protected void colRemoveAt(int index) {
        this.map.removeAt(index);
    }

    @Override
    protected void colClear() {
        this.map.clear();
    }
}
