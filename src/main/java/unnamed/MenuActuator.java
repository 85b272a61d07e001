package unnamed;

import android.os.Bundle;

/**
 * The holder of a screen's slide-in filter menu (a fragment or activity above the flows tab): it
 * opens and closes the menu, passes the current filter and the list's figures to it, and takes
 * the menu's result back.
 */
public interface MenuActuator extends TabActuator {

    /** Told when the menu asks for the current filter. */
    interface FilterCallback {
        void onFilter();
    }

    /** Told when the menu has been reset and takes a new filter again. */
    interface ResetCallback {
        void onReset();
    }

    boolean isMenuShowing();

    void toggleMenu();

    void closeMenu();

    void setFilterEnabled(boolean enabled);

    /** Passes the current filter ("ekFilterInfo") to the menu. */
    void updateFilter(Bundle args);

    /** Passes the list's figures (e.g. "ekMaxMoney") to the menu. */
    void updateMenu(Bundle args);

    /** The menu's chosen filter, for the tab that shows the flows. */
    void onMenuResult(Bundle args);

    void setFilterCallback(FilterCallback callback);

    void setResetCallback(ResetCallback callback);
}
