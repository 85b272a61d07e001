/*
 * Supplies the refresh header's last-update time from the user profile store's long under key 48,
 * or 0 when that key has no value.
 */
package unnamed;

class LastUpdateTimeExtractor implements LastUpdateTimeProvider {

    final AccountListFragment owner;

    LastUpdateTimeExtractor(AccountListFragment owner) {
        this.owner = owner;
    }

    @Override
    public long getLastUpdateTime() {
        return AppGlobals.getUserProfileStore().getLong(48, 0L);
    }
}
