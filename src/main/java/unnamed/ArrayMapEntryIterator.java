/*
 * Iterates over the entries of a MapCollections-backed map while acting as the Map.Entry itself,
 * so every next() returns this same object pointed at the current index. getKey, getValue,
 * setValue, equals and hashCode read through the parent's col methods at column 0 or 1. They are
 * valid only after next() and before remove(), and throw IllegalStateException otherwise. remove()
 * deletes through the parent and steps both cursors back, so iteration continues with the element
 * that shifted into the removed slot.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

final class ArrayMapEntryIterator implements Iterator, Map.Entry {

  final MapCollections parent;
  boolean canRemove;
  int lastIndex;
  int index;

  @SuppressWarnings("unchecked")
  @Override public Object next() {
    return nextEntry();
  }

  ArrayMapEntryIterator(final MapCollections parent) {
    this.parent = parent;
    canRemove = false;
    // The last index is fixed at creation and adjusted only by this iterator's own removals; for
    // example, size 3 gives 2, so next() can be called three times.
    lastIndex = this.parent.colGetSize() - 1;
    index = -1;
  }

  @Override
  public boolean hasNext() {
    return index < lastIndex;
  }

  @SuppressWarnings("unchecked")
  public Map.Entry nextEntry() {
    index++;
    canRemove = true;
    // returns itself
    return this;
  }

  @Override
  public void remove() {
    if (canRemove) {
      parent.colRemoveAt(index);
      index--;
      lastIndex--;
      canRemove = false;
    } else
      throw new IllegalStateException();
  }

  @Override
  public Object getKey() {
    if (canRemove) {
      return parent.colGetEntry(index, 0);
    } else
      throw new IllegalStateException(
          "This container does not support retaining Map.Entry objects");
  }

  @Override
  public Object getValue() {
    if (canRemove) {
      return parent.colGetEntry(index, 1);
    } else
      throw new IllegalStateException(
          "This container does not support retaining Map.Entry objects");
  }

  @Override
  public Object setValue(final Object object) {
    if (canRemove) {
      return parent.colSetValue(index, object);
    } else
      throw new IllegalStateException(
          "This container does not support retaining Map.Entry objects");
  }

  @Override
  public final boolean equals(final Object obj) {
    if (canRemove) {
      if (obj instanceof Map.Entry) {
        Map.Entry entry = (Map.Entry) obj;
        return ArrayUtils.equal(entry.getKey(), parent.colGetEntry(index, 0))
            && ArrayUtils.equal(entry.getValue(), parent.colGetEntry(index, 1));
      }
      return false;
    } else
      throw new IllegalStateException(
          "This container does not support retaining Map.Entry objects");
  }

  /**
   * Key hash XOR value hash, with null counting as 0, as the Map.Entry contract requires.
   */
  @Override
  public final int hashCode() {
    if (canRemove) {
      final Object key = parent.colGetEntry(index, 0);
      final Object value = parent.colGetEntry(index, 1);
      final int hash1 = key == null ? 0 : key.hashCode();
      final int hash2 = value == null ? 0 : value.hashCode();
      return hash1 ^ hash2;
    } else
      throw new IllegalStateException(
          "This container does not support retaining Map.Entry objects");
  }

  /**
   * Throws IllegalStateException, as getKey does, when there is no current entry.
   */
  @Override
  public final String toString() {
    return getKey() + "=" + getValue();
  }
}
