package unnamed;

/**
 * 使用GreenDao对数据库进行操作
 *
 */
public interface DatabaseController {

    /**
     * 获取GreenDao的session
     */
    MoneyMgrDaoSession getDaoSession();

    /**
     * 在事务中清理数据库并清空session，谨慎操作
     */
    void upgradeDatabase();

    /**
     * 清空session中缓存的数据对象
     */
    void clearSession();

    /**
     * 添加监听者
     *
     * @param listener
     */
    void addListener(DatabaseListener listener);

    /**
     * 移除监听者
     *
     * @param listener
     */
    void removeListener(DatabaseListener listener);
}
