/*
 * Presents the keys of a MapCollections-backed map as a Set view. Lookups, removals and clear go
 * straight to the map, while add and addAll always throw UnsupportedOperationException. Bulk
 * containment, removal and retention delegate to MapCollections static helpers over colGetMap().
 * Size, emptiness and array conversion also read the map's column 0 directly.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

final class ArrayMapKeySet implements Set {

  final MapCollections map;

  ArrayMapKeySet(MapCollections map) {
    this.map = map;
  }

  @Override
  public boolean add(Object object) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean addAll(Collection collection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void clear() {
    map.colClear();
  }

  @Override
  public boolean contains(Object object) {
    return map.colIndexOfKey(object) >= 0;
  }

  @Override
  public boolean containsAll(Collection collection) {
    return MapCollections.containsAllHelper(map.colGetMap(), collection);
  }

  @Override
  public boolean isEmpty() {
    return map.colGetSize() == 0;
  }

  @Override
  public Iterator iterator() {
    // Iterates column 0, the same column that colGetEntry reads for keys in hashCode below.
    return new IndexedIterator(map, 0);
  }

  @Override
  public boolean remove(Object object) {
    // A negative index means the key is absent, so nothing changes and false is returned.
    int index = map.colIndexOfKey(object);
    if (index >= 0) {
      map.colRemoveAt(index);
      return true;
    }
    return false;
  }

  @Override
  public boolean removeAll(Collection collection) {
    return MapCollections.removeAllHelper(map.colGetMap(), collection);
  }

  @Override
  public boolean retainAll(Collection collection) {
    return MapCollections.retainAllHelper(map.colGetMap(), collection);
  }

  @Override
  public int size() {
    return map.colGetSize();
  }

  @Override
  public Object[] toArray() {
    return map.toArrayHelper(0);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object[] toArray(Object[] tArray) {
    return map.toArrayHelper(tArray, 0);
  }

  @Override
  public boolean equals(Object obj) {
    return MapCollections.equalsSetHelper(this, obj);
  }

  /**
   * Sums the key hashes with null as 0, as Set.hashCode requires, walking from the last index
   * down.
   */
  @Override
  public int hashCode() {
    int result = 0;
    for (int i = map.colGetSize() - 1; i >= 0; i--) {
      Object value = map.colGetEntry(i, 0);
      result += value == null ? 0 : value.hashCode();
    }
    return result;
  }
}
