package unnamed;

/**
 * 事件类型枚举
 */
public enum TaskEventType {
    /**
     * 开始登录
     */
    RequestLogin,
    /**
     * 请求对登录交互(可省略)
     */
    RequestLoginInteractions,
    /**
     * 登录进度
     */
    QueryLoginProgress,
    /**
     * 账务导入进度
     */
    QueryImportProgress,
    /**
     * 登录交互请求
     */
    ResultLoginInteractions,
    /**
     * 暂停登录进度查询
     */
    ResultSuspendedQueryLogin,
    /**
     * 暂停账务导入进度查询
     */
    ResultSuspendedQueryImport,
    /**
     * 登录失败
     */
    ResultFailureLogin,
    /**
     * 登录成功
     */
    ResultSuccessfulLogin,
    /**
     * 账务导入失败
     */
    ResultFailureImport,
    /**
     * 账务导入成功
     */
    ResultSuccessfulImport
}
