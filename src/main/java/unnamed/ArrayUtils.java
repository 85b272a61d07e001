/*
 * Helpers for sparse-array style containers: size rounding for primitive arrays, null-tolerant
 * equality, and binary search over the first size elements of a sorted array.
 */
package unnamed;

class ArrayUtils {
    static final int[] EMPTY_INTS = new int[0];
    static final long[] EMPTY_LONGS = new long[0];
    static final Object[] EMPTY_OBJECTS = new Object[0];

    public static int idealIntArraySize(int need) {
        return idealByteArraySize(need * 4) / 4;
    }

    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }

    /**
     * Rounds need up to the first value of the form 2^i − 12 for i from 4 upward. For example, 20
     * stays 20 (32 − 12) and 21 becomes 52. Callers divide by element width, so 5 ints ask for 20
     * bytes and get 5 back.
     */
    public static int idealByteArraySize(int need) {
        for (int i = 4; i < 32; i++) {
            if (need <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
        }

        return need;
    }

    public static boolean equal(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    static int binarySearchInts(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // Avoid overflow.
            final int mid = (lo + hi) >>> 1;
            final int v = array[mid];

            if (v < value) {
                lo = mid + 1;
            } else if (v > value) {
                hi = mid - 1;
            } else {
                return mid; // value found
            }
        }
        // ~lo is negative and encodes the insertion point: searching 6 in {2, 5, 9} ends with lo =
        // 2 and returns −3.
        return ~lo; // value not present
    }

    static int binarySearchLongs(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // Avoid overflow.
            final int mid = (lo + hi) >>> 1;
            final long v = array[mid];

            if (v < value) {
                lo = mid + 1;
            } else if (v > value) {
                hi = mid - 1;
            } else {
                return mid; // value found
            }
        }

        return ~lo; // value not present
    }
}
