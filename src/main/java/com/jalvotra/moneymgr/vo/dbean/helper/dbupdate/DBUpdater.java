/*
 * Applies migration steps in ascending order, from oldVersion up to newVersion. Each step is
 * guarded by the version reached so far, so one step leads into the next. A database below 100
 * first goes through the v0_100 Actuator, which resets it. After that, each step runs only when
 * the previous steps have brought the database to exactly that step's starting version.
 */
package com.jalvotra.moneymgr.vo.dbean.helper.dbupdate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalvotra.moneymgr.vo.dbean.helper.dbupdate.v0_100.Actuator;

public final class DBUpdater {

	private DBUpdater() {
	}

	public static void upgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
		// Example: for oldVersion 103 and newVersion 108, the checks for 100, 101 and 102 fail,
		// then the steps from 103→104 through 107→108 run in turn.
		int nowUpgradeVersion = oldVersion;
		if (newVersion >= 100 && nowUpgradeVersion < 100) {
			new Actuator().upgrade(context, db);
			nowUpgradeVersion = 100;
		}
		if (newVersion >= 101 && nowUpgradeVersion == 100) {
			new v100_101_Actuator().upgrade(context, db);
			nowUpgradeVersion = 101;
		}
		// 102 needs no schema change
		if (newVersion >= 102 && nowUpgradeVersion == 101) {
			nowUpgradeVersion = 102;
		}
		if (newVersion >= 103 && nowUpgradeVersion == 102) {
			new v102_103_Actuator().upgrade(context, db);
			nowUpgradeVersion = 103;
		}
		if (newVersion >= 104 && nowUpgradeVersion == 103) {
			new v103_104_Actuator().upgrade(context, db);
			nowUpgradeVersion = 104;
		}
		if (newVersion >= 105 && nowUpgradeVersion == 104) {
			new v104_105_Actuator().upgrade(context, db);
			nowUpgradeVersion = 105;
		}
		if (newVersion >= 106 && nowUpgradeVersion == 105) {
			new v105_106_Actuator().upgrade(context, db);
			nowUpgradeVersion = 106;
		}
		if (newVersion >= 107 && nowUpgradeVersion == 106) {
			new v106_107_Actuator().upgrade(context, db);
			nowUpgradeVersion = 107;
		}
		if(newVersion >= 108 && nowUpgradeVersion == 107){
			new V107_108_Actuator().upgrade(context, db);
		}
	}

}
