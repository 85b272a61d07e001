package com.jalvotra.moneymgr.vo.dbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import unnamed.BankEntry;
import unnamed.MoneyMgrDaoSession;

/**
 * greenDAO DAO that stores the login input types of the online-banking banks (BankEntry) in
 * TBL_NBK_INPUT_TYPE_INFO. A bank has at most one row per type; saving the same bank id and
 * type again replaces the row.
 */
public class DBeanNBKInputTypeInfoDao extends AbstractDao<BankEntry, Void> {

    public static final String TABLENAME = "TBL_NBK_INPUT_TYPE_INFO";

    /**
     * Properties of entity BankEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property NbkBankId = new Property(0, long.class, "nbkBankId", false, "nbkBankId");
        public final static Property Type = new Property(1, int.class, "type", false, "type");
        public final static Property AccHint = new Property(2, String.class, "accHint", false, "accHint");
        public final static Property PwdHint = new Property(3, String.class, "pwdHint", false, "pwdHint");
        public final static Property ParseRule = new Property(4, String.class, "parseRule", false, "parseRule");
        public final static Property IsAvailable = new Property(5, Boolean.class, "isAvailable", false, "isAvailable");
    };

    private Query<BankEntry> bankRecord_EntriesQuery;

    public DBeanNBKInputTypeInfoDao(DaoConfig config) {
        super(config);
    }

    public DBeanNBKInputTypeInfoDao(DaoConfig config, MoneyMgrDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TBL_NBK_INPUT_TYPE_INFO' (" + //
                "'nbkBankId' INTEGER NOT NULL ," + // 0: nbkBankId
                "'type' INTEGER NOT NULL ," + // 1: type
                "'accHint' TEXT ," + // 2: accHint
                "'pwdHint' TEXT ," + // 3: pwdHint
                "'parseRule' TEXT ," + // 4: parseRule
                "'isAvailable' INTEGER);"); // 5: isAvailable
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TBL_NBK_INPUT_TYPE_INFO_NBKBANKID_TYPE ON TBL_NBK_INPUT_TYPE_INFO" +
                " (nbkBankId,type);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TBL_NBK_INPUT_TYPE_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BankEntry entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getType());

        String accHint = entity.getTitle();
        if (accHint != null) {
            stmt.bindString(3, accHint);
        }

        String pwdHint = entity.getAccount();
        if (pwdHint != null) {
            stmt.bindString(4, pwdHint);
        }

        String parseRule = entity.getRemark();
        if (parseRule != null) {
            stmt.bindString(5, parseRule);
        }

        Boolean isAvailable = entity.getEnabled();
        if (isAvailable != null) {
            stmt.bindLong(6, isAvailable ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BankEntry readEntity(Cursor cursor, int offset) {
        BankEntry entity = new BankEntry( //
            cursor.getLong(offset + 0), // nbkBankId
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accHint
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pwdHint
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // parseRule
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isAvailable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BankEntry entity, int offset) {
        entity.setNbkBankId(cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setAccHint(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPwdHint(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParseRule(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnabled(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(BankEntry entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BankEntry entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "entries" to-many relationship of BankRecord. */
    public List<BankEntry> _queryBankRecord_Entries(Long nbkBankId) {
        synchronized (this) {
            if (bankRecord_EntriesQuery == null) {
                QueryBuilder<BankEntry> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.NbkBankId.eq(null));
                bankRecord_EntriesQuery = queryBuilder.build();
            }
        }
        Query<BankEntry> query = bankRecord_EntriesQuery.forCurrentThread();
        query.setParameter(0, nbkBankId);
        return query.list();
    }

}
