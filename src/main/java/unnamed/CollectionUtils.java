package unnamed;

import android.graphics.Color;
import android.os.Environment;

import java.io.Closeable;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Small null-safe helpers for collections, arguments, closing and parsing.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    /** The element at index, or null when the list is null or the index is out of range. */
    public static <T> T get(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static <T> T getItem(List<T> list, int index) {
        return get(list, index);
    }

    public static <T> T getAt(List<T> list, int index) {
        return get(list, index);
    }

    public static <T> T getSafely(List<T> list, int index) {
        return get(list, index);
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T requireNonNull(T value) {
        return checkNotNull(value);
    }

    public static <T> Class<T> requireClass(Class<T> type) {
        return checkNotNull(type);
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Closes and rethrows nothing. */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Throwable ignore) {
            }
        }
    }

    public static void close(Closeable c) {
        closeQuietly(c);
    }

    /** Whether the failure, or one of its causes, is a network timeout. */
    public static boolean isTimeout(Throwable t) {
        for (Throwable e = t; e != null; e = e.getCause()) {
            if (e instanceof SocketTimeoutException
                    || e instanceof org.apache.http.conn.ConnectTimeoutException
                    || (e instanceof InterruptedIOException && "timeout".equalsIgnoreCase(String.valueOf(e.getMessage())))) {
                return true;
            }
            if (e.getCause() == e) break;
        }
        return false;
    }

    /** Waits on the monitor (held by the caller); an interrupt just ends this wait. */
    public static void waitUninterruptibly(Object monitor) {
        try {
            monitor.wait();
        } catch (InterruptedException ignore) {
        }
    }

    public static int parseInt(String s, int defValue) {
        if (s == null) return defValue;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** A color such as "#FF8800", or defColor when missing or malformed. */
    public static int parseColor(String color, int defColor) {
        if (color == null || color.trim().length() == 0) return defColor;
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return defColor;
        }
    }

    public static int valueOrDefault(String color, int defColor) {
        return parseColor(color, defColor);
    }

    public static int unboxOr(String color, int defColor) {
        return parseColor(color, defColor);
    }

    public static boolean isExternalStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
