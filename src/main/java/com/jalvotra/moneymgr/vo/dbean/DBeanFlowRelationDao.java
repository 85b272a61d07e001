package com.jalvotra.moneymgr.vo.dbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import unnamed.MoneyMgrDaoSession;
import unnamed.DBeanFlowRelation;

/**
 * greenDAO DAO that stores the flow relations in TBL_FLOW_RELATION (DBeanFlowRelation, a
 * DBeanFlowRelation). Saving the same relation row again replaces it.
 */
public class DBeanFlowRelationDao extends AbstractDao<DBeanFlowRelation, Long> {

    public static final String TABLENAME = "TBL_FLOW_RELATION";

    /**
     * Properties of entity DBeanFlowRelation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property idColumn = new Property(0, Long.class, "id", true, "_id");
        public final static Property relationIdColumn = new Property(1, long.class, "relationId", false, "relationId");
        public final static Property typeColumn = new Property(2, int.class, "type", false, "type");
        public final static Property fromFlowIdColumn = new Property(3, long.class, "fromFlowId", false, "fromFlowId");
        public final static Property toFlowIdColumn = new Property(4, long.class, "toFlowId", false, "toFlowId");
    };

    public DBeanFlowRelationDao(DaoConfig config) {
        super(config);
    }

    public DBeanFlowRelationDao(DaoConfig config, MoneyMgrDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TBL_FLOW_RELATION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'relationId' INTEGER NOT NULL ," + // 1: relationId
                "'type' INTEGER NOT NULL ," + // 2: type
                "'fromFlowId' INTEGER NOT NULL ," + // 3: fromFlowId
                "'toFlowId' INTEGER NOT NULL);"); // 4: toFlowId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TBL_FLOW_RELATION_RELATIONID_TYPE_FROMFLOWID_TOFLOWID ON TBL_FLOW_RELATION" +
                " (relationId,type,fromFlowId,toFlowId);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TBL_FLOW_RELATION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBeanFlowRelation entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRelationId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getFromFlowId());
        stmt.bindLong(5, entity.getToFlowId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBeanFlowRelation readEntity(Cursor cursor, int offset) {
        DBeanFlowRelation entity = new DBeanFlowRelation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // relationId
            cursor.getInt(offset + 2), // type
            cursor.getLong(offset + 3), // fromFlowId
            cursor.getLong(offset + 4) // toFlowId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBeanFlowRelation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRelationId(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setFromFlowId(cursor.getLong(offset + 3));
        entity.setToFlowId(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBeanFlowRelation entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBeanFlowRelation entity) {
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
