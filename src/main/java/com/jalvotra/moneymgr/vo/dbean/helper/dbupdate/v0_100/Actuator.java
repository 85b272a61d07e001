/*
 * Migrates a database older than version 100 by saving its third-party accounts and then wiping
 * every table. The accounts are read from TBL_THIRD_PARTY_ACC into an OldAccountList. The list is
 * packed with MessagePack and written to a cache file before dropDB runs, since the drop destroys
 * that table. A preference flag is set before any of this.
 */
package com.jalvotra.moneymgr.vo.dbean.helper.dbupdate.v0_100;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvotra.moneymgr.vo.dbean.helper.CustomDaoMaster;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.msgpack.packer.Packer;

import unnamed.AppGlobals;
import unnamed.CacheFile;
import unnamed.CollectionUtils;
import unnamed.IntentExtras;
import unnamed.Logger;

public class Actuator {

	public void upgrade(Context context, SQLiteDatabase db) {
		// Set before any database work, so the flag is stored even when db is null or reading the
		// accounts fails.
		AppGlobals.getPreferences().edit().putBoolean("showAppUpdateReLoginTip", true).commit();
		if (db != null) {
			Cursor cursor = null;
			try {
				// The column order here is the order loadCurrent reads by index 0 to 9, so a
				// change to one needs the same change in the other.
				String sql = "SELECT T.'accountType',T.'userId',T.'userName',T.'nickName',T.'sign',T.'sign2',T.'sign3',T.'expiredTime',T.'isLogined',T.'updateStatus' FROM TBL_THIRD_PARTY_ACC T ";
				cursor = db.rawQuery(sql, new String[] {});
				OldAccountList old = loadAllAndCloseCursor(cursor);
				// An empty or unreadable account table writes no cache file.
				if (old != null && !CollectionUtils.isEmpty(old.accounts)) {
					ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
					Packer packer = IntentExtras.messagePack().createPacker(outputStream);
					try {
						packer.write(old);
						// The bytes are saved only after packer.write succeeds. A failure is
						// logged, and the migration still goes on to dropDB.
						CacheFile.save(outputStream.toByteArray(), CacheFile.path("cache_file_no_12"));
					} catch (Throwable e) {
						Logger.log("Actuator", "dbupdate.v0_100 save", e);
					} finally {
						CollectionUtils.close(outputStream);
						CollectionUtils.close(packer);
					}
				}
			} catch (Throwable e) {
				Logger.log("Actuator", "dbupdate.v0_100", e);
			} finally {
				CollectionUtils.close(cursor);
			}
			// Runs even when there are no accounts or they could not be read.
			CustomDaoMaster.CustomOpenHelper.dropDB(db);
		}
	}

	/**
	 * Returns a list that is never null and is empty when the query has no rows. The cursor is
	 * closed whether or not reading succeeds.
	 */
	private OldAccountList loadAllAndCloseCursor(Cursor cursor) {
		try {
			final OldAccountList mOldAccountList = new OldAccountList();
			mOldAccountList.accounts = new ArrayList<OldAccount>();
			if (cursor.moveToFirst()) {
				do {
					mOldAccountList.accounts.add(loadCurrent(cursor, 0));
				} while (cursor.moveToNext());
			}
			return mOldAccountList;
		} finally {
			CollectionUtils.close(cursor);
		}
	}

	/**
	 * Builds one OldAccount from the columns offset to offset+9. The sign, sign2 and sign3 columns
	 * fill password, token and freshToken. isLogined becomes true for any nonzero value. A NULL
	 * column stays null.
	 */
	private OldAccount loadCurrent(Cursor cursor, int offset) {
		final OldAccount entity = new OldAccount( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // accountType
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // password
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // token
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // freshToken
				cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // expiredTime
				cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isLogin
				cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // updateStatus
		);
		return entity;
	}

}
