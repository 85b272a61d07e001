package unnamed;

import android.view.View;

/**
 * Routes distribution-panel clicks to onTabClick, which branches on the view id.
 */
class ActionClickListener2 implements View.OnClickListener {
    final DashboardFragmentWithViews fragment;

    ActionClickListener2(DashboardFragmentWithViews dashboardFragment) {
        fragment = dashboardFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onTabClick(view);
    }
}
