/*
 * Loads single GreenDao entities by primary key through the application's shared DAO session,
 * turning any load failure into a logged null result.
 */
package unnamed;

import de.greenrobot.dao.AbstractDao;

/**
 * 数据加载工具类。
 *
 */

public class DataLoader {
    /**
     * 通过Id读取NoteItem。
     *
     * @param id ID。
     * @return 读取到的记录，失败时为null。
     */
    public static NoteItem loadPrimaryById(final long id) {
        return loadById(NoteItem.class, id);
    }

    /**
     * 通过Id读取CategoryItem。
     *
     * @param id ID。
     * @return 读取到的记录，失败时为null。
     */
    public static CategoryItem loadSecondaryById(final long id) {
        return loadById(CategoryItem.class, id);
    }

    /**
     * 根据记录主键读取某类型的记录，出错时返回null。
     *
     */
    private static <T, K> T loadById(final Class<T> clazz, final K key) {
        // Looks up the DAO registered for the entity class; the unchecked cast relies on that
        // DAO's key type matching K, and both public callers pass long ids.
        MoneyMgrDaoSession session = AppGlobals.getComponent().getSessionManager().getDaoSession();
        @SuppressWarnings("unchecked")
        AbstractDao<T, K> dao = (AbstractDao<T, K>) session.getDao(clazz);
        T result;
        try {
            result = dao.load(key);
        } catch (Exception e) {
            result = null;
            Logger.error("BasicDataReader", "load Error", e);
        }
        return result;
    }
}
