package com.jalvotra.moneymgr.vo.dbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.AccountRecord;
import unnamed.MoneyMgrDaoSession;

/**
 * greenDAO DAO that stores the online-banking login traces (AccountRecord) in TBL_LOGIN_TRACK.
 */
public class DBeanLoginTrackDao extends AbstractDao<AccountRecord, Long> {

    public static final String TABLENAME = "TBL_LOGIN_TRACK";

    /**
     * Properties of entity AccountRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LogonTime = new Property(1, long.class, "loginTime", false, "loginTime");
        public final static Property EntryName = new Property(2, String.class, "entryName", false, "entryName");
        public final static Property BankName = new Property(3, String.class, "bankName", false, "bankName");
    };

    public DBeanLoginTrackDao(DaoConfig config) {
        super(config);
    }

    public DBeanLoginTrackDao(DaoConfig config, MoneyMgrDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TBL_LOGIN_TRACK' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'loginTime' INTEGER NOT NULL ," + // 1: loginTime
                "'entryName' TEXT ," + // 2: entryName
                "'bankName' TEXT);"); // 3: bankName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TBL_LOGIN_TRACK'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AccountRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLoginTime());

        String entryName = entity.getEntryName();
        if (entryName != null) {
            stmt.bindString(3, entryName);
        }

        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(4, bankName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AccountRecord readEntity(Cursor cursor, int offset) {
        AccountRecord entity = new AccountRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // loginTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // entryName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // bankName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccountRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginTime(cursor.getLong(offset + 1));
        entity.setEntryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBankName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AccountRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AccountRecord entity) {
        if(entity != null) {
            return entity.getId();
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
