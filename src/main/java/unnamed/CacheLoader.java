package unnamed;

import java.util.List;

/**
 * Loads every SettingEntry off the caller's path. Then it replaces the owner's cache and calls
 * refresh again.
 */
class CacheLoader implements ResultCallback<List<SettingEntry>>,
        Job {
    final AccountStatusManager owner;

    CacheLoader(final AccountStatusManager owner) {
        this.owner = owner;
    }

    @Override
    public Object run(CancelToken cancelToken) {
        return loadAllRecords(cancelToken);
    }

    @Override
    public void onComplete(TaskFuture<List<SettingEntry>> future) {
        if (future == null || future.isDone()) {
            return;
        }

        final List<SettingEntry> records = future.get();

        synchronized (owner.cachedRecords) {
            owner.cachedRecords.clear();

            if (!CollectionUtils.isEmpty(records)) {
                for (SettingEntry record : records) {
                    // Records without a label are dropped, because findRecord matches only by kind
                    // and label.
                    if (record == null || ValidationUtils.isEmpty(record.getLabel())) {
                        continue;
                    }

                    owner.cachedRecords.add(record);
                }
            }
        }

        // This flag must be set before refresh, or refresh would start another load.
        owner.recordsLoaded.set(true);

        owner.refresh();
    }

    public List<SettingEntry> loadAllRecords(CancelToken cancelToken) {
        List<SettingEntry> result = null;

        // Any failure gives null, and the cache is left empty.
        try {
            result = AppGlobals.getSessionManager().getDaoSession().getAccountWarnPromptDao().loadAll();
        }
        catch (Throwable throwable) {
        }

        return result;
    }
}
