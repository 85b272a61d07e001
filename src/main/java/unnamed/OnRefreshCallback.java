package unnamed;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Told when the sliding menu has opened.
 */
public interface OnRefreshCallback extends SlidingMenu.OnOpenedListener {

    void onRefresh();

    @Override
    default void onOpened() {
        onRefresh();
    }
}
