package unnamed;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Told when the sliding menu has closed.
 */
public interface OnSyncCallback extends SlidingMenu.OnClosedListener {

    void onSync();

    @Override
    default void onClosed() {
        onSync();
    }
}
