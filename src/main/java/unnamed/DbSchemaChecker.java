/*
 * Tells whether sqlite_master has an entry named tableName whose SQL contains sqlPart, matched
 * with LIKE between two % signs; any exception gives false.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DbSchemaChecker {
	
	public static boolean tableDefinitionContains(final SQLiteDatabase db, final String tableName,
			final String sqlPart) {
		Cursor c = null;
		try {
			//查询表定义
			c = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[] { tableName,
					"%" + sqlPart + "%" });
			// True only when at least one row matched; the cursor is closed in the finally block
			// either way.
			return (c != null) && c.moveToFirst();
		} catch (Exception e) {
			return false;
		} finally {
			if ((c != null) && (!c.isClosed())) {
				c.close();
			}
		}
	}
	
}
