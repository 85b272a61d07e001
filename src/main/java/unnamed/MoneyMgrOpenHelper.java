/*
 * Opens the app's SQLite file under the current schema version. It creates every table on first
 * open, steps upgrades through DbUpgrader, and wipes all data on a downgrade; cleanDb offers the
 * same wipe to callers.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MoneyMgrOpenHelper extends SQLiteOpenHelper {
    
    private Context context;

    public MoneyMgrOpenHelper(Context context) {
        // The file name and SCHEMA_VERSION decide which database is opened and whether onCreate,
        // onUpgrade or onDowngrade runs.
        super(context, "moneymgr.so", null, MoneyMgrDaoMaster.SCHEMA_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.info("db-info", "Creating tables for schema version " + MoneyMgrDaoMaster.SCHEMA_VERSION);
        MoneyMgrDaoMaster.createAllTables(db, false);
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.info("db-info", "upgradeing schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        DbUpgrader.upgrade(context, db, oldVersion, newVersion);
    }
    
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.info("db-info", "downgradeing schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // Every table is dropped and recreated, so a downgrade keeps no rows.
        MoneyMgrDaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
    
    /**
     * New database version will be re-created without any data. Use with cautious!
     */
    public static void cleanDb(SQLiteDatabase db){
        Logger.info("db-info", "clean db");
        // Dropping with ifExists true first lets createAllTables run with false without hitting an
        // existing table; DbMigrationV100 calls this after saving the accounts.
        MoneyMgrDaoMaster.dropAllTables(db, true);
        MoneyMgrDaoMaster.createAllTables(db, false);
    }
}
