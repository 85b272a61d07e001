/*
 * Adds an INTEGER isAvailable column to TBL_BROKER when the database is non-null and the table
 * definition lacks that name; any ALTER failure is swallowed.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class AddBrokerAvailableColumn {
	public void upgrade(Context context, SQLiteDatabase db) {
		// 资金账户 TBL_BROKER 增加字段 'isAvailable'
		if (db != null && !DbSchemaChecker.tableDefinitionContains(db, "TBL_BROKER", "isAvailable")) {
			try {
				db.execSQL("ALTER TABLE TBL_BROKER ADD 'isAvailable' INTEGER");
			} catch (Throwable throwable) {

			}
		}
	}
}
