package unnamed;

import android.view.View;

/**
 * Routes clicks on the dashboard's ads area to openIntro.
 */
class ClickForwarder implements View.OnClickListener {
    final DashboardFragmentWithViews fragment;

    ClickForwarder(DashboardFragmentWithViews dashboardFragment) {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openIntro();
    }
}
