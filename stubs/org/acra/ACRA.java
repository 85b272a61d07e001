// Stand-in for the crash reporter's entry point (ACRA): init installs an uncaught-exception
// handler configured by the app's @ReportsCrashes annotation; setLog routes the reporter's own log lines.
package org.acra;

import android.app.Application;
import android.util.Log;

import unnamed.CrashReporterLog;
import org.acra.annotation.ReportsCrashes;

public final class ACRA {

    static final String TAG = "ACRA";

    private static ErrorReporter errorReporter;
    private static CrashReporterLog log;

    private ACRA() {
    }

    /**
     * Reads the @ReportsCrashes annotation of the application's class and installs an ErrorReporter as the
     * default uncaught-exception handler, keeping the previous handler to hand each crash on to.
     * A second call keeps the reporter installed by the first.
     */
    public static synchronized void init(Application app) {
        if (errorReporter != null) {
            logInfo("init called twice, keeping the first reporter");
            return;
        }
        ReportsCrashes config = app.getClass().getAnnotation(ReportsCrashes.class);
        if (config == null) {
            logInfo(app.getClass().getName() + " has no @ReportsCrashes annotation; reporting stack traces only");
        }
        ErrorReporter reporter = new ErrorReporter(app, config,
                Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(reporter);
        errorReporter = reporter;
    }

    /** The reporter installed by init. */
    public static synchronized ErrorReporter getErrorReporter() {
        if (errorReporter == null) {
            throw new IllegalStateException("ACRA.init(Application) has not been called");
        }
        return errorReporter;
    }

    /** Sends the reporter's own log lines to the given logger instead of android.util.Log. */
    public static void setLog(CrashReporterLog logger) {
        log = logger;
    }

    static void logInfo(String msg) {
        CrashReporterLog l = log;
        if (l != null) {
            l.info(TAG, msg);
        } else {
            Log.i(TAG, msg);
        }
    }

    static void logError(String msg, Throwable e) {
        CrashReporterLog l = log;
        if (l != null) {
            l.error(TAG, msg, e);
        } else {
            Log.e(TAG, msg, e);
        }
    }
}
