/*
 * Owns the GreenDao open helper, master and session, all built once in the constructor, and
 * implements DatabaseController on them. upgradeDatabase cleans the database in a transaction and
 * then drops the session's cached entities. Listeners are kept in a list without duplicates.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class GreenDaoController implements DatabaseController {

    private final List<DatabaseListener> listeners = new ArrayList<DatabaseListener>();
    private MoneyMgrOpenHelper openHelper;
    private MoneyMgrDaoMasterDefault daoMaster;
    private MoneyMgrDaoSession daoSession;

    /**
     * Opens the writable database immediately, so construction performs database I/O.
     */
    public GreenDaoController(Context context) {
        openHelper = new MoneyMgrOpenHelper(context);
        daoMaster = new MoneyMgrDaoMasterDefault(openHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

    @Override
    public MoneyMgrDaoSession getDaoSession() {
        return daoSession;
    }


    @Override
    public void upgradeDatabase() {
        SQLiteDatabase db = daoMaster.getDatabase();
        db.beginTransaction();
        try {
            MoneyMgrOpenHelper.cleanDb(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Cleared after the transaction so the session no longer hands out objects it cached
        // before the cleanup.
        clearSession();
    }

    @Override
    public void clearSession() {
        daoSession.clearIdentityScopes();
    }

    @Override
    public void addListener(final DatabaseListener listener) {
        // Null and already-registered listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(final DatabaseListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
