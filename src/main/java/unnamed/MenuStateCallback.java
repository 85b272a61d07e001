package unnamed;

/**
 * Told that the main screen's menu state changed (a sync request).
 */
public interface MenuStateCallback {
    void onStateChanged();
}
