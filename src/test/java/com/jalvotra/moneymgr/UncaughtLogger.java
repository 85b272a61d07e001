package com.jalvotra.moneymgr;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The JVM's default handler for exceptions no thread catches, as a device has one: it prints them,
 * so a background thread's failure shows in the log instead of the app's crash reporter ending the
 * test JVM (with no previous handler it exits the process, as it does on a device).
 */
public class UncaughtLogger extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("uncaught in thread " + thread.getName() + ":");
            e.printStackTrace();
        });
    }
}
