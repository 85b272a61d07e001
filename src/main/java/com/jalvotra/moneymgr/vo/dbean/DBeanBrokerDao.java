package com.jalvotra.moneymgr.vo.dbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.BrokerEntity;
import unnamed.MoneyMgrDaoSession;

/**
 * greenDAO DAO that stores the brokers (BrokerEntity) in TBL_BROKER, keyed by broker id. A
 * loaded broker gets the session, so that its login types can be read on demand.
 */
public class DBeanBrokerDao extends AbstractDao<BrokerEntity, String> {

    public static final String TABLENAME = "TBL_BROKER";

    /**
     * Properties of entity BrokerEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property BrokerId = new Property(0, String.class, "brokerId", true, "brokerId");
        public final static Property BrokerName = new Property(1, String.class, "brokerName", false, "brokerName");
        public final static Property OrderNo = new Property(2, int.class, "orderNo", false, "orderNo");
        public final static Property IsAvailable = new Property(3, Boolean.class, "isAvailable", false, "isAvailable");
    };

    private MoneyMgrDaoSession daoSession;

    public DBeanBrokerDao(DaoConfig config) {
        super(config);
    }

    public DBeanBrokerDao(DaoConfig config, MoneyMgrDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TBL_BROKER' (" + //
                "'brokerId' TEXT PRIMARY KEY NOT NULL ," + // 0: brokerId
                "'brokerName' TEXT ," + // 1: brokerName
                "'orderNo' INTEGER NOT NULL ," + // 2: orderNo
                "'isAvailable' INTEGER);"); // 3: isAvailable
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TBL_BROKER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BrokerEntity entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getKey());

        String brokerName = entity.getBrokerName();
        if (brokerName != null) {
            stmt.bindString(2, brokerName);
        }
        stmt.bindLong(3, entity.getSortOrder());

        Boolean isAvailable = entity.getIsAvailable();
        if (isAvailable != null) {
            stmt.bindLong(4, isAvailable ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(BrokerEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BrokerEntity readEntity(Cursor cursor, int offset) {
        BrokerEntity entity = new BrokerEntity( //
            cursor.getString(offset + 0), // brokerId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // brokerName
            cursor.getInt(offset + 2), // orderNo
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // isAvailable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BrokerEntity entity, int offset) {
        entity.setKey(cursor.getString(offset + 0));
        entity.setBrokerName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSortOrder(cursor.getInt(offset + 2));
        entity.setIsAvailable(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(BrokerEntity entity, long rowId) {
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BrokerEntity entity) {
        if(entity != null) {
            return entity.getKey();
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
