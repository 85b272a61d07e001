package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A database from before schema 100 keeps its third-party accounts in a file, and its tables are made anew. */
@RunWith(RobolectricTestRunner.class)
public class DbMigrationV100Test {

    @Test
    public void thirdPartyAccountsAreSavedForTheNextLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.deleteDatabase("moneymgr.so");
        SQLiteDatabase old = context.openOrCreateDatabase("moneymgr.so", 0, null);
        old.execSQL("CREATE TABLE TBL_THIRD_PARTY_ACC (accountType INTEGER, userId TEXT, userName TEXT, nickName TEXT, "
                + "sign TEXT, sign2 TEXT, sign3 TEXT, expiredTime INTEGER, isLogined INTEGER, updateStatus INTEGER)");
        String insert = "INSERT INTO TBL_THIRD_PARTY_ACC VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        old.execSQL(insert, new Object[] {1, "u1", "alice", "Alice", "s", null, null, 1700000000L, 1, 0});
        old.execSQL(insert, new Object[] {2, "u2", "bob", null, null, null, null, null, 0, 2});
        old.setVersion(99);
        old.close();

        SQLiteDatabase db = new GreenDaoController(context).getDaoSession().getDatabase();

        assertEquals(MoneyMgrDaoMaster.SCHEMA_VERSION, db.getVersion());
        assertTrue(AppGlobals.getPreferences().getBoolean("showAppUpdateReLoginTip", false));
        byte[] saved = CacheFileUtils.readBytes(CacheFileUtils.getFile("cache_file_no_12"));
        ThirdPartyAccountList list = MessagePackFactory.getInstance()
                .createUnpacker(new ByteArrayInputStream(saved)).read(ThirdPartyAccountList.class);
        assertEquals(2, list.accounts.size());
        assertEquals("alice", list.accounts.get(0).userName);
        assertEquals(Boolean.TRUE, list.accounts.get(0).isLogined);
        assertEquals(Integer.valueOf(2), list.accounts.get(1).updateStatus);
    }

    @Test
    public void aDatabaseWithoutTheAccountTableIsMadeAnewAllTheSame() {
        Context context = RuntimeEnvironment.getApplication();
        context.deleteDatabase("moneymgr.so");
        SQLiteDatabase old = context.openOrCreateDatabase("moneymgr.so", 0, null);
        old.setVersion(99);
        old.close();

        MoneyMgrDaoSession session = new GreenDaoController(context).getDaoSession();

        assertEquals(MoneyMgrDaoMaster.SCHEMA_VERSION, session.getDatabase().getVersion());
        assertEquals(0, session.getUserProfileDao().loadAll().size());
    }
}
