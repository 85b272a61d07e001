/*
 * Background job that sets isNew to 0 on every TBL_DETAIL_FLOW row where it is 1, inside one
 * transaction.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

class ClearNewFlagTask implements Job<Object> {
    final AccountFlowController owner;
    ClearNewFlagTask(AccountFlowController owner) {
        this.owner = owner;
    }

    /**
     * Returns a new Object only after the update commits. On an SQL error it logs and returns
     * null, and the finally block still ends the uncommitted transaction.
     */
    @Override
    public Object run(CancelToken cancelToken) {
        Object result = null;
        try {
            SQLiteDatabase db = AppGlobals.getComponent().getSessionManager().getDaoSession().getDatabase();
            db.beginTransaction();
            try {
                db.execSQL("update TBL_DETAIL_FLOW set isNew = 0 where isNew = 1");
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.log("sql", "same error!", e);
                return result;
            } finally {
                db.endTransaction();
            }
            result = new Object();
        } catch (Exception ignore) {
        }
        return result;
    }
}
