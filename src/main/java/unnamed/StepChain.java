/*
 * Runs TaskSteps one at a time: each step gets a new StepChainListener, which calls runNext when
 * the step reports back. start sets finished, so once started, addStep and a second start are
 * ignored.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 任务执行控制链
 * <p/>
 * 任务链顺序执行任务节点，一个任务节点控制到链尾，结束任务链
 */
public class StepChain {
    private ArrayList<TaskStep> steps = new ArrayList<>();
    ChainListener listener;
    private boolean finished = false;

    /**
     * 添加任务节点
     *
     * @param step 任务节点
     */
    public void addStep(TaskStep step) {
        if (finished) return;
        steps.add(step);
    }

    /**
     * 开始任务链
     *
     * @param listener 结束状态监听
     */
    public void start(ChainListener listener) {
        if (finished) return;
        this.listener = listener;
        finished = true;
        runNext();
    }

    final void runNext() {
        if (steps.isEmpty()) { //finish
            if (listener != null) listener.onFinished();
        } else {
            TaskStep step = steps.remove(0);
            // A null step is removed and skipped, so addStep(null) does not stop the chain.
            if (step == null) { //skip this step
                runNext();
            } else {
                step.setListener(new StepChainListener(this));
                step.start();
            }
        }
    }

}
