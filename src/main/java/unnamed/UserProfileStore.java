package unnamed;

import com.jalvotra.moneymgr.vo.dbean.DBeanUserProfileDao;

/**
 * Integer-keyed profile values kept in the user profile table of the database. Every value is
 * stored as text; a value that cannot be parsed as the requested type reads as the default.
 */
public class UserProfileStore {

    private final DatabaseController database;

    public UserProfileStore(DatabaseController database) {
        this.database = database;
    }

    private DBeanUserProfileDao dao() {
        return database.getDaoSession().getUserProfileDao();
    }

    public synchronized String getString(int key, String defValue) {
        IdNamePair row = dao().load(Long.valueOf(key));
        return row == null || row.getName() == null ? defValue : row.getName();
    }

    public int getInt(int key, int defValue) {
        String value = getString(key, null);
        if (value == null) return defValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public long getLong(int key, long defValue) {
        String value = getString(key, null);
        if (value == null) return defValue;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public boolean getBoolean(int key, boolean defValue) {
        String value = getString(key, null);
        if (value == null) return defValue;
        return Boolean.parseBoolean(value.trim());
    }

    /** A null value removes the key. */
    public synchronized void putString(int key, String value) {
        if (value == null) {
            remove(key);
        } else {
            dao().insertOrReplace(new IdNamePair(Long.valueOf(key), value));
        }
    }

    public void putInt(int key, int value) {
        putString(key, String.valueOf(value));
    }

    public void putLong(int key, long value) {
        putString(key, String.valueOf(value));
    }

    public void putBoolean(int key, boolean value) {
        putString(key, String.valueOf(value));
    }

    public String get(int key, String defValue) {
        return getString(key, defValue);
    }

    public boolean get(int key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public void put(int key, String value) {
        putString(key, value);
    }

    public void put(int key, int value) {
        putInt(key, value);
    }

    public void put(int key, long value) {
        putLong(key, value);
    }

    public void put(int key, boolean value) {
        putBoolean(key, value);
    }

    public synchronized void remove(int key) {
        dao().deleteByKey(Long.valueOf(key));
    }

    public synchronized void clear() {
        dao().deleteAll();
    }
}
