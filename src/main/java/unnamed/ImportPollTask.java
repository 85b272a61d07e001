/*
 * Advances the progress counter of every task awaiting import progress, then notifies all stores
 * and listeners, all on the handler thread.
 */
package unnamed;

class ImportPollTask implements Runnable {

    final TaskPoller owner;

    ImportPollTask(TaskPoller owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // && binds before ||, so a pending refresh alone is enough to notify, even when the poller
        // is not started.
        if (owner.started.get() && owner.hasImportQueries.get() || owner.refreshPending.get()) {
            for (Task task : owner.tasks) {
                if (task != null && task.getEvent() != null
                        && task.getEvent().type == TaskEventType.QueryImportProgress
                        && task.getEvent().payload != null
                        && task.getEvent().payload instanceof ProgressCounter) {
                    ((ProgressCounter) task.getEvent().payload).advance();
                }
            }
            owner.notifyListeners();
        }
    }
}
