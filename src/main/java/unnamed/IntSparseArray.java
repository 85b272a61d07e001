/*
 * Maps int keys to objects using two parallel arrays kept sorted by key and searched by binary
 * search. delete only replaces the value with the DELETED sentinel and sets garbage; gc later
 * packs the live entries to the front. size, keyAt, valueAt and indexOfKey run gc first, so their
 * indices count live entries only. get, put and delete work on the unpacked arrays, skipping
 * DELETED slots or reusing them.
 */
package unnamed;

public class IntSparseArray<E> implements Cloneable {
    /**
     * Compared by identity, so no value a caller stores can be mistaken for a deleted slot.
     */
    private static final Object DELETED = new Object();
    private boolean garbage = false;

    private int[] keys;
    private Object[] values;
    private int count;

    @Override
    public Object clone() {
        return copyArray();
    }

    /**
     * A capacity of 0 uses the shared empty arrays, so the first put grows them; any other
     * capacity is rounded by idealIntArraySize.
     */
    public IntSparseArray(int initialCapacity) {
        if (initialCapacity == 0) {
            this.keys = ArrayUtils.EMPTY_INTS;
            this.values = ArrayUtils.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayUtils.idealIntArraySize(initialCapacity);
            this.keys = new int[initialCapacity];
            this.values = new Object[initialCapacity];
        }
        this.count = 0;
    }

    /**
     * Creates a new IntSparseArray containing no mappings.
     */
    public IntSparseArray() {
        this(10);
    }

    /**
     * Shallow copy: the key and value arrays are duplicated, but the stored objects are shared.
     * Since the class implements Cloneable, super.clone does not throw, so the null result is not
     * reached.
     */
    public IntSparseArray<E> copyArray() {

        IntSparseArray<E> result = null;

        try {
            result = (IntSparseArray<E>) super.clone();
            result.keys = keys.clone();
            result.values = values.clone();
        } catch (CloneNotSupportedException e) {
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    public E get(int key) {
        return get(key, null);
    }

    /**
     * The code reads a negative search result as a missing key; a missing key and a deleted slot
     * both return valueForNull.
     */
    @SuppressWarnings("unchecked")
    public E get(int key, E valueForNull) {

        int i = ArrayUtils.binarySearchInts(this.keys, this.count, key);

        return (i >= 0 && this.values[i] != DELETED) ? (E) this.values[i] : valueForNull;
    }

    public void delete(int key) {
        int i = ArrayUtils.binarySearchInts(keys, count, key);

        if (i >= 0) {
            if (values[i] != DELETED) {
                values[i] = DELETED;
                garbage = true;
            }
        }
    }

    public void remove(int key) {
        delete(key);
    }

    public void removeAt(int index) {
        if (values[index] != DELETED) {

            values[index] = DELETED;
            garbage = true;
        }
    }

    /**
     * Packs live entries toward the front and nulls the values they leave behind. For keys [1,3,4]
     * with 3 deleted, it ends with keys [1,4] and count 2.
     */
    private void gc() {
        int n = count;

        int o = 0;
        int[] keys = this.keys;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;

                    values[i] = null;
                }

                o++;
            }
        }

        garbage = false;
        count = o;
    }

    /**
     * Replaces the value when the key exists; otherwise the complement of the search result is the
     * insertion point. For keys [2,5,9], putting 7 gives i=2, 9 moves to index 3, and the keys
     * become [2,5,7,9].
     */
    public void put(int key, E value) {

        int i = ArrayUtils.binarySearchInts(this.keys, this.count, key);

        if (i >= 0) {
            this.values[i] = value;

        } else {
            i = ~i;

            // A deleted slot at the insertion point can take the new key in place while order
            // still holds: for [2,5,9] with 5 deleted, putting 4 writes into index 1 with no
            // shift.
            if (i < this.count && this.values[i] == DELETED) {
                keys[i] = key;
                values[i] = value;

                return;
            }

            // The arrays are packed only when they are full, so deleted slots are reclaimed before
            // growing; the search runs again because packing moves entries.
            if (garbage && count >= keys.length) {
                gc();

                // Search again because indices may have changed.
                i = ~ArrayUtils.binarySearchInts(this.keys, this.count, key);
            }

            // Grows to idealIntArraySize(count + 1) and copies both arrays before shifting.
            if (count >= keys.length) {
                int n = ArrayUtils.idealIntArraySize(count + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            if (count - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, count - i);
                System.arraycopy(values, i, values, i + 1, count - i);
            }

            keys[i] = key;
            values[i] = value;
            count++;
        }
    }

    public int size() {
        if (garbage) {
            gc();
        }

        return count;
    }

    public int keyAt(int index) {
        if (garbage) {
            gc();
        }

        return keys[index];
    }

    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        if (garbage) {
            gc();
        }

        return (E) values[index];
    }

    public int indexOfKey(int key) {
        if (garbage) {
            gc();
        }

        return ArrayUtils.binarySearchInts(keys, count, key);
    }

    /**
     * Nulls the values so they can be collected but keeps the capacity; stale keys stay in the
     * array, and count 0 hides them.
     */
    public void clear() {
        int n = count;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        count = 0;
        garbage = false;
    }

    /**
     * size() runs gc before count is read, so the loop sees only live entries; a value that is
     * this map itself prints as "(this Map)".
     */
    @Override
    public String toString() {

        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(count * 28);
        buffer.append('{');

        for (int i = 0; i < count; i++) {
            if (i > 0) {
                buffer.append(", ");
            }

            buffer.append(keyAt(i));
            buffer.append('=');
            E value = valueAt(i);

            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');

        return buffer.toString();
    }
}
