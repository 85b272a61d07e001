// Stand-in for the crash reporter's ErrorReporter: the uncaught-exception handler that builds a
// report, hands it to the senders the app registered (removeAllReportSenders() clears them, addReportSender(x) adds one), shows the
// configured toast, and then passes the crash on to the previous handler.
package org.acra;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StatFs;
import android.provider.Settings;
import android.widget.Toast;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.LogEntry;
import unnamed.LogUploader;
import org.acra.annotation.ReportsCrashes;

public class ErrorReporter implements Thread.UncaughtExceptionHandler {

    /** How long the crashing thread waits for senders and for the toast to be seen. */
    private static final long SEND_WAIT_MS = 5000;
    private static final long TOAST_SHOW_MS = 3500;

    private static final String PREFS_NAME = "crash-reporter";
    private static final String PREF_INSTALLATION_ID = "installation_id";

    private final Application app;
    private final ReportsCrashes config;
    private final Thread.UncaughtExceptionHandler previousHandler;
    private final List<LogUploader> senders = new CopyOnWriteArrayList<>();
    private final long appStartTime = System.currentTimeMillis();
    private final AtomicBoolean handling = new AtomicBoolean(false);

    ErrorReporter(Application app, ReportsCrashes config, Thread.UncaughtExceptionHandler previousHandler) {
        this.app = app;
        this.config = config;
        this.previousHandler = previousHandler;
    }

    /** Removes every registered report sender. */
    public void removeAllReportSenders() {
        senders.clear();
    }

    /** Registers a sender; each crash report is handed to every registered sender in turn. */
    public void addReportSender(LogUploader sender) {
        if (sender != null) {
            senders.add(sender);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A crash inside the reporter itself goes straight to the previous handler.
        if (!handling.compareAndSet(false, true)) {
            passOn(thread, ex);
            return;
        }
        try {
            ACRA.logError("caught an uncaught exception in thread " + thread.getName(), ex);
            Thread toastThread = null;
            if (config != null && config.mode() == ReportingInteractionMode.TOAST) {
                toastThread = showToast(config.resToastText());
            }
            String report = buildReport(thread, ex);
            send(report);
            if (toastThread != null) {
                toastThread.join(TOAST_SHOW_MS);
            }
        } catch (Throwable inner) {
            ACRA.logError("building or sending the crash report failed", inner);
        } finally {
            passOn(thread, ex);
        }
    }

    private void passOn(Thread thread, Throwable ex) {
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }

    /** Hands the report to each sender on a worker thread, waiting a bounded time for them. */
    private void send(final String report) throws InterruptedException {
        final List<LogUploader> targets = new ArrayList<>(senders);
        if (targets.isEmpty()) {
            ACRA.logInfo("no report sender registered; report:\n" + report);
            return;
        }
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                for (LogUploader sender : targets) {
                    try {
                        sender.upload(new LogEntry(report));
                        ACRA.logInfo("report handed to " + sender.getClass().getName());
                    } catch (Throwable e) {
                        ACRA.logError(sender.getClass().getName() + " could not send the report", e);
                    }
                }
            }
        }, "crash-report-sender");
        worker.start();
        worker.join(SEND_WAIT_MS);
    }

    /** Shows the toast on a short-lived looper thread, which quits once the toast has had time. */
    private Thread showToast(final int textRes) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                try {
                    Toast.makeText(app, textRes, Toast.LENGTH_LONG).show();
                } catch (RuntimeException e) {
                    ACRA.logError("could not show the crash toast", e);
                    return;
                }
                final Looper looper = Looper.myLooper();
                new Handler(looper).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        looper.quit();
                    }
                }, TOAST_SHOW_MS);
                Looper.loop();
            }
        }, "crash-report-toast");
        t.start();
        return t;
    }

    private String buildReport(Thread thread, Throwable ex) {
        ReportField[] fields = config != null
                ? config.customReportContent()
                : new ReportField[] {ReportField.STACK_TRACE};
        Map<ReportField, String> values = new EnumMap<>(ReportField.class);
        for (ReportField field : fields) {
            try {
                String value = collect(field, thread, ex);
                if (value != null) {
                    values.put(field, value);
                }
            } catch (RuntimeException e) {
                values.put(field, "<not collected: " + e + ">");
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<ReportField, String> entry : values.entrySet()) {
            sb.append(entry.getKey().name()).append('=').append(entry.getValue()).append('\n');
        }
        return sb.toString();
    }

    /**
     * Returns the value of one field, or null for those that are not collected here: the ones
     * that need an external process (logcat, event log, dumpsys) and the ones a user dialog would
     * fill (comment, e-mail), since this stand-in only shows a toast.
     */
    private String collect(ReportField field, Thread thread, Throwable ex) {
        switch (field) {
            case REPORT_ID:
                return UUID.randomUUID().toString();
            case DEVICE_ID:
                return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            case INSTALLATION_ID:
                return installationId();
            case APP_VERSION_NAME: {
                PackageInfo info = packageInfo();
                return info != null ? info.versionName : null;
            }
            case PACKAGE_NAME:
                return app.getPackageName();
            case PHONE_MODEL:
                return Build.MODEL;
            case TOTAL_MEM_SIZE:
                return Long.toString(new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes());
            case AVAILABLE_MEM_SIZE:
                return Long.toString(new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes());
            case CUSTOM_DATA:
                return "";
            case STACK_TRACE: {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ex.printStackTrace(pw);
                pw.flush();
                return sw.toString();
            }
            case CRASH_CONFIGURATION:
                return app.getResources().getConfiguration().toString();
            case DISPLAY:
                return app.getResources().getDisplayMetrics().toString();
            case USER_APP_START_DATE:
                return formatDate(appStartTime);
            case USER_CRASH_DATE:
                return formatDate(System.currentTimeMillis());
            case IS_SILENT:
                return "false";
            case THREAD_DETAILS:
                return "id=" + thread.getId()
                        + "\nname=" + thread.getName()
                        + "\npriority=" + thread.getPriority()
                        + (thread.getThreadGroup() != null
                                ? "\ngroupName=" + thread.getThreadGroup().getName() : "");
            default:
                return null;
        }
    }

    private PackageInfo packageInfo() {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** A random id created on first use and kept in the app's preferences. */
    private String installationId() {
        SharedPreferences prefs = app.getSharedPreferences(PREFS_NAME, 0);
        String id = prefs.getString(PREF_INSTALLATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_INSTALLATION_ID, id).commit();
        }
        return id;
    }

    private static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(millis));
    }
}
