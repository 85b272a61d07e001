/*
 * Click listener on the asset-detail header view. It hands every click to the dashboard fragment's
 * onTabClick, which posts a tabAccounts bundle.
 */
package unnamed;

import android.view.View;

class AccountsClickListener implements View.OnClickListener {
    final DashboardFragmentWithViews fragment;

    AccountsClickListener(DashboardFragmentWithViews dashboardFragment) {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTabClick(view);
    }
}
