/*
 * Maps int keys to long values using two parallel arrays whose first size slots hold the keys in
 * ascending order, so lookups are binary searches and inserts shift the tail. There is no removal;
 * storage is replaced only by ensureCapacity, and clone or copy give an instance with its own
 * arrays.
 */
package unnamed;

public class SparseLongArray implements Cloneable{
    private int[] keys;
    private long[] values;
    private int size;

    @Override
    public Object clone() {
        return copy();
    }

    public SparseLongArray() {
        this(10);
    }

    public SparseLongArray(int initialCapacity) {
        if (initialCapacity == 0) {
            keys = ArrayUtils.EMPTY_INTS;
            values = ArrayUtils.EMPTY_LONGS;
        } else {
            initialCapacity = ArrayUtils.idealLongArraySize(initialCapacity);


            keys = new int[initialCapacity];
            values = new long[initialCapacity];
        }
        size = 0;
    }

    public SparseLongArray copy() {
        SparseLongArray clone = null;
        try {
            // super.clone copies the fields, then the arrays are cloned so later puts on either
            // instance leave the other unchanged.
            clone = (SparseLongArray) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
        }
        return clone;
    }

    public long get(int key) {
        // Returns 0 for a missing key, which cannot be told apart from a stored 0; the
        // two-argument form can.
        return get(key, 0);
    }

    public long get(int key, long valueIfKeyNotFound) {
        int i = ArrayUtils.binarySearchInts(keys, size, key);
        if (i < 0) {
            return valueIfKeyNotFound;
        } else {
            return values[i];
        }
    }

    public void put(int key, long value) {
        int i = ArrayUtils.binarySearchInts(keys, size, key);
        if (i >= 0) {
            values[i] = value;
        } else {
            // A negative search result is the complement of the insertion point: with keys 2, 5,
            // 9, putting 7 gives index 2, so 9 shifts right and the keys become 2, 5, 7, 9.
            i = ~i;

            if (size >= keys.length) {
                ensureCapacity(size + 1);
            }

            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    public int size() {
        return size;
    }

    /**
     * index must be within 0 to size()-1; the arrays can be longer than size.
     */
    public int keyAt(int index) {
        return keys[index];
    }

    public long valueAt(int index) {
        return values[index];
    }

    public void append(int key, long value) {
        // Fast path for a key above the current last key; any other key goes through put so the
        // keys stay sorted and unique.
        if (size != 0 && key <= keys[size - 1]) {
            put(key, value);
            return;
        }
        int pos = size;
        if (pos >= keys.length) {
            ensureCapacity(pos + 1);
        }

        keys[pos] = key;
        values[pos] = value;
        size = pos + 1;
    }

    private void ensureCapacity(int minimumCapacity) {
        int n = ArrayUtils.idealLongArraySize(minimumCapacity);

        int[] nkeys = new int[n];
        long[] nvalues = new long[n];

        System.arraycopy(keys, 0, nkeys, 0, keys.length);
        System.arraycopy(values, 0, nvalues, 0, values.length);

        keys = nkeys;
        values = nvalues;
    }

    @Override
    public String toString() {
        if (size() <= 0) {
            return "{}";
        }
        // Output looks like {2=10, 5=20}; size * 28 only presizes the builder.
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i=0; i<size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            long value = valueAt(i);
            buffer.append(value);
        }
        buffer.append('}');
        return buffer.toString();
    }

}
