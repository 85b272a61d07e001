/*
 * Base node of a StepChain: subclasses begin work in start and finish by calling notifyResult,
 * which is dropped when no listener is set.
 */
package unnamed;

/**
 * 任务节点
 */
public class TaskStep {
    protected StepListener listener;

    /**
     * 开始
     */
    public void start() {

    }

    /**
     * 通知任务节点执行结果
     */
    public void notifyResult(boolean cancalled, boolean success, String message) {
        if (listener != null)
            listener.onResult(cancalled, success, message);
    }

    public void setListener(StepListener listener) {
        this.listener = listener;
    }
}
