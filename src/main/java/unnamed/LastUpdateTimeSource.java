/*
 * Gives the pull-to-refresh header its last-update time, read from the user profile store with 0
 * as the default.
 */
package unnamed;

class LastUpdateTimeSource implements LastUpdateTimeProvider {
    final PositionListFragment fragment;

    LastUpdateTimeSource(PositionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public long getLastUpdateTime() {
        return AppGlobals.getUserProfileStore().getLong(48, 0L);
    }
}
