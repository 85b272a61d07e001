package com.jalvotra.moneymgr.vo.dbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.CountedRecord;
import unnamed.MoneyMgrDaoSession;

/**
 * greenDAO DAO that stores, per account, how many updates were counted and when the last one
 * was recorded (CountedRecord), in TBL_ACCOUNT_UPDATE_TIMING_RECORD.
 */
public class DBeanAccountUpdateTimingRecordDao extends AbstractDao<CountedRecord, Long> {

    public static final String TABLENAME = "TBL_ACCOUNT_UPDATE_TIMING_RECORD";

    /**
     * Properties of entity CountedRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property AccountId = new Property(0, Long.class, "accountId", true, "accountId");
        public final static Property RecordCount = new Property(1, int.class, "recordCount", false, "recordCount");
        public final static Property RecordTime = new Property(2, long.class, "recordTime", false, "recordTime");
    };

    public DBeanAccountUpdateTimingRecordDao(DaoConfig config) {
        super(config);
    }

    public DBeanAccountUpdateTimingRecordDao(DaoConfig config, MoneyMgrDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TBL_ACCOUNT_UPDATE_TIMING_RECORD' (" + //
                "'accountId' INTEGER PRIMARY KEY ," + // 0: accountId
                "'recordCount' INTEGER NOT NULL ," + // 1: recordCount
                "'recordTime' INTEGER NOT NULL);"); // 2: recordTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TBL_ACCOUNT_UPDATE_TIMING_RECORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CountedRecord entity) {
        stmt.clearBindings();

        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(1, accountId);
        }
        stmt.bindLong(2, entity.getRecordCount());
        stmt.bindLong(3, entity.getRecordTime());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CountedRecord readEntity(Cursor cursor, int offset) {
        CountedRecord entity = new CountedRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // accountId
            cursor.getInt(offset + 1), // recordCount
            cursor.getLong(offset + 2) // recordTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CountedRecord entity, int offset) {
        entity.setAccountId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordCount(cursor.getInt(offset + 1));
        entity.setRecordTime(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CountedRecord entity, long rowId) {
        entity.setAccountId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CountedRecord entity) {
        if(entity != null) {
            return entity.getAccountId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
