/*
 * Gives the pull-to-refresh header its last update time from profile key 48, the key showDashboard
 * writes lastLogonTime under. It returns 0 when the key is unset.
 */
package unnamed;

class DashboardLastUpdateTimeExtractor implements LastUpdateTimeProvider {
    final DashboardFragment fragment;

    DashboardLastUpdateTimeExtractor(DashboardFragment dashboardFragment) {
        fragment = dashboardFragment;
    }

    @Override
    public long getLastUpdateTime() {
        return fragment.getUserProfileStore().getLong(48, 0L);
    }
}
