/*
 * Upgrade step that creates the account update timing record table through its DAO, with true
 * skipping a table that already exists.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalvotra.moneymgr.vo.dbean.DBeanAccountUpdateTimingRecordDao;

public class AccountUpdateTimingUpgrader {

	public void upgrade(Context context, SQLiteDatabase sqLiteDatabase) {
		DBeanAccountUpdateTimingRecordDao.createTable(sqLiteDatabase, true);
	}

}
