/*
 * Walks a MapCollections by index, returning for each position the entry that mode selects.
 * Removal steps back both the cursor and the cached size, so the element that shifts into the
 * removed slot is read next.
 */
package unnamed;

import java.util.Iterator;

final class IndexedIterator<T> implements Iterator<T> {
    final int mode;
    int cursor;
    int size;
    boolean canRemove;
    final MapCollections list;

    IndexedIterator(MapCollections list, int mode) {
	this.list = list;
	canRemove = false;
	cursor = 0;
	this.mode = mode;
	// The size is read once here, so changes to the collection made other than through remove are
	// not seen.
	size = list.colGetSize();
    }

    @Override
    public boolean hasNext() {
	return cursor < size;
    }

    @Override
    public T next() {
	Object obj = list.colGetEntry(cursor, mode);
	cursor++;
	canRemove = true;
	return (T) obj;
    }

    @Override
    public void remove() {
	// Only one remove is allowed per next(); calling remove twice, or before any next, throws
	// IllegalStateException.
	if (!canRemove) {
	    throw new IllegalStateException();
	}
	--cursor;
	--size;
	canRemove = false;
	list.colRemoveAt(cursor);
    }
}
