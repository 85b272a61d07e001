package com.jalvotra.moneymgr.vo.dbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.MoneyMgrDaoSession;

/**
 * greenDAO DAO that stores the warning prompts shown for accounts (DBeanAccountWarnPrompt) in
 * TBL_ACCOUNT_WARN_PROMPT. There is at most one row per account type and account id; saving
 * the same pair again replaces it. EntryUpdateTipUpgrader binds the first five properties by
 * ordinal, so their order must stay.
 */
public class DBeanAccountWarnPromptDao extends AbstractDao<DBeanAccountWarnPrompt, Void> {

    public static final String TABLENAME = "TBL_ACCOUNT_WARN_PROMPT";

    /**
     * Properties of entity DBeanAccountWarnPrompt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property AccountType = new Property(0, int.class, "accountType", false, "accountType");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "accountId");
        public final static Property WarnPrompt = new Property(2, String.class, "warnPrompt", false, "warnPrompt");
        public final static Property IsHide = new Property(3, boolean.class, "isHide", false, "isHide");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "createTime");
    };

    public DBeanAccountWarnPromptDao(DaoConfig config) {
        super(config);
    }

    public DBeanAccountWarnPromptDao(DaoConfig config, MoneyMgrDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TBL_ACCOUNT_WARN_PROMPT' (" + //
                "'accountType' INTEGER NOT NULL ," + // 0: accountType
                "'accountId' TEXT NOT NULL ," + // 1: accountId
                "'warnPrompt' TEXT ," + // 2: warnPrompt
                "'isHide' INTEGER NOT NULL ," + // 3: isHide
                "'createTime' INTEGER NOT NULL);"); // 4: createTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TBL_ACCOUNT_WARN_PROMPT_ACCOUNTTYPE_ACCOUNTID ON TBL_ACCOUNT_WARN_PROMPT" +
                " (accountType,accountId);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TBL_ACCOUNT_WARN_PROMPT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBeanAccountWarnPrompt entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAccountType());
        stmt.bindString(2, entity.getAccountId());

        String warnPrompt = entity.getWarnPrompt();
        if (warnPrompt != null) {
            stmt.bindString(3, warnPrompt);
        }
        stmt.bindLong(4, entity.getIsHide() ? 1L: 0L);
        stmt.bindLong(5, entity.getCreateTime());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DBeanAccountWarnPrompt readEntity(Cursor cursor, int offset) {
        DBeanAccountWarnPrompt entity = new DBeanAccountWarnPrompt( //
            cursor.getInt(offset + 0), // accountType
            cursor.getString(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // warnPrompt
            cursor.getShort(offset + 3) != 0, // isHide
            cursor.getLong(offset + 4) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBeanAccountWarnPrompt entity, int offset) {
        entity.setAccountType(cursor.getInt(offset + 0));
        entity.setAccountId(cursor.getString(offset + 1));
        entity.setWarnPrompt(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsHide(cursor.getShort(offset + 3) != 0);
        entity.setCreateTime(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(DBeanAccountWarnPrompt entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(DBeanAccountWarnPrompt entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
