package unnamed;

/**
 * 任务监听
 */
public interface StepListener {
    /**
     * 完成一个任务节点控制回调
     *
     * @param cancalled 是否被取消
     * @param success 是否成功
     * @param message 提示信息
     */
    void onResult(boolean cancalled, boolean success, String message);
}
