/*
 * Reacts to a tab switch in MainTabFragment. It records the new tag on the owner and finds the
 * matching TabInfo. It then logs a tracking action picked by which tab that is, and tells the
 * now-current tab fragment it was selected if it implements TabSelectable. Finally it asks the
 * owner's navigator to show that tab's extra class.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
    final MainTabFragment owner;

    MainTabChangeListener(MainTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Stored first so the loop below, and later syncCurrentTab calls, match the tab host's new
        // tag.
        this.owner.currentTabTag = tabId;
        MainTabFragment tabOwner;
        TabInfo[] tabList = (tabOwner = this.owner).tabs;
        int count = tabList.length;

        for (int index = 0; index < count; ++index) {
            TabInfo info = tabList[index];
            if (ValidationUtils.equals(tabOwner.currentTabTag, info.tabTag)) {
                MainTabFragment fragment;
                // Tabs are told apart by identity against the owner's fields, not by tag text.
                if (info == (fragment = this.owner).homeTab) {
                    ActionTracker.trackAction(60);
                } else if (info == fragment.accountsTab) {
                    ActionTracker.trackAction(61);
                } else if (info == fragment.flowsTab) {
                    ActionTracker.trackAction(63);
                } else if (info == fragment.financesTab) {
                    ActionTracker.trackAction(55);
                } else if (info == fragment.communityTab) {
                    ActionTracker.trackAction(64);
                }

                Fragment currentTabFragment = fragment.tabHost.getCurrentTabFragment();
                if (currentTabFragment != null && currentTabFragment instanceof TabSelectable) {
                    ((TabSelectable) currentTabFragment).onTabSelected();
                }

                FragmentNavigator navigator = fragment.findListener();
                if (navigator != null) {
                    // Only the flows tab has an extra class; for every other tab this passes null.
                    navigator.showExtraFragment(info.extraClass);
                }
                break;
            }
        }
    }
}
