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
}
