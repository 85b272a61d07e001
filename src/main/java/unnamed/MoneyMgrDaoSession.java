/*
 * Holds one DAO per table for a single unit of work over the database. The constructor clones each
 * DaoConfig from the master's map and gives the user profile, category, currency and bank configs
 * a session-wide identity cache; the other fourteen get none. It builds each DAO on its cloned
 * config and registers each DAO under an entity class, so the base session's generic entity calls
 * can find it. The getters hand out these DAOs, and clearIdentityScopes empties whatever caches
 * exist.
 */
package unnamed;

import com.jalvotra.moneymgr.vo.dbean.DBeanAccountWarnPrompt;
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

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class MoneyMgrDaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the master's configs. The identity scope each one holds is the cache
     * its DAO reads and writes, so changing the scope here changes how that DAO returns objects.
     */
    private final DaoConfig userProfileConfig;
    private final DaoConfig categoryConfig;
    private final DaoConfig currencyConfig;
    private final DaoConfig bankConfig;
    private final DaoConfig userActionLogConfig;
    private final DaoConfig nbkInputTypeInfoConfig;
    private final DaoConfig nbkBanksConfig;
    private final DaoConfig loginTrackConfig;
    private final DaoConfig timingRecordConfig;
    private final DaoConfig accountUpdateTimingRecordConfig;
    private final DaoConfig flowDetailConfig;
    private final DaoConfig flowRelationConfig;
    private final DaoConfig hideAccountsIdConfig;
    private final DaoConfig faqInfosConfig;
    private final DaoConfig feedbacksConfig;
    private final DaoConfig accountWarnPromptConfig;
    private final DaoConfig brokerLoginTypeConfig;
    private final DaoConfig brokerConfig;

    /**
     * Created once in the constructor and returned by the getters; every caller of one session
     * works through these same instances.
     */
    private final DBeanUserProfileDao userProfileDao;
    private final DBeanCategoryDao categoryDao;
    private final DBeanCurrencyDao currencyDao;
    private final DBeanBankDao bankDao;
    private final DBeanUserActionLogDao userActionLogDao;
    private final DBeanNBKInputTypeInfoDao nbkInputTypeInfoDao;
    private final DBeanNBKBanksDao nbkBanksDao;
    private final DBeanLoginTrackDao loginTrackDao;
    private final DBeanTimingRecordDao timingRecordDao;
    private final DBeanAccountUpdateTimingRecordDao accountUpdateTimingRecordDao;
    private final DBeanFlowDetailDao flowDetailDao;
    private final DBeanFlowRelationDao flowRelationDao;
    private final DBeanHideAccountsIdDao hideAccountsIdDao;
    private final FAQInfosDbeanDao faqInfosDao;
    private final FeedbacksDbeanDao feedbacksDao;
    private final DBeanAccountWarnPromptDao accountWarnPromptDao;
    private final DBeanBrokerLoginTypeDao brokerLoginTypeDao;
    private final DBeanBrokerDao brokerDao;

    /**
     * daoConfigMap must contain an entry for every DAO class used below, as MoneyMgrDaoMaster's
     * constructor registers them. A missing entry makes get return null and the clone throw a
     * NullPointerException.
     */
    public MoneyMgrDaoSession(SQLiteDatabase db, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // super keeps the database that every DAO of this session reads and writes.
        super(db);

        // Cloned so this session's identity scope is its own and the master's map stays as it was.
        // The Session scope keeps loaded entities by key, so loading the same user profile row
        // twice in this session returns the same object.
        userProfileConfig = daoConfigMap.get(DBeanUserProfileDao.class).clone();
        userProfileConfig.initIdentityScope(IdentityScopeType.Session);

        categoryConfig = daoConfigMap.get(DBeanCategoryDao.class).clone();
        categoryConfig.initIdentityScope(IdentityScopeType.Session);

        currencyConfig = daoConfigMap.get(DBeanCurrencyDao.class).clone();
        currencyConfig.initIdentityScope(IdentityScopeType.Session);

        bankConfig = daoConfigMap.get(DBeanBankDao.class).clone();
        bankConfig.initIdentityScope(IdentityScopeType.Session);

        // From here on each config gets scope None. greenDAO then keeps no cache and leaves the
        // config's identity scope null, so each load builds a new object, and a change made
        // through one reference is not seen through another reference to the same row.
        userActionLogConfig = daoConfigMap.get(DBeanUserActionLogDao.class).clone();
        userActionLogConfig.initIdentityScope(IdentityScopeType.None);

        nbkInputTypeInfoConfig = daoConfigMap.get(DBeanNBKInputTypeInfoDao.class).clone();
        nbkInputTypeInfoConfig.initIdentityScope(IdentityScopeType.None);

        nbkBanksConfig = daoConfigMap.get(DBeanNBKBanksDao.class).clone();
        nbkBanksConfig.initIdentityScope(IdentityScopeType.None);

        loginTrackConfig = daoConfigMap.get(DBeanLoginTrackDao.class).clone();
        loginTrackConfig.initIdentityScope(IdentityScopeType.None);

        timingRecordConfig = daoConfigMap.get(DBeanTimingRecordDao.class).clone();
        timingRecordConfig.initIdentityScope(IdentityScopeType.None);

        accountUpdateTimingRecordConfig = daoConfigMap.get(DBeanAccountUpdateTimingRecordDao.class).clone();
        accountUpdateTimingRecordConfig.initIdentityScope(IdentityScopeType.None);

        flowDetailConfig = daoConfigMap.get(DBeanFlowDetailDao.class).clone();
        flowDetailConfig.initIdentityScope(IdentityScopeType.None);

        flowRelationConfig = daoConfigMap.get(DBeanFlowRelationDao.class).clone();
        flowRelationConfig.initIdentityScope(IdentityScopeType.None);

        hideAccountsIdConfig = daoConfigMap.get(DBeanHideAccountsIdDao.class).clone();
        hideAccountsIdConfig.initIdentityScope(IdentityScopeType.None);

        faqInfosConfig = daoConfigMap.get(FAQInfosDbeanDao.class).clone();
        faqInfosConfig.initIdentityScope(IdentityScopeType.None);

        feedbacksConfig = daoConfigMap.get(FeedbacksDbeanDao.class).clone();
        feedbacksConfig.initIdentityScope(IdentityScopeType.None);

        accountWarnPromptConfig = daoConfigMap.get(DBeanAccountWarnPromptDao.class).clone();
        accountWarnPromptConfig.initIdentityScope(IdentityScopeType.None);
        
        // The last two configs, for broker login types and brokers, also get None, so
        // clearIdentityScopes has nothing to clear for them.
        brokerLoginTypeConfig = daoConfigMap.get(DBeanBrokerLoginTypeDao.class).clone();
        brokerLoginTypeConfig.initIdentityScope(IdentityScopeType.None);
        
        brokerConfig = daoConfigMap.get(DBeanBrokerDao.class).clone();
        brokerConfig.initIdentityScope(IdentityScopeType.None);
        

        // DAOs are built only after every config has its scope, because a greenDAO DAO takes the
        // identity scope from its config when constructed. A DAO built earlier would lack the
        // cache set above.
        userProfileDao = new DBeanUserProfileDao(userProfileConfig, this);
        categoryDao = new DBeanCategoryDao(categoryConfig, this);
        currencyDao = new DBeanCurrencyDao(currencyConfig, this);
        bankDao = new DBeanBankDao(bankConfig, this);
        userActionLogDao = new DBeanUserActionLogDao(userActionLogConfig, this);
        nbkInputTypeInfoDao = new DBeanNBKInputTypeInfoDao(nbkInputTypeInfoConfig, this);
        nbkBanksDao = new DBeanNBKBanksDao(nbkBanksConfig, this);
        loginTrackDao = new DBeanLoginTrackDao(loginTrackConfig, this);
        timingRecordDao = new DBeanTimingRecordDao(timingRecordConfig, this);
        accountUpdateTimingRecordDao = new DBeanAccountUpdateTimingRecordDao(accountUpdateTimingRecordConfig, this);
        flowDetailDao = new DBeanFlowDetailDao(flowDetailConfig, this);
        flowRelationDao = new DBeanFlowRelationDao(flowRelationConfig, this);
        hideAccountsIdDao = new DBeanHideAccountsIdDao(hideAccountsIdConfig, this);
        faqInfosDao = new FAQInfosDbeanDao(faqInfosConfig, this);
        feedbacksDao = new FeedbacksDbeanDao(feedbacksConfig, this);
        accountWarnPromptDao = new DBeanAccountWarnPromptDao(accountWarnPromptConfig, this);
        brokerLoginTypeDao = new DBeanBrokerLoginTypeDao(brokerLoginTypeConfig, this);
        brokerDao = new DBeanBrokerDao(brokerConfig, this);

        // Each entity class is tied to one DAO, which AbstractDaoSession uses for its generic
        // insert, update, delete and load calls on an entity of that class. An entity class with
        // no entry here cannot go through those calls.
        registerDao(IdNamePair.class, userProfileDao);
        registerDao(CategoryItem.class, categoryDao);
        registerDao(NoteItem.class, currencyDao);
        registerDao(KeyValueItem.class, bankDao);
        registerDao(ScheduleItem.class, userActionLogDao);
        registerDao(BankEntry.class, nbkInputTypeInfoDao);
        registerDao(BankRecord.class, nbkBanksDao);
        registerDao(AccountRecord.class, loginTrackDao);
        registerDao(ReminderRecord.class, timingRecordDao);
        registerDao(CountedRecord.class, accountUpdateTimingRecordDao);
        registerDao(FlowDetailEntity.class, flowDetailDao);
        registerDao(DBeanFlowRelation.class, flowRelationDao);
        registerDao(IdOnlyRecord.class, hideAccountsIdDao);
        registerDao(FAQInfo.class, faqInfosDao);
        registerDao(Feedback.class, feedbacksDao);
        registerDao(DBeanAccountWarnPrompt.class, accountWarnPromptDao);
        registerDao(BrokerDetail.class, brokerLoginTypeDao);
        registerDao(BrokerEntity.class, brokerDao);
    }
    
    /**
     * Empties the entity caches so later loads read rows from the database again, instead of
     * returning objects cached earlier in this session; this matters after data was changed
     * outside these DAOs. Configs with scope None hold a null scope, so the null checks skip them,
     * and as configured only the user profile, category, currency and bank caches are actually
     * cleared.
     */
    public void clearIdentityScopes() {
        if (userProfileConfig.getIdentityScope() != null) {
            userProfileConfig.getIdentityScope().clear();
        }
        if (categoryConfig.getIdentityScope() != null) {
            categoryConfig.getIdentityScope().clear();
        }
        if (currencyConfig.getIdentityScope() != null) {
            currencyConfig.getIdentityScope().clear();
        }
        if (bankConfig.getIdentityScope() != null) {
            bankConfig.getIdentityScope().clear();
        }
        if (userActionLogConfig.getIdentityScope() != null) {
            userActionLogConfig.getIdentityScope().clear();
        }
        if (nbkInputTypeInfoConfig.getIdentityScope() != null) {
            nbkInputTypeInfoConfig.getIdentityScope().clear();
        }
        if (nbkBanksConfig.getIdentityScope() != null) {
            nbkBanksConfig.getIdentityScope().clear();
        }
        if (loginTrackConfig.getIdentityScope() != null) {
            loginTrackConfig.getIdentityScope().clear();
        }
        if (timingRecordConfig.getIdentityScope() != null) {
            timingRecordConfig.getIdentityScope().clear();
        }
        if (accountUpdateTimingRecordConfig.getIdentityScope() != null) {
            accountUpdateTimingRecordConfig.getIdentityScope().clear();
        }
        if (flowDetailConfig.getIdentityScope() != null) {
            flowDetailConfig.getIdentityScope().clear();
        }
        if (flowRelationConfig.getIdentityScope() != null) {
            flowRelationConfig.getIdentityScope().clear();
        }
        if (hideAccountsIdConfig.getIdentityScope() != null) {
            hideAccountsIdConfig.getIdentityScope().clear();
        }
        if (faqInfosConfig.getIdentityScope() != null) {
            faqInfosConfig.getIdentityScope().clear();
        }
        if (feedbacksConfig.getIdentityScope() != null) {
            feedbacksConfig.getIdentityScope().clear();
        }
        if (accountWarnPromptConfig.getIdentityScope() != null) {
            accountWarnPromptConfig.getIdentityScope().clear();
        }
        if (brokerLoginTypeConfig.getIdentityScope() != null) {
            brokerLoginTypeConfig.getIdentityScope().clear();
        }
        if (brokerConfig.getIdentityScope() != null) {
            brokerConfig.getIdentityScope().clear();
        }
    }

    /**
     * Returns the user profile DAO, whose identity cache makes repeated loads of one row return
     * the same object within this session.
     */
    public DBeanUserProfileDao getUserProfileDao() {
        return userProfileDao;
    }

    public DBeanCategoryDao getCategoryDao() {
        return categoryDao;
    }

    /**
     * Currency and bank DAOs share the Session cache behaviour set in the constructor.
     */
    public DBeanCurrencyDao getCurrencyDao() {
        return currencyDao;
    }

    public DBeanBankDao getBankDao() {
        return bankDao;
    }

    /**
     * From here on the DAOs have no cache, so each load returns a new object.
     */
    public DBeanUserActionLogDao getUserActionLogDao() {
        return userActionLogDao;
    }

    public DBeanNBKInputTypeInfoDao getNBKInputTypeInfoDao() {
        return nbkInputTypeInfoDao;
    }

    public DBeanNBKBanksDao getNBKBanksDao() {
        return nbkBanksDao;
    }

    public DBeanLoginTrackDao getLoginTrackDao() {
        return loginTrackDao;
    }

    public DBeanTimingRecordDao getTimingRecordDao() {
        return timingRecordDao;
    }

    public DBeanFlowDetailDao getFlowDetailDao() {
        return flowDetailDao;
    }

    public DBeanFlowRelationDao getFlowRelationDao() {
        return flowRelationDao;
    }

    public DBeanHideAccountsIdDao getHideAccountsIdDao() {
        return hideAccountsIdDao;
    }

    /**
     * The FAQ DAO is the one registered for FAQInfo entities.
     */
    public FAQInfosDbeanDao getFAQInfosDao() {
        return faqInfosDao;
    }

    /**
     * The feedback DAO is the one registered for Feedback entities.
     */
    public FeedbacksDbeanDao getFeedbacksDao() {
        return feedbacksDao;
    }

    public DBeanAccountWarnPromptDao getAccountWarnPromptDao() {
        return accountWarnPromptDao;
    }

    /**
     * Registered in the constructor for BrokerDetail entities.
     */
    public DBeanBrokerLoginTypeDao getBrokerLoginTypeDao() {
        return brokerLoginTypeDao;
    }

    /**
     * Registered for BrokerEntity entities; like the other DAOs, it lives as long as this session.
     */
    public DBeanBrokerDao getBrokerDao() {
        return brokerDao;
    }

}
