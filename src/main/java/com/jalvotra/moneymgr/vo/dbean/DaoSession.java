package com.jalvotra.moneymgr.vo.dbean;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import unnamed.MoneyMgrDaoSession;

/**
 * Session of DaoMaster. The DAOs it holds are the ones of the app's MoneyMgrDaoSession, built from
 * the configs DaoMaster registered.
 */
public class DaoSession extends MoneyMgrDaoSession {

    public DaoSession(SQLiteDatabase db, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, daoConfigMap);
    }
}
