/*
 * greenDAO mapping for capital flow rows in TBL_CAPITAL_FLOW: it creates and drops the table,
 * binds an entity's fields to insert and update statements, and rebuilds entities from cursors.
 * Columns, Property ordinals, bind positions and cursor offsets all share one order, id first and
 * cancelInfo last, so a new column has to take the same place in each of them.
 */
package com.jalvotra.moneymgr.vo.dbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DBeanCapitalFlowDao extends AbstractDao<DBeanCapitalFlow, Long> {

    public static final String TABLENAME = "TBL_CAPITAL_FLOW";

    /**
     * Properties of entity DBeanCapitalFlow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the column order in createTable; only Id is flagged as primary key,
         * stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountId = new Property(1, long.class, "accountId", false, "accountId");
        public final static Property Date = new Property(2, long.class, "date", false, "date");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Curr = new Property(4, String.class, "curr", false, "curr");
        public final static Property Flowno = new Property(5, String.class, "flowno", false, "flowno");
        public final static Property Money = new Property(6, double.class, "money", false, "money");
        public final static Property Balance = new Property(7, double.class, "balance", false, "balance");
        public final static Property CancelInfo = new Property(8, String.class, "cancelInfo", false, "cancelInfo");
    };


    public DBeanCapitalFlowDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to AbstractDao.
     */
    public DBeanCapitalFlowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY lets SQLite assign the row id when it is bound as NULL; every
        // column except cancelInfo is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "'TBL_CAPITAL_FLOW' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'accountId' INTEGER NOT NULL ," + // 1: accountId
                "'date' INTEGER NOT NULL ," + // 2: date
                "'name' TEXT NOT NULL ," + // 3: name
                "'curr' TEXT NOT NULL ," + // 4: curr
                "'flowno' TEXT NOT NULL ," + // 5: flowno
                "'money' REAL NOT NULL ," + // 6: money
                "'balance' REAL NOT NULL ," + // 7: balance
                "'cancelInfo' TEXT);"); // 8: cancelInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TBL_CAPITAL_FLOW'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBeanCapitalFlow entity) {
        // The statement is reused between rows, so clearing first keeps a previous row's id or
        // cancelInfo from staying bound when this entity leaves them null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, which is NULL, so SQLite generates the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind positions are 1-based, one above the Property ordinal: accountId has ordinal 1 and
        // binds at 2.
        stmt.bindLong(2, entity.getAccountId());
        stmt.bindLong(3, entity.getDate());
        // Android's bindString rejects null, so name, curr and flowno must be set before saving,
        // in line with their NOT NULL columns.
        stmt.bindString(4, entity.getName());
        stmt.bindString(5, entity.getCurr());
        stmt.bindString(6, entity.getFlowno());
        stmt.bindDouble(7, entity.getMoney());
        stmt.bindDouble(8, entity.getBalance());
 
        String cancelInfo = entity.getCancelInfo();
        if (cancelInfo != null) {
            stmt.bindString(9, cancelInfo);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key sits at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBeanCapitalFlow readEntity(Cursor cursor, int offset) {
        // The nullable columns id and cancelInfo are checked with isNull; the others are read
        // directly.
        DBeanCapitalFlow entity = new DBeanCapitalFlow( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // accountId
            cursor.getLong(offset + 2), // date
            cursor.getString(offset + 3), // name
            cursor.getString(offset + 4), // curr
            cursor.getString(offset + 5), // flowno
            cursor.getDouble(offset + 6), // money
            cursor.getDouble(offset + 7), // balance
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // cancelInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBeanCapitalFlow entity, int offset) {
        // Same column reading as above, but fills an existing entity instead of creating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.getLong(offset + 1));
        entity.setDate(cursor.getLong(offset + 2));
        entity.setName(cursor.getString(offset + 3));
        entity.setCurr(cursor.getString(offset + 4));
        entity.setFlowno(cursor.getString(offset + 5));
        entity.setMoney(cursor.getDouble(offset + 6));
        entity.setBalance(cursor.getDouble(offset + 7));
        entity.setCancelInfo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBeanCapitalFlow entity, long rowId) {
        // Writes the SQLite row id back into the entity, so it carries its key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBeanCapitalFlow entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao update rows of this entity in place.
        return true;
    }
    
}
