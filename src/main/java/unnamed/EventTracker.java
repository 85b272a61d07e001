package unnamed;

/** The assets SDK's usage events, counted by the app's analytics. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String name) {
        Analytics.trackEvent(name);
    }
}
