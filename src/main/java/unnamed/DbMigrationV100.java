/*
 * Moves an old database to version 100. It sets a preference flag for a re-login tip, then reads
 * every row of TBL_THIRD_PARTY_ACC into a ThirdPartyAccountList. It packs that list with
 * MessagePack into a cache file, then drops and recreates every table. The read has to come before
 * the clear, because cleanDb drops the table being read. If reading or saving fails, the error is
 * logged and the clear still runs.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.msgpack.packer.Packer;

public class DbMigrationV100 {
	
	public void migrate(final Context ctx, final SQLiteDatabase db) {
		// The flag is committed first, whatever happens below, even when db is null.
		AppGlobals.getPreferences().edit().putBoolean("showAppUpdateReLoginTip", true).commit();
		
		if (db != null) {
			Cursor c = null;
			try {
				// The column order here is the index order readAccount relies on: accountType is
				// column 0 and updateStatus is column 9.
				c = db.rawQuery("SELECT T.'accountType',T.'userId',T.'userName',T.'nickName',T.'sign',T.'sign2',T.'sign3',T.'expiredTime',T.'isLogined',T.'updateStatus' FROM TBL_THIRD_PARTY_ACC T ", new String[]{});
				
				ThirdPartyAccountList tpList = readAccounts(c);
				// An empty table writes no cache file at all.
				if (tpList != null && !CollectionUtils.isEmpty(tpList.accounts)) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					Packer packer = MessagePackFactory.getInstance().createPacker(baos);
					try {
						packer.write(tpList);
						
						byte[] msgpack = baos.toByteArray();
						CacheFileUtils.save(msgpack, CacheFileUtils.filePath("cache_file_no_12"));
					} catch (Throwable ex) {
						Logger.error("Actuator", "dbupdate.v0_100 save", ex);
					} finally {
						CollectionUtils.closeQuietly(baos);
						CollectionUtils.closeQuietly(packer);
					}
				}
			} catch (Throwable ex) {
				// Catches errors from the query and from reading; the tables are cleared below
				// all the same.
				Logger.error("Actuator", "dbupdate.v0_100", ex);
			} finally {
				CollectionUtils.closeQuietly(c);
			}
			
			//打开老数据库会being clear
			MoneyMgrOpenHelper.cleanDb(db);
		}
	}
	
	
	/**
	 * Walks the cursor from its first row and adds one account per row, so no rows gives an empty
	 * list rather than null. The cursor is closed here, even when an exception is thrown.
	 */
	private ThirdPartyAccountList readAccounts(Cursor cursor) {
        try {
            ThirdPartyAccountList list = new ThirdPartyAccountList();
            list.accounts = new ArrayList<ThirdPartyAccount>();

            if (cursor.moveToFirst()) {
                do {
                    list.accounts.add(readAccount(cursor, 0));
                } while(cursor.moveToNext());
            }
            return list;
        } finally {
        	CollectionUtils.closeQuietly(cursor);
        }
    }

    /**
     * Maps columns offset to offset+9 onto the constructor in order. A NULL column becomes a null
     * field, and isLogined is true for any nonzero value, so 1 gives true and 0 gives false.
     */
    private ThirdPartyAccount readAccount(Cursor cursor, int offset) {
        return new ThirdPartyAccount(
        	cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0,
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9)
        );
    }
	
}
