package unnamed;

/**
 * Runs the main screen's menu action (a refresh request).
 */
public interface MenuCallback {
    void onMenuAction();
}
