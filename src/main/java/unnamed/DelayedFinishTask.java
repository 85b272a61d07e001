/*
 * Runnable posted with a delay that cancels one task on its owning poller when it runs.
 */
package unnamed;

class DelayedFinishTask implements Runnable {

    final TaskPoller owner;
    final Task task;

    DelayedFinishTask(TaskPoller owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        owner.cancelTask(task);
    }
}
