package unnamed;

/**
 * Maps long keys to values using two parallel arrays sorted by key, so lookups are binary
 * searches. Entries marked DELETED are compacted away by gc before size or index access.
 */
public class LongSparseArray<E> implements Cloneable {
    private long[] keys;
    private Object[] values;
    private int size;

    /**
     * Creates a new LongSparseArray containing no mappings.
     */
    public LongSparseArray() {
        this(10);
    }

    /**
     * Puts a key/value pair into the array, optimizing for the case where
     * the key is greater than all existing keys in the array.
     */
    public void append(long key, E value) {
        // Fast path: a key larger than every stored key goes at the end with no search or shift.
        // Smaller or equal keys go through put instead.
        if (this.size == 0 || key > this.keys[this.size - 1]) {
            if (this.needsGc && this.size >= this.keys.length) {
                this.gc();
            }

            int pos = this.size;
            if (pos >= this.keys.length) {
                // Grows to at least size + 1 slots, with idealLongArraySize choosing the length.
                int n = ArrayUtils.idealLongArraySize(pos + 1);

                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);

                this.keys = nkeys;
                this.values = nvalues;
            }

            this.keys[pos] = key;
            this.values[pos] = value;
            this.size = pos + 1;
        } else {
            this.put(key, value);
        }
    }

    /**
     * Creates a new LongSparseArray containing no mappings, with room for
     * the given number of mappings.
     */
    public LongSparseArray(int initialCapacity) {
        // Zero capacity uses the shared empty arrays; the first insert grows them.
        if (initialCapacity == 0) {
            this.keys = ArrayUtils.EMPTY_LONGS;
            this.values = ArrayUtils.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayUtils.idealLongArraySize(initialCapacity);
            this.keys = new long[initialCapacity];
            this.values = new Object[initialCapacity];
        }
        this.size = 0;
    }

    /**
     * Copies the key and value arrays so inserts into the clone leave this one unchanged; the
     * value objects themselves are shared. Returns null only if cloning throws.
     */
    @Override
    @SuppressWarnings("unchecked")
    public LongSparseArray<E> clone() {
        LongSparseArray<E> clone = null;
        try {
            clone = (LongSparseArray<E>) super.clone();
            clone.keys = this.keys.clone();
            clone.values = this.values.clone();
        } catch (CloneNotSupportedException cnse) {
            /* ignore */
        }
        return clone;
    }

    /**
     * Gets the value mapped from the specified key, or <code>null</code>
     * if no such mapping has been made.
     */
    public E get(long key) {
        return this.get(key, null);
    }

    /**
     * Gets the value mapped from the specified key, or the specified value
     * if no such mapping has been made.
     */
    @SuppressWarnings("unchecked")
    public E get(long key, E valueIfKeyNotFound) {
        int i = ArrayUtils.binarySearchLongs(this.keys, this.size, key);
        // A DELETED slot still holds its key, so a found index must also be checked.
        if (i < 0 || this.values[i] == LongSparseArray.DELETED) {
            return valueIfKeyNotFound;
        } else {
            return (E) this.values[i];
        }
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     */
    public void put(long key, E value) {
        int i = ArrayUtils.binarySearchLongs(this.keys, this.size, key);

        if (i >= 0) {
            this.values[i] = value;
        } else {
            // A miss yields the complement of the insertion point. Example: keys {3, 7} and key 5
            // give ~1, so i = 1 and 7 shifts right to make room.
            i = ~i;

            // A DELETED slot exactly at the insertion point is reused in place, with no shift.
            if (i < this.size && this.values[i] == LongSparseArray.DELETED) {
                this.keys[i] = key;
                this.values[i] = value;
                return;
            }

            if (this.needsGc && this.size >= this.keys.length) {
                this.gc();

                // Search again because indices may have changed.
                i = ~ArrayUtils.binarySearchLongs(this.keys, this.size, key);
            }

            if (this.size >= this.keys.length) {
                int n = ArrayUtils.idealLongArraySize(this.size + 1);

                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);

                this.keys = nkeys;
                this.values = nvalues;
            }

            if (this.size - i != 0) {
                System.arraycopy(this.keys, i, this.keys, i + 1, this.size - i);
                System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
            }

            this.keys[i] = key;
            this.values[i] = value;
            this.size++;
        }
    }

    /**
     * Returns the number of key-value mappings that this LongSparseArray
     * currently stores.
     */
    public int size() {
        // size, keyAt and valueAt compact first, so indices 0..size()-1 hold only live entries.
        if (this.needsGc) {
        	this.gc();
        }
        return this.size;
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the key from the <code>index</code>th key-value mapping that this
     * LongSparseArray stores.
     */
    public long keyAt(int index) {
        if (this.needsGc) {
        	this.gc();
        }
        return this.keys[index];
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the value from the <code>index</code>th key-value mapping.
     */
    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        if (this.needsGc) {
        	this.gc();
        }
        return (E) this.values[index];
    }

    /**
     * Removes all key-value mappings from this LongSparseArray.
     */
    public void clear() {
        // Values are nulled so they can be collected. Keys beyond size are left but never read.
        int n = this.size;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        this.size = 0;
        this.needsGc = false;
    }

    /**
     * Shifts live entries down over DELETED ones, keeping key order, and nulls the freed value
     * slots. Example: values {a, DELETED, b} become {a, b, null} with size 2.
     */
    private void gc() {
        int n = this.size;
        int o = 0;
        long[] keys = this.keys;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != LongSparseArray.DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                o++;
            }
        }

        this.needsGc = false;
        this.size = o;
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public String toString() {
        if (this.size() <= 0) {
            return "{}";
        }

        // 28 characters per entry is only a starting capacity; the builder grows as needed.
        StringBuilder buffer = new StringBuilder(this.size * 28);

        buffer.append('{');

        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }

            buffer.append(this.keyAt(i));
            buffer.append('=');

            Object value = this.valueAt(i);
            // A map stored inside itself prints a placeholder instead of recursing.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }

        buffer.append('}');

        return buffer.toString();
    }

    private static final Object DELETED = new Object();
    private boolean needsGc = false;

}
