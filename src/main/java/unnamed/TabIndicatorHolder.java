/*
 * Holds one tab indicator's views and keeps its enabled look and badge in step. Each setter stores
 * its flag, then recomputes the badge from both flags. So the badge is visible only when the tab
 * is enabled and selected, whichever setter runs last.
 */
package unnamed;

import android.view.View;

/**
 * TabHost indicator view holder
 */
class TabIndicatorHolder {
    final MainTabFragment owner;
    public final View rootView;
    public final View iconView;
    public final View labelView;
    public final View badgeView;
    private boolean enabled;
    private boolean selected;

    TabIndicatorHolder(MainTabFragment owner, View rootView, View iconView, View labelView, View badgeView) {
        this.owner = owner;
        // Starts enabled and unselected; the badge keeps its inflated visibility until a setter
        // runs.
        this.enabled = true;
        this.selected = false;
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.badgeView = badgeView;
    }

    public void setEnabledState(boolean enabled) {
        this.enabled = enabled;
        // Root, icon and label share one enabled state; the badge is driven only through
        // visibility.
        this.rootView.setEnabled(this.enabled);
        this.iconView.setEnabled(this.enabled);
        this.labelView.setEnabled(this.enabled);
        if (this.enabled && this.selected) {
            ViewUtils.setVisible(this.badgeView);
        } else {
            ViewUtils.setGone(this.badgeView);
        }

    }

    public void setSelectedState(boolean selected) {
        this.selected = selected;
        if (this.enabled && this.selected) {
            ViewUtils.setVisible(this.badgeView);
        } else {
            ViewUtils.setGone(this.badgeView);
        }

    }
}
