package unnamed;

/**
 * Event statistics of the newer screens; events go to the same ledger as ActionTracker's.
 */
public final class Analytics {

    private Analytics() {
    }

    /** Records the event number as given. */
    public static void trackEvent(int eventId) {
        ActionTracker.trackEvent(eventId);
    }

    /** Records a named event of the finance modules (sent to Flurry outside debug builds). */
    public static void trackEvent(String name) {
        Logger.verbose("Analytics", "event { " + name + " }");
        if (!AppGlobals.isDebug()) {
            com.flurry.android.FlurryAgent.logEvent(name);
        }
    }
}
