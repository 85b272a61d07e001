/*
 * Defines the database schema for a greenDAO-based store. Static helpers create or drop the
 * twenty-two entity tables by delegating to each DAO's own createTable and dropTable. The nested
 * open helpers wire those helpers into Android's SQLiteOpenHelper lifecycle, and a DaoMaster
 * instance registers the same DAO classes so it can hand out DaoSession objects. The open helper
 * creates or upgrades the database first, and the resulting SQLiteDatabase is then passed to the
 * DaoMaster constructor. Its registered configuration is shared by every session it creates, so an
 * entity's DAO belongs in all three lists.
 */
package com.jalvotra.moneymgr.vo.dbean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 108): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The version reaches SQLiteOpenHelper through OpenHelper's constructor and AbstractDaoMaster
     * through the DaoMaster constructor; opening a database stored at a lower version, e.g. 107,
     * makes Android call onUpgrade(db, 107, 108).
     */
    public static final int SCHEMA_VERSION = 108;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists is forwarded unchanged to every DAO; onCreate passes false, so each table is
        // created with a plain CREATE TABLE on a database that has none yet.
        DBeanUserProfileDao.createTable(db, ifNotExists);
        DBeanCategoryDao.createTable(db, ifNotExists);
        DBeanCurrencyDao.createTable(db, ifNotExists);
        DBeanBankDao.createTable(db, ifNotExists);
        DBeanUserActionLogDao.createTable(db, ifNotExists);
        DBeanNBKInputTypeInfoDao.createTable(db, ifNotExists);
        DBeanNBKBanksDao.createTable(db, ifNotExists);
        DBeanLoginTrackDao.createTable(db, ifNotExists);
        DBeanTimingRecordDao.createTable(db, ifNotExists);
        DBeanAccountUpdateTimingRecordDao.createTable(db, ifNotExists);
        DBeanFlowDetailDao.createTable(db, ifNotExists);
        DBeanFlowRelationDao.createTable(db, ifNotExists);
        DBeanHideAccountsIdDao.createTable(db, ifNotExists);
        FAQInfosDbeanDao.createTable(db, ifNotExists);
        FeedbacksDbeanDao.createTable(db, ifNotExists);
        DBeanAccountWarnPromptDao.createTable(db, ifNotExists);
        DBeanBrokerLoginTypeDao.createTable(db, ifNotExists);
        DBeanBrokerDao.createTable(db, ifNotExists);
        DBeanTradeFlowDao.createTable(db, ifNotExists);
        DBeanStockDictDao.createTable(db, ifNotExists);
        DBeanCapitalFlowDao.createTable(db, ifNotExists);
        DBeanAttentionStockDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, as DevOpenHelper passes, a table that is already absent does not
        // make the drop fail, so an upgrade from an older schema can clear whatever subset of
        // these tables exists.
        DBeanUserProfileDao.dropTable(db, ifExists);
        DBeanCategoryDao.dropTable(db, ifExists);
        DBeanCurrencyDao.dropTable(db, ifExists);
        DBeanBankDao.dropTable(db, ifExists);
        DBeanUserActionLogDao.dropTable(db, ifExists);
        DBeanNBKInputTypeInfoDao.dropTable(db, ifExists);
        DBeanNBKBanksDao.dropTable(db, ifExists);
        DBeanLoginTrackDao.dropTable(db, ifExists);
        DBeanTimingRecordDao.dropTable(db, ifExists);
        DBeanAccountUpdateTimingRecordDao.dropTable(db, ifExists);
        DBeanFlowDetailDao.dropTable(db, ifExists);
        DBeanFlowRelationDao.dropTable(db, ifExists);
        DBeanHideAccountsIdDao.dropTable(db, ifExists);
        FAQInfosDbeanDao.dropTable(db, ifExists);
        FeedbacksDbeanDao.dropTable(db, ifExists);
        DBeanAccountWarnPromptDao.dropTable(db, ifExists);
        DBeanBrokerLoginTypeDao.dropTable(db, ifExists);
        DBeanBrokerDao.dropTable(db, ifExists);
        DBeanTradeFlowDao.dropTable(db, ifExists);
        DBeanStockDictDao.dropTable(db, ifExists);
        DBeanCapitalFlowDao.dropTable(db, ifExists);
        DBeanAttentionStockDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because SQLiteOpenHelper requires onUpgrade; subclasses decide how older
     * schemas are handled, while creation of a fresh database is shared here.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Rebuilds every table after the drop; reusing onCreate keeps fresh installs and
            // upgrades on the same table definitions, and passing false for ifNotExists works here
            // because nothing remains after the drop.
            onCreate(db);
        }
    }

    /**
     * db is expected to be open and at SCHEMA_VERSION, typically obtained through one of the open
     * helpers above; each registerDaoClass call adds an entry to daoConfigMap that sessions later
     * use to build their DAOs.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBeanUserProfileDao.class);
        registerDaoClass(DBeanCategoryDao.class);
        registerDaoClass(DBeanCurrencyDao.class);
        registerDaoClass(DBeanBankDao.class);
        registerDaoClass(DBeanUserActionLogDao.class);
        registerDaoClass(DBeanNBKInputTypeInfoDao.class);
        registerDaoClass(DBeanNBKBanksDao.class);
        registerDaoClass(DBeanLoginTrackDao.class);
        registerDaoClass(DBeanTimingRecordDao.class);
        registerDaoClass(DBeanAccountUpdateTimingRecordDao.class);
        registerDaoClass(DBeanFlowDetailDao.class);
        registerDaoClass(DBeanFlowRelationDao.class);
        registerDaoClass(DBeanHideAccountsIdDao.class);
        registerDaoClass(FAQInfosDbeanDao.class);
        registerDaoClass(FeedbacksDbeanDao.class);
        registerDaoClass(DBeanAccountWarnPromptDao.class);
        registerDaoClass(DBeanBrokerLoginTypeDao.class);
        registerDaoClass(DBeanBrokerDao.class);
        registerDaoClass(DBeanTradeFlowDao.class);
        registerDaoClass(DBeanStockDictDao.class);
        registerDaoClass(DBeanCapitalFlowDao.class);
        registerDaoClass(DBeanAttentionStockDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Each call builds a new DaoSession over the same database and the shared daoConfigMap, so
        // every session sees the DAO classes registered in the constructor.
        return new DaoSession(db, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, daoConfigMap);
    }
    
}
