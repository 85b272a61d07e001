package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A database from before schema 104 is upgraded in place when the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class DbUpgradeTest {

    @Test
    public void version103BrokerTableGainsTheAvailableColumnAndKeepsItsRows() {
        Context context = RuntimeEnvironment.getApplication();
        context.deleteDatabase("moneymgr.so");
        SQLiteDatabase old = context.openOrCreateDatabase("moneymgr.so", 0, null);
        MoneyMgrDaoMaster.createAllTables(old, false);
        old.execSQL("DROP TABLE 'TBL_BROKER'");
        old.execSQL("CREATE TABLE 'TBL_BROKER' ('brokerId' TEXT PRIMARY KEY NOT NULL, 'brokerName' TEXT, 'orderNo' INTEGER NOT NULL)");
        old.execSQL("INSERT INTO TBL_BROKER (brokerId, brokerName, orderNo) VALUES (?, ?, ?)", new Object[] {"b1", "broker", 1});
        old.setVersion(103);
        old.close();

        SQLiteDatabase db = new GreenDaoController(context).getDaoSession().getDatabase();

        assertEquals(MoneyMgrDaoMaster.SCHEMA_VERSION, db.getVersion());
        assertTrue(DbSchemaChecker.tableDefinitionContains(db, "TBL_BROKER", "isAvailable"));
        Cursor rows = db.rawQuery("SELECT brokerName FROM TBL_BROKER WHERE brokerId = ?", new String[] {"b1"});
        assertTrue(rows.moveToFirst());
        assertEquals("broker", rows.getString(0));
        rows.close();
    }
}
