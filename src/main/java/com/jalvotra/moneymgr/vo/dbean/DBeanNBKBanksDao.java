package com.jalvotra.moneymgr.vo.dbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.BankRecord;
import unnamed.MoneyMgrDaoSession;

/**
 * greenDAO DAO that stores the online-banking banks (BankRecord) in TBL_NBK_BANKS. A loaded
 * record gets the session, so that its input types can be read on demand.
 */
public class DBeanNBKBanksDao extends AbstractDao<BankRecord, Long> {

    public static final String TABLENAME = "TBL_NBK_BANKS";

    /**
     * Properties of entity BankRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property IdColumn = new Property(0, Long.class, "id", true, "_id");
        public final static Property BankNameColumn = new Property(1, String.class, "bankName", false, "bankName");
        public final static Property PhoneColumn = new Property(2, String.class, "phone", false, "phone");
        public final static Property OrderNoColumn = new Property(3, int.class, "orderNo", false, "orderNo");
        public final static Property IsAvailableColumn = new Property(4, boolean.class, "isAvailable", false, "isAvailable");
        public final static Property HasSmsCaptchaColumn = new Property(5, boolean.class, "hasSmsCaptcha", false, "hasSmsCaptcha");
    };

    private MoneyMgrDaoSession daoSession;

    public DBeanNBKBanksDao(DaoConfig config) {
        super(config);
    }

    public DBeanNBKBanksDao(DaoConfig config, MoneyMgrDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TBL_NBK_BANKS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'bankName' TEXT ," + // 1: bankName
                "'phone' TEXT ," + // 2: phone
                "'orderNo' INTEGER NOT NULL ," + // 3: orderNo
                "'isAvailable' INTEGER NOT NULL ," + // 4: isAvailable
                "'hasSmsCaptcha' INTEGER NOT NULL);"); // 5: hasSmsCaptcha
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TBL_NBK_BANKS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BankRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bankName = entity.getName();
        if (bankName != null) {
            stmt.bindString(2, bankName);
        }

        String phone = entity.getCode();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        stmt.bindLong(4, entity.getSortOrder());
        stmt.bindLong(5, entity.isVisible() ? 1L: 0L);
        stmt.bindLong(6, entity.isFavorite() ? 1L: 0L);
    }

    @Override
    protected void attachEntity(BankRecord entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BankRecord readEntity(Cursor cursor, int offset) {
        BankRecord entity = new BankRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bankName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.getInt(offset + 3), // orderNo
            cursor.getShort(offset + 4) != 0, // isAvailable
            cursor.getShort(offset + 5) != 0 // hasSmsCaptcha
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BankRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBankName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderNo(cursor.getInt(offset + 3));
        entity.setAvailable(cursor.getShort(offset + 4) != 0);
        entity.setHasSmsCaptcha(cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BankRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BankRecord entity) {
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
