/*
 * Turns StatusListener error callbacks into direct-key ActionTracker records, with the message
 * passed as the type text.
 */
package unnamed;

public class ActionTrackerBridge implements StatusListener {
    @Override
    public void onError(int key) {
	ActionTracker.trackEvent(key);
    }

    @Override
    public void onError(int key, String message) {
	ActionTracker.trackEventWithType(key, message);
    }
}
