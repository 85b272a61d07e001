/*
 * Reads every warn-prompt record from the database as a submitted job. In the completion callback,
 * it replaces the owner's cache with the non-null rows that have an account id, then calls refresh
 * so the owner builds its list.
 */
package unnamed;

import com.jalvotra.moneymgr.vo.dbean.DBeanAccountWarnPrompt;
import java.util.List;

/**
 * Loads every DBeanAccountWarnPrompt off the caller's path. Then it replaces the owner's cache and calls
 * refresh again.
 */
class CacheLoader implements ResultCallback<List<DBeanAccountWarnPrompt>>,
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
    public void onComplete(TaskFuture<List<DBeanAccountWarnPrompt>> future) {
        if (future == null || future.isDone()) {
            return;
        }

        final List<DBeanAccountWarnPrompt> records = future.get();

        synchronized (owner.cachedRecords) {
            owner.cachedRecords.clear();

            if (!CollectionUtils.isEmpty(records)) {
                for (DBeanAccountWarnPrompt record : records) {
                    if (record == null || ValidationUtils.isEmpty(record.getAccountId())) {
                        continue;
                    }

                    owner.cachedRecords.add(record);
                }
            }
        }

        // Set before refresh, so that call builds the list instead of submitting another load.
        owner.recordsLoaded.set(true);

        owner.refresh();
    }

    public List<DBeanAccountWarnPrompt> loadAllRecords(CancelToken cancelToken) {
        List<DBeanAccountWarnPrompt> result = null;

        // Any Throwable is swallowed, and the result then stays null.
        try {
            result = AppGlobals.getSessionManager().getDaoSession().getAccountWarnPromptDao().loadAll();
        }
        catch (Throwable throwable) {
        }

        return result;
    }
}
