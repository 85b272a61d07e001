/*
 * runningTask is shared by all SyncStep instances; a step started while it runs replaces the step
 * that task will notify.
 */
package unnamed;

/**
 * 在后台执行同步任务的节点，同一时间只运行一个任务
 */
public class SyncStep extends TaskStep {
    static SyncTask runningTask = null;

    @Override
    public void start() {
        super.start();
        if (runningTask != null) {
            runningTask.setStep(this);
        } else {
            runningTask = new SyncTask(this);
            runningTask.setStep(this);
            runningTask.execute();
        }
    }
}
