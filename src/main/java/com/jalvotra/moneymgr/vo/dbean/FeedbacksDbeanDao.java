/*
 * Maps Feedback objects to the TBL_FEEDBACK SQLite table via greenDAO's AbstractDao. Writing goes
 * through bindStatement, and reading goes through readFeedback for a new object or fillFeedback
 * for an existing one. Both sides use the same six-column order: uuid, content, contentType,
 * createTime, isFromSelf, isPush. The accessor pairs are fixed here: getContent/setContent carry
 * the uuid key, getContact/setContact the content column, getType/setType contentType,
 * getCreatedTime/setCreatedTime createTime, getRead/setRead isFromSelf, and getReplied/setReplied
 * isPush.
 */
package com.jalvotra.moneymgr.vo.dbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.MoneyMgrDaoSession;
import unnamed.Feedback;

public class FeedbacksDbeanDao extends AbstractDao {

	public static final String TABLENAME = "TBL_FEEDBACK";

	public FeedbacksDbeanDao(DaoConfig config, MoneyMgrDaoSession daoSession) {
		super(config, daoSession);
	}

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Only uuid and content are NOT NULL; the other four columns accept NULL, which the
		// Integer, Long and Boolean wrapper fields carry as null.
		db.execSQL("CREATE TABLE " + constraint + "'TBL_FEEDBACK' ("
				+ "'uuid' TEXT PRIMARY KEY NOT NULL ,"
				+ // 0: uuid
				"'content' TEXT NOT NULL ,"
				+ // 1: content
				"'contentType' INTEGER," + // 2: contentType
				"'createTime' INTEGER," + // 3: createTime
				"'isFromSelf' INTEGER," + // 4: isFromSelf
				"'isPush' INTEGER);"); // 5: isPush
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "'TBL_FEEDBACK'";
		db.execSQL(sql);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Object entity) {
		bindStatement(stmt, (Feedback) entity);
	}

	protected void bindStatement(SQLiteStatement stmt, Feedback entity) {
		// Clearing earlier bindings makes each skipped null field go in as SQL NULL.
		stmt.clearBindings();

		String uuid = entity.getContent();
		if (uuid != null) {
			stmt.bindString(1, uuid);
		}
		// This bind has no null check: the content column is NOT NULL and Android's bindString
		// rejects a null argument, so getContact must return a value.
		stmt.bindString(2, entity.getContact());

		Integer contentType = entity.getType();
		if (contentType != null) {
			stmt.bindLong(3, contentType);
		}

		Long createTime = entity.getCreatedTime();
		if (createTime != null) {
			stmt.bindLong(4, createTime);
		}

		Boolean isFromSelf = entity.getRead();
		if (isFromSelf != null) {
			// Booleans are stored as 1 for true and 0 for false, and a null value skips the bind
			// and leaves NULL.
			stmt.bindLong(5, isFromSelf ? 1l : 0l);
		}

		Boolean isPush = entity.getReplied();
		if (isPush != null) {
			stmt.bindLong(6, isPush ? 1l : 0l);
		}
	}

	/* (non-Javadoc)
	 * @see de.greenrobot.dao.AbstractDao#getKey(java.lang.Object)
	 */
	@Override
	public Object getKey(Object entity) {
		return keyOf((Feedback) entity);
	}

	/* (non-Javadoc)
	 * @see de.greenrobot.dao.AbstractDao#readEntity(android.database.Cursor, int)
	 */
	@Override
	public Object readEntity(Cursor cursor, int offset) {
		return readFeedback(cursor, offset);
	}

	/* (non-Javadoc)
	 * @see de.greenrobot.dao.AbstractDao#readEntity(android.database.Cursor, java.lang.Object, int)
	 */
	@Override
	public void readEntity(Cursor cursor, Object entity, int offset) {
		fillFeedback(cursor, (Feedback)entity, offset);
	}

	/* (non-Javadoc)
	 * @see de.greenrobot.dao.AbstractDao#readKey(android.database.Cursor, int)
	 */
	@Override
	public Object readKey(Cursor cursor, int offset) {
		return readKeyValue(cursor, offset);
	}

	/* (non-Javadoc)
	 * @see de.greenrobot.dao.AbstractDao#updateKeyAfterInsert(java.lang.Object, long)
	 */
	@Override
	protected Object updateKeyAfterInsert(Object entity, long rowId) {
		return keyAfterInsert((Feedback)entity, rowId);
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	/**
	 * Reads only column offset+0, the uuid key, without building an entity.
	 */
	public String readKeyValue(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/**
	 * Booleans read back as getShort != 0, so any nonzero value such as 2 becomes true, while a
	 * NULL column yields null rather than false; content uses getString with no null check because
	 * its column is NOT NULL.
	 */
	public Feedback readFeedback(Cursor cursor, int offset) {
		Feedback entity = new Feedback(
				cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
				cursor.getString(offset + 1), // content
				cursor.isNull(offset + 2) ? null : Integer.valueOf(cursor.getInt(offset + 2)), // contentType
				cursor.isNull(offset + 3) ? null : Long.valueOf(cursor.getLong(offset + 3)), // createTime
				cursor.isNull(offset + 4) ? null
						: Boolean.valueOf(cursor.getShort(offset + 4) != 0), // isFromSelf
				cursor.isNull(offset + 5) ? null
						: Boolean.valueOf(cursor.getShort(offset + 5) != 0) // isPush
		);
		return entity;
	}

	public void fillFeedback(Cursor cursor, Feedback entity, int offset) {
		entity.setContent(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setContact(cursor.getString(offset + 1));
		entity.setType(cursor.isNull(offset + 2) ? null : Integer.valueOf(cursor.getInt(offset + 2)));
		entity.setCreatedTime(cursor.isNull(offset + 3) ? null : Long.valueOf(cursor.getLong(offset + 3)));
		entity.setRead(cursor.isNull(offset + 4) ? null : Boolean.valueOf(cursor.getShort(offset + 4) != 0));
		entity.setReplied(cursor.isNull(offset + 5) ? null : Boolean.valueOf(cursor.getShort(offset + 5) != 0));
	}

	/**
	 * rowId is ignored because the key is the text uuid the entity already carries, read via
	 * getContent.
	 */
	protected String keyAfterInsert(Feedback entity, long rowId) {
		return entity.getContent();
	}

	/**
	 * Returns null for a null entity; otherwise returns the same getContent value that
	 * bindStatement binds as the primary key.
	 */
	public String keyOf(Feedback entity) {
		return (entity != null) ? entity.getContent() : null;
	}
}
