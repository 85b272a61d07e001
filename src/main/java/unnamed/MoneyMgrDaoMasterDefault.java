/*
 * Builds exactly the same master as MoneyMgrDaoMaster over the given database, adding nothing.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class MoneyMgrDaoMasterDefault extends MoneyMgrDaoMaster {
    public MoneyMgrDaoMasterDefault(SQLiteDatabase db) {
        super(db);
    }
}
