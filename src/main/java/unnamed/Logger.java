package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Static wrapper over android.util.Log. Verbose, debug and info output is written only while
 * {@link #enabled} is set (DebugConfig switches it); warnings and errors are always written.
 * Like Log, every method returns the number of bytes written, 0 when nothing was written.
 */
public final class Logger {

    /** Whether verbose, debug and info output is written. */
    public static volatile boolean enabled = false;
    /** Same switch as {@link #enabled}, read by code that guards extra diagnostics. */
    public static volatile boolean DEBUG = false;

    private Logger() {
    }

    static void setEnabled(boolean on) {
        enabled = on;
        DEBUG = on;
    }

    public static int verbose(String tag, String msg) {
        return enabled ? Log.v(tag, String.valueOf(msg)) : 0;
    }

    public static int debug(String tag, String msg) {
        return enabled ? Log.d(tag, String.valueOf(msg)) : 0;
    }

    public static int debug(String tag, String msg, Throwable tr) {
        return enabled ? Log.d(tag, String.valueOf(msg), tr) : 0;
    }

    public static int d(String tag, String msg) {
        return debug(tag, msg);
    }

    public static int info(String tag, String msg) {
        return enabled ? Log.i(tag, String.valueOf(msg)) : 0;
    }

    public static int warn(String tag, String msg) {
        return Log.w(tag, String.valueOf(msg));
    }

    public static int warn(String tag, String msg, Throwable tr) {
        return Log.w(tag, String.valueOf(msg), tr);
    }

    public static int error(String tag, String msg) {
        return Log.e(tag, String.valueOf(msg));
    }

    public static int error(String tag, String msg, Throwable tr) {
        return Log.e(tag, String.valueOf(msg), tr);
    }

    public static int e(String tag, String msg) {
        return error(tag, msg);
    }

    /** Debug-level message, written only while enabled. */
    public static int log(String tag, String msg) {
        return debug(tag, msg);
    }

    /** Debug-level message with a throwable, written only while enabled. */
    public static int log(String tag, String msg, Throwable tr) {
        return debug(tag, msg, tr);
    }

    /** An exception is always written, at error level. */
    public static int logException(String tag, String msg, Throwable tr) {
        return error(tag, msg, tr);
    }

    public static String stackTraceOf(Throwable tr) {
        if (tr == null) return "";
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        tr.printStackTrace(writer);
        writer.flush();
        return out.toString();
    }
}
