/*
 * Entry point to the greenDAO schema at version 104. It creates or drops the tables of eighteen
 * DAOs and registers the same eighteen DAO classes, so the base class builds a DaoConfig for each.
 * It then hands out sessions built from those configs. MoneyMgrOpenHelper calls the static table
 * methods on create, downgrade and clean, and uses SCHEMA_VERSION as the database version. A new
 * DAO has to be added to all three lists here and to MoneyMgrDaoSession, or the tables and
 * sessions drift apart.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.jalvotra.moneymgr.vo.dbean.DBeanAccountUpdateTimingRecordDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanAccountWarnPromptDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanBankDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanBrokerDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanBrokerLoginTypeDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanCategoryDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanCurrencyDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanFlowDetailDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanFlowRelationDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanHideAccountsIdDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanLoginTrackDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanNBKBanksDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanNBKInputTypeInfoDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanTimingRecordDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanUserActionLogDao;
import com.jalvotra.moneymgr.vo.dbean.DBeanUserProfileDao;
import com.jalvotra.moneymgr.vo.dbean.FAQInfosDbeanDao;
import com.jalvotra.moneymgr.vo.dbean.FeedbacksDbeanDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 104): knows all DAOs.
*/
public class MoneyMgrDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the database version, so raising it triggers onUpgrade;
     * DbUpgrader's last step is at 104.
     */
    public static final int SCHEMA_VERSION = 104;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, as onCreate and cleanDb pass it, greenDAO's CREATE TABLE lacks
        // IF NOT EXISTS, so a table that already exists makes the call fail. cleanDb drops every
        // table before calling this.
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
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Callers pass true, so a table that is absent is skipped instead of raising an error.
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
    }

    /**
     * super stores the database and the version. Each registerDaoClass puts a DaoConfig for that
     * class into daoConfigMap, the map MoneyMgrDaoSession looks each DAO up in, so a class left
     * out here makes that lookup return null.
     */
    public MoneyMgrDaoMaster(SQLiteDatabase db) {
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
    }
    
    /**
     * Each call builds a new session holding its own clones of the configs, so entity caches are
     * not shared between sessions.
     */
    public MoneyMgrDaoSession newSession() {
        return new MoneyMgrDaoSession(db, daoConfigMap);
    }
    
    /**
     * Builds the same session as the no-argument form; the identity scope of each DAO is set
     * inside MoneyMgrDaoSession's constructor.
     */
    public MoneyMgrDaoSession newSession(IdentityScopeType type) {
        return new MoneyMgrDaoSession(db, daoConfigMap);
    }
    
}
