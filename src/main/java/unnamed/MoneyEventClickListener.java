/*
 * Click listener on the events panel that opens the full money-event list through the dashboard
 * fragment's openMoneyEvents.
 */
package unnamed;

import android.view.View;

class MoneyEventClickListener implements View.OnClickListener {
    final DashboardFragmentWithViews fragment;

    MoneyEventClickListener(DashboardFragmentWithViews dashboardFragment) {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openMoneyEvents();
    }
}
