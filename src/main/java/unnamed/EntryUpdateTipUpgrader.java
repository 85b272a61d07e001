/*
 * Migrates rows from TBL_NBK_ENTRY_UPDATE_TIP into TBL_ACCOUNT_WARN_PROMPT, then drops the old
 * table. upgrade resets a profile row, creates three tables if absent, reads each old row with
 * readEntryUpdateTip, converts valid rows to DBeanAccountWarnPrompt and hands them to
 * insertWarnPrompts. That method takes its column list from the DAO's property definitions via
 * getDaoProperties and binds each row with bindWarnPrompt, so both rely on the same ordinal order.
 * Read and insert failures are logged or printed, not rethrown.
 */
package unnamed;

import com.jalvotra.moneymgr.vo.dbean.DBeanAccountWarnPrompt;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalvotra.moneymgr.vo.dbean.DBeanAccountWarnPromptDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanBrokerDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanBrokerLoginTypeDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.TableStatements;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class EntryUpdateTipUpgrader {

	public void upgrade(Context deviceContext, SQLiteDatabase sqLiteDatabase) {
		// 版本 102 到 103 升级模块
		// TBL_NBK_ENTRY_UPDATE_TIP 的数据迁移到 TBL_ACCOUNT_WARN_PROMPT 后废弃
		if (sqLiteDatabase != null) {
			int versionCode = 11012;
			// Sets value to '0' on the TBL_PROFILE row whose _id equals versionCode; this runs
			// outside the try, so an SQL error here propagates to the caller.
			sqLiteDatabase.execSQL("UPDATE TBL_PROFILE set value = '0' where _id = " + versionCode);

			// 预先创建表
			DBeanBrokerDao.createTable(sqLiteDatabase, true);
			DBeanBrokerLoginTypeDao.createTable(sqLiteDatabase, true);
			DBeanAccountWarnPromptDao.createTable(sqLiteDatabase, true);

			Cursor cursor = null;
			ArrayList<DBeanAccountWarnPrompt> settingEntries = null;
			try {
				// The selected column order must match offsets 0 to 3 read by readEntryUpdateTip.
				cursor = sqLiteDatabase
						.rawQuery(
								""
										+ "SELECT T.'entryId',T.'msg',T.'isHide',T.'createTime' "
										+ "FROM TBL_NBK_ENTRY_UPDATE_TIP T ",
								new String[] {});
				// 读取数据
				ArrayList<EntryUpdateTip> entryUpdateTipList = readEntryUpdateTips(cursor);
				// 转换数据结构
				if (!CollectionUtils.isEmpty(entryUpdateTipList)) {
					settingEntries = new ArrayList<>();
					for (EntryUpdateTip entryUpdateTip : entryUpdateTipList) {
						// Rows with a missing or non-positive entryId are dropped, for example
						// entryId 0; kept rows pass entryId as a string, with the constant 2 as
						// first argument.
						if (entryUpdateTip == null || entryUpdateTip.entryId == null
								|| entryUpdateTip.entryId <= 0) {
							continue;
						}
						settingEntries.add(
								new DBeanAccountWarnPrompt(2,
										entryUpdateTip.entryId.toString(), entryUpdateTip.msg,
										entryUpdateTip.isHide, entryUpdateTip.createTime));
					}
				}
			} catch (Throwable e) {
				// If reading fails, settingEntries stays null and nothing is inserted; if
				// conversion fails midway, the rows already converted are still inserted below.
				Logger.error("Actuator", "dbupdate.v102_103", e);
			} finally {
				// 关闭 cursor
				CollectionUtils.closeQuietly(cursor);
			}

			// 转移数据到新表
			if (!CollectionUtils.isEmpty(settingEntries)) {
				insertWarnPrompts(sqLiteDatabase, settingEntries);
			}

			// 删掉旧表
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS TBL_NBK_ENTRY_UPDATE_TIP");
		}
	}

	/**
	 * 通过 {@link SQLiteStatement} 插入
	 */
	private void insertWarnPrompts(SQLiteDatabase sqLiteDatabase,
			Iterable<DBeanAccountWarnPrompt> settingEntries) {
		try {
			// 通过表定义获取字段
			Property[] properties = getDaoProperties(DBeanAccountWarnPromptDao.class);

			// 作为插入部分
			String[] sqlColumns = new String[properties.length];
			List<String> sqlPks = new ArrayList<>();
			String[] sqlPksArray = null;
			// 记录字段
			for (int i = 0; i < properties.length; i++) {
				Property property = properties[i];
				sqlColumns[i] = property.columnName;
				if (property.primaryKey) {
					sqlPks.add(property.columnName);
				}
			}
			sqlPksArray = sqlPks.toArray(new String[sqlPks.size()]);

			TableStatements tableStatements = new TableStatements(sqLiteDatabase,
					"TBL_ACCOUNT_WARN_PROMPT", sqlColumns, sqlPksArray);

			SQLiteStatement sqLiteStatement = tableStatements.getInsertStatement();

			// One prepared insert statement is reused for every row; a failure stops the remaining
			// inserts and is printed, not rethrown.
			for (DBeanAccountWarnPrompt settingEntry : settingEntries) {
				bindWarnPrompt(sqLiteStatement, settingEntry);
				sqLiteStatement.executeInsert();
			}
		} catch (Throwable ex) {
			// 跳过
			ex.printStackTrace();
		}

	}

	/**
	 * Clearing first keeps values from the previous row from leaking in. A null warnPrompt leaves
	 * position 3 unbound, which SQLite inserts as NULL; isHide is stored as 1 or 0.
	 */
	protected void bindWarnPrompt(SQLiteStatement stmt, DBeanAccountWarnPrompt entry) {
		stmt.clearBindings();

		stmt.bindLong(1, entry.getAccountType());
		stmt.bindString(2, entry.getAccountId());

		String detail = entry.getWarnPrompt();
		if (detail != null) {
			stmt.bindString(3, detail);
		}
		stmt.bindLong(4, entry.getIsHide() ? 1L : 0L);
		stmt.bindLong(5, entry.getCreateTime());
	}

	/**
	 * 读取记录
	 */
	private ArrayList<EntryUpdateTip> readEntryUpdateTips(Cursor cursor) {
		// Closes the cursor in finally whether reading succeeds or throws; an empty result makes
		// moveToFirst return false, giving an empty list.
		try {
			ArrayList<EntryUpdateTip> entryUpdateTipList = new ArrayList<>();
			if (cursor.moveToFirst()) {
				do {
					entryUpdateTipList.add(readEntryUpdateTip(cursor, 0));
				} while (cursor.moveToNext());
			}
			return entryUpdateTipList;
		} finally {
			CollectionUtils.closeQuietly(cursor);
		}
	}

	/**
	 * 读取记录
	 */
	private EntryUpdateTip readEntryUpdateTip(Cursor cursor, int offset) {
		// Reads columns offset to offset+3; SQL NULL entryId or msg becomes null, and any nonzero
		// isHide value becomes true.
		EntryUpdateTip entity = new EntryUpdateTip();
		entity.entryId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
		entity.msg = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
		entity.isHide = cursor.getShort(offset + 2) != 0;
		entity.createTime = cursor.getLong(offset + 3);
		return entity;
	}

	/**
	 * Finds the DAO's nested Properties class by name and keeps each public static field holding a
	 * Property, placing it at its ordinal. With n properties the ordinals must be exactly 0 to
	 * n-1: a repeat throws DaoException and an ordinal of n or more overflows the array; ordinals
	 * 0 to 4, for example, fill a length-5 array.
	 */
	private static Property[] getDaoProperties(Class<? extends AbstractDao<?, ?>> clazz)
			throws ClassNotFoundException, IllegalAccessException {
		Class<?> propertiesClass = Class.forName(clazz.getName() + "$Properties");
		Field[] fields = propertiesClass.getDeclaredFields();
		ArrayList<Property> properties = new ArrayList<>();
		for (Field field : fields) {
			int mask = Modifier.STATIC | Modifier.PUBLIC;
			if ((field.getModifiers() & mask) == mask) {
				Object staticFieldValue = field.get(null);
				if (staticFieldValue instanceof Property) {
					properties.add((Property) staticFieldValue);
				}
			}
		}
		Property[] result = new Property[properties.size()];
		for (Property property : properties) {
			if (result[property.ordinal] != null) {
				throw new DaoException("Duplicate property ordinals");
			}
			result[property.ordinal] = property;
		}
		return result;
	}

}
