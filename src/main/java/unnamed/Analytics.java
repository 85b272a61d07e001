package unnamed;

import com.flurry.android.FlurryAgent;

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

    public static void event(int eventId) {
        ActionTracker.trackEvent(eventId);
    }

    /** Records the event number with a value (e.g. the tapped category). */
    public static void event(int eventId, long value) {
        ActionTracker.trackActionWithValue(eventId, value);
    }

    public static void track(int eventId, long value) {
        event(eventId, value);
    }

    public static void track(int eventId) {
        ActionTracker.trackEvent(eventId);
    }

    public static void logEvent(int eventId) {
        ActionTracker.trackEvent(eventId);
    }

    /** A named event has no ledger key; it goes to Flurry only, and not in debug builds. */
    public static void event(String name) {
        if (!AppGlobals.isDebug()) {
            FlurryAgent.logEvent(name);
        }
    }

    public static void logEvent(String name) {
        event(name);
    }

    /** Records a named event of the finance modules (Flurry only, as event(String)). */
    public static void trackEvent(String name) {
        event(name);
    }

    public static void trackEventId(int eventId) {
        ActionTracker.trackEvent(eventId);
    }

    /** A page shown (Flurry only). */
    public static void trackPage(String page) {
        event(page);
    }

    /** A click with its parameters (Flurry only, not in debug builds). */
    public static void trackClick(String eventId, java.util.Map<String, String> params) {
        if (!AppGlobals.isDebug()) {
            FlurryAgent.logEvent(eventId, params);
        }
    }
}
