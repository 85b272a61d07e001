/*
 * Applies schema steps one after another. Each step runs only when ver equals the previous step's
 * result and newVersion reaches it, so a database at 101 upgraded to 104 passes through the empty
 * 102 step, then the 103 and 104 steps.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DbUpgrader {

	public static void upgrade(final Context context, final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
		int ver = oldVersion;

		// Anything below 100 goes through the migration, which clears the database, and then
		// continues through the later steps.
		if (newVersion >= 100 && ver < 100) {
			new DbMigrationV100().migrate(context, db);
			ver = 100;
		}

		if (newVersion >= 101 && ver == 100) {
			new AccountUpdateTimingUpgrader().upgrade(context, db);
			ver = 101;
		}

		if (newVersion >= 102 && ver == 101) {
			ver = 102;
		}

		if (newVersion >= 103 && ver == 102) {
			new EntryUpdateTipUpgrader().upgrade(context, db);
			ver = 103;
		}
		
		if (newVersion >= 104 && ver == 103) {
			new AddBrokerAvailableColumn().upgrade(context, db);
		}
	}
	
}
