// Copy of greenDAO 2.1.0's de.greenrobot.dao.AbstractDaoMaster (same public/protected API,
// written anew) with one change: registerDaoClass takes a raw Class<? extends AbstractDao>.
// The project's DaoMasters register DAO classes declared as raw `extends AbstractDao`, which the
// library's registerDaoClass(Class<? extends AbstractDao<?, ?>>) rejects; this source copy
// shadows the jar's class.
package de.greenrobot.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public abstract class AbstractDaoMaster {

    protected final SQLiteDatabase db;
    protected final int schemaVersion;
    /** One DaoConfig per registered DAO class; sessions clone the configs they use. */
    protected final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap;

    public AbstractDaoMaster(SQLiteDatabase db, int schemaVersion) {
        this.db = db;
        this.schemaVersion = schemaVersion;
        this.daoConfigMap = new HashMap<Class<? extends AbstractDao<?, ?>>, DaoConfig>();
    }

    /** Builds the DaoConfig of a DAO class against this master's database and keeps it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void registerDaoClass(Class<? extends AbstractDao> daoClass) {
        Class<? extends AbstractDao<?, ?>> key = (Class<? extends AbstractDao<?, ?>>) daoClass;
        daoConfigMap.put(key, new DaoConfig(db, key));
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    public abstract AbstractDaoSession newSession();

    public abstract AbstractDaoSession newSession(IdentityScopeType type);
}
