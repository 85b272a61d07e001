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

import unnamed.BrokerDetail;
import unnamed.MoneyMgrDaoSession;

/**
 * greenDAO DAO that stores the login types of the brokers (BrokerDetail) in
 * TBL_BROKER_LOGIN_TYPE. A broker has at most one row per type code; saving the same pair
 * again replaces it.
 */
public class DBeanBrokerLoginTypeDao extends AbstractDao<BrokerDetail, Void> {

    public static final String TABLENAME = "TBL_BROKER_LOGIN_TYPE";

    /**
     * Properties of entity BrokerDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property BrokerId = new Property(0, String.class, "brokerId", false, "brokerId");
        public final static Property TypeCode = new Property(1, int.class, "typeCode", false, "typeCode");
        public final static Property TypeName = new Property(2, String.class, "typeName", false, "typeName");
        public final static Property CompId = new Property(3, String.class, "compId", false, "compId");
    };

    private Query<BrokerDetail> brokerEntity_DetailsQuery;

    public DBeanBrokerLoginTypeDao(DaoConfig config) {
        super(config);
    }

    public DBeanBrokerLoginTypeDao(DaoConfig config, MoneyMgrDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TBL_BROKER_LOGIN_TYPE' (" + //
                "'brokerId' TEXT NOT NULL ," + // 0: brokerId
                "'typeCode' INTEGER NOT NULL ," + // 1: typeCode
                "'typeName' TEXT ," + // 2: typeName
                "'compId' TEXT);"); // 3: compId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TBL_BROKER_LOGIN_TYPE_BROKERID_TYPECODE ON TBL_BROKER_LOGIN_TYPE" +
                " (brokerId,typeCode);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TBL_BROKER_LOGIN_TYPE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BrokerDetail entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getSymbol());
        stmt.bindLong(2, entity.getQuantity());

        String typeName = entity.getCurrency();
        if (typeName != null) {
            stmt.bindString(3, typeName);
        }

        String compId = entity.getNote();
        if (compId != null) {
            stmt.bindString(4, compId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BrokerDetail readEntity(Cursor cursor, int offset) {
        BrokerDetail entity = new BrokerDetail( //
            cursor.getString(offset + 0), // brokerId
            cursor.getInt(offset + 1), // typeCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // typeName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // compId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BrokerDetail entity, int offset) {
        entity.setSymbol(cursor.getString(offset + 0));
        entity.setQuantity(cursor.getInt(offset + 1));
        entity.setCurrency(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNote(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(BrokerDetail entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BrokerDetail entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "details" to-many relationship of BrokerEntity. */
    public List<BrokerDetail> _queryBrokerEntity_Details(String brokerId) {
        synchronized (this) {
            if (brokerEntity_DetailsQuery == null) {
                QueryBuilder<BrokerDetail> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.BrokerId.eq(null));
                brokerEntity_DetailsQuery = queryBuilder.build();
            }
        }
        Query<BrokerDetail> query = brokerEntity_DetailsQuery.forCurrentThread();
        query.setParameter(0, brokerId);
        return query.list();
    }

}
