/*
 * Click listener on the asset-distribution panel. It passes each click to the dashboard fragment's
 * onTabClick, which tracks the click and posts a tabAccounts bundle.
 */
package unnamed;

import android.view.View;

class DistributionClickListener implements View.OnClickListener {
    final DashboardFragmentWithViews fragment;

    DistributionClickListener(DashboardFragmentWithViews dashboardFragment) {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTabClick(view);
    }
}
