/*
 * Click listener on the accounts button. onTabClick posts a plain tabAccounts bundle for this
 * click.
 */
package unnamed;

import android.view.View;

class PostClickListener implements View.OnClickListener {
    final DashboardFragmentWithViews fragment;

    PostClickListener(DashboardFragmentWithViews dashboardFragment) {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTabClick(view);
    }
}
