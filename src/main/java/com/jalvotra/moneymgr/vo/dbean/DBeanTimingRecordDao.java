/*
 * Maps ReminderRecord objects to the TBL_TIMING_RECORD SQLite table through greenDAO's
 * AbstractDao. The static methods create and drop the table, bindStatement writes an entity's key
 * and recordYmd into a prepared statement, and the read methods build or refill an entity from a
 * cursor row. Column positions are fixed: key is column 0 (bind index 1) and recordYmd is column 1
 * (bind index 2), matching the ordinals in the Properties class. The key is a caller-chosen
 * string, so a generated row ID never becomes the key.
 */
package com.jalvotra.moneymgr.vo.dbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.ReminderRecord;
import unnamed.MoneyMgrDaoSession;

public class DBeanTimingRecordDao extends AbstractDao {

    public static final String TABLENAME = "TBL_TIMING_RECORD";

    public DBeanTimingRecordDao(DaoConfig config, MoneyMgrDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, repeated setup calls leave an existing table untouched instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TBL_TIMING_RECORD' (" +
                "'key' TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "'recordYmd' INTEGER NOT NULL );"); // 1: recordYmd
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TBL_TIMING_RECORD'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindStatement(stmt, (ReminderRecord) entity);
    }

    protected void bindStatement(SQLiteStatement stmt, ReminderRecord entity) {
        // Clearing first means no value from an earlier binding remains; a null key leaves index 1
        // as NULL, which the NOT NULL primary key column rejects, so callers must set a key before
        // inserting.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        // recordYmd is a primitive int, so it is always bound, widened to long.
        stmt.bindLong(2, entity.getRecordYmd());
    }

    /* (non-Javadoc)
     * @see de.greenrobot.dao.AbstractDao#getKey(java.lang.Object)
     */
    @Override
    public Object getKey(Object entity) {
        return keyOf((ReminderRecord) entity);
    }


    /* (non-Javadoc)
     * @see de.greenrobot.dao.AbstractDao#readEntity(android.database.Cursor, int)
     */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readTimingRecord(cursor, offset);
    }

    /* (non-Javadoc)
     * @see de.greenrobot.dao.AbstractDao#readEntity(android.database.Cursor, java.lang.Object, int)
     */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        fillTimingRecord(cursor, (ReminderRecord)entity, offset);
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
        return keyAfterInsert((ReminderRecord)entity, rowId);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Offset is the entity's first column in the cursor row; for example, with offset 3 the key
     * comes from column 3 and recordYmd from column 4.
     */
    public String readKeyValue(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    public ReminderRecord readTimingRecord(Cursor cursor, int offset) {
        // recordYmd is read with getInt and no null check, since its column is NOT NULL.
        ReminderRecord entity = new ReminderRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.getInt(offset + 1) // recordYmd
        );
        return entity;
    }

    /**
     * Overwrites both fields of an existing entity in place; this is the path taken by the
     * three-argument readEntity.
     */
    public void fillTimingRecord(Cursor cursor, ReminderRecord entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRecordYmd(cursor.getInt(offset + 1));
    }

    /**
     * rowId is ignored: the key is text supplied by the entity, so the key after insert is the one
     * it already held.
     */
    protected String keyAfterInsert(ReminderRecord entity, long rowId) {
        return entity.getKey();
    }

    public String keyOf(ReminderRecord entity) {
        // A null entity yields a null key rather than an exception.
        return (entity != null) ? entity.getKey() : null;
    }
}
