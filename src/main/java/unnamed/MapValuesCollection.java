/*
 * Collection view over a MapCollections that reads and writes through the map's index-based col*
 * methods, passing 1 wherever a method takes that extra argument. Queries, clear and the removal
 * methods all act directly on the backing map, so changes are visible on both sides. add and
 * addAll always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

final class MapValuesCollection implements Collection {
	final MapCollections map;

	MapValuesCollection(MapCollections mapcollections) {
		map = mapcollections;
	}

	public boolean add(Object obj) {
		throw new UnsupportedOperationException();
	}

	public boolean addAll(Collection collection) {
		throw new UnsupportedOperationException();
	}

	public void clear() {
		map.colClear();
	}

	public boolean contains(Object obj) {
		return map.colIndexOfValue(obj) >= 0;
	}

	public boolean containsAll(Collection collection) {
		for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			if (!contains(obj))
				return false;
		}

		return true;
	}

	public boolean isEmpty() {
		return map.colGetSize() == 0;
	}

	public Iterator iterator() {
		return new IndexedIterator(map, 1);
	}

	/**
	 * Removes only the entry at the index colIndexOfValue returns, so one call drops one entry
	 * even when several entries hold equal values.
	 */
	public boolean remove(Object obj) {
		int i = map.colIndexOfValue(obj);
		if (i >= 0) {
			map.colRemoveAt(i);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * After a removal at j, both j and the size i are decremented so the same slot is checked
	 * again, as a removal shifts later entries down. For example, with values [a,b,c] and {a,b}: a
	 * and b are removed in turn at j=0, c stays, and the method returns true.
	 */
	public boolean removeAll(Collection collection) {
		boolean flag = false;
		int i = map.colGetSize();
		for (int j = 0; j < i;) {
			if (collection.contains(map.colGetEntry(j, 1))) {
				map.colRemoveAt(j);
				j--;
				i--;
				flag = true;
			}
			j++;
		}

		return flag;
	}

	/**
	 * Uses the same index bookkeeping as removeAll with the test inverted; an empty argument
	 * removes every entry and returns true if there was at least one.
	 */
	public boolean retainAll(Collection collection) {
		boolean flag = false;
		int i = map.colGetSize();
		for (int j = 0; j < i;) {
			if (!collection.contains(map.colGetEntry(j, 1))) {
				map.colRemoveAt(j);
				j--;
				i--;
				flag = true;
			}
			j++;
		}

		return flag;
	}

	public int size() {
		return map.colGetSize();
	}

	public Object[] toArray() {
		return map.colToArray(1);
	}

	public Object[] toArray(Object aobj[]) {
		return map.colToTypedArray(aobj, 1);
	}
}
