package com.jalvotra.moneymgr.vo.dbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.MoneyMgrDaoSession;
import unnamed.FlowDetailEntity;

/**
 * greenDAO DAO that stores the flow details (FlowDetailEntity) in TBL_DETAIL_FLOW.
 */
public class DBeanFlowDetailDao extends AbstractDao<FlowDetailEntity, Long> {

    public static final String TABLENAME = "TBL_DETAIL_FLOW";

    /**
     * Properties of entity FlowDetailEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property idColumn = new Property(0, Long.class, "id", true, "_id");
        public final static Property accountIdColumn = new Property(1, long.class, "accountId", false, "accountId");
        public final static Property billIdColumn = new Property(2, Long.class, "billId", false, "billId");
        public final static Property categoryIdColumn = new Property(3, Integer.class, "categoryId", false, "categoryId");
        public final static Property currencyIdColumn = new Property(4, Long.class, "currencyId", false, "currencyId");
        public final static Property tradeDateColumn = new Property(5, long.class, "tradeDate", false, "tradeDate");
        public final static Property showAmountColumn = new Property(6, long.class, "showAmount", false, "showAmount");
        public final static Property computeAmountColumn = new Property(7, long.class, "computeAmount", false, "computeAmount");
        public final static Property accountNameColumn = new Property(8, String.class, "accountName", false, "accountName");
        public final static Property summaryColumn = new Property(9, String.class, "summary", false, "summary");
        public final static Property memoColumn = new Property(10, String.class, "memo", false, "memo");
        public final static Property isNewColumn = new Property(11, Boolean.class, "isNew", false, "isNew");
        public final static Property relationIdColumn = new Property(12, Long.class, "relationId", false, "relationId");
        public final static Property transChannelColumn = new Property(13, Integer.class, "transChannel", false, "transChannel");
    };

    public DBeanFlowDetailDao(DaoConfig config) {
        super(config);
    }

    public DBeanFlowDetailDao(DaoConfig config, MoneyMgrDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TBL_DETAIL_FLOW' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'accountId' INTEGER NOT NULL ," + // 1: accountId
                "'billId' INTEGER ," + // 2: billId
                "'categoryId' INTEGER ," + // 3: categoryId
                "'currencyId' INTEGER ," + // 4: currencyId
                "'tradeDate' INTEGER NOT NULL ," + // 5: tradeDate
                "'showAmount' INTEGER NOT NULL ," + // 6: showAmount
                "'computeAmount' INTEGER NOT NULL ," + // 7: computeAmount
                "'accountName' TEXT ," + // 8: accountName
                "'summary' TEXT ," + // 9: summary
                "'memo' TEXT ," + // 10: memo
                "'isNew' INTEGER ," + // 11: isNew
                "'relationId' INTEGER ," + // 12: relationId
                "'transChannel' INTEGER);"); // 13: transChannel
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TBL_DETAIL_FLOW'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FlowDetailEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAccountId());

        Long billId = entity.getBillId();
        if (billId != null) {
            stmt.bindLong(3, billId);
        }

        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(4, categoryId);
        }

        Long currencyId = entity.getCurrencyId();
        if (currencyId != null) {
            stmt.bindLong(5, currencyId);
        }
        stmt.bindLong(6, entity.getTradeDate());
        stmt.bindLong(7, entity.getShowAmount());
        stmt.bindLong(8, entity.getComputeAmount());

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(9, accountName);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(10, summary);
        }

        String memo = entity.getLocation();
        if (memo != null) {
            stmt.bindString(11, memo);
        }

        Boolean isNew = entity.getIsNew();
        if (isNew != null) {
            stmt.bindLong(12, isNew ? 1L: 0L);
        }

        Long relationId = entity.getRelationId();
        if (relationId != null) {
            stmt.bindLong(13, relationId);
        }

        Integer transChannel = entity.getTransChannel();
        if (transChannel != null) {
            stmt.bindLong(14, transChannel);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FlowDetailEntity readEntity(Cursor cursor, int offset) {
        FlowDetailEntity entity = new FlowDetailEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // billId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // categoryId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // currencyId
            cursor.getLong(offset + 5), // tradeDate
            cursor.getLong(offset + 6), // showAmount
            cursor.getLong(offset + 7), // computeAmount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // accountName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // summary
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // memo
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isNew
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // relationId
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // transChannel
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FlowDetailEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.getLong(offset + 1));
        entity.setBillId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCategoryId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCurrencyId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTradeDate(cursor.getLong(offset + 5));
        entity.setShowAmount(cursor.getLong(offset + 6));
        entity.setComputeAmount(cursor.getLong(offset + 7));
        entity.setAccountName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSummary(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocation(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsNew(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setRelationId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setTransChannel(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FlowDetailEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FlowDetailEntity entity) {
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
