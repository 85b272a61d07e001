/*
 * Connects the DaoMaster table set to Android's SQLiteOpenHelper lifecycle at schema version 108.
 * A new database gets every table created. An upgrade is handed to DBUpdater for stepwise
 * migration. A downgrade drops and recreates all tables, so stored data is lost.
 */
package com.jalvotra.moneymgr.vo.dbean.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvotra.moneymgr.vo.dbean.DaoMaster;
import com.jalvotra.moneymgr.vo.dbean.helper.dbupdate.DBUpdater;

import unnamed.Logger;

public class CustomDaoMaster extends DaoMaster {

	public static class CustomOpenHelper extends SQLiteOpenHelper {

		private Context mContext;

		public CustomOpenHelper(Context context) {
			// SQLiteOpenHelper passes the 108 given here to onUpgrade as newVersion, and
			// DBUpdater's last step ends at 108.
			super(context, Config.DB_NAME, null, 108);
			mContext = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Logger.log(Config.LOG_TAG, "Creating tables for schema version " + 108);
			DaoMaster.createAllTables(db, false);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Logger.log(Config.LOG_TAG, "upgradeing schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			DBUpdater.upgrade(mContext, db, oldVersion, newVersion);
		}

		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Logger.log(Config.LOG_TAG, "downgradeing schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			// Downgrade keeps no data: every table is dropped, then onCreate builds the current
			// schema again.
			dropAllTables(db, true);
			onCreate(db);
		}

		/**
		 * Static so that a migration step can reset the db it was handed without an open helper
		 * instance; the v0_100 Actuator relies on this.
		 */
		public static void dropDB(SQLiteDatabase db) {
			Logger.log(Config.LOG_TAG, "clean db");
			dropAllTables(db, true);
			createAllTables(db, false);
		}

	}

	public CustomDaoMaster(SQLiteDatabase db) {
		super(db);
	}

}
