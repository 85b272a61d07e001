/*
 * Once-per-second check that posts the import poll to the handler whenever import queries are
 * running or a refresh is pending.
 */
package unnamed;

class ImportCheckTask implements Runnable {

    final TaskPoller owner;

    ImportCheckTask(TaskPoller owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.started.get() && owner.hasImportQueries.get() || owner.refreshPending.get()) {
            owner.handler.post(owner.importPollTask);
        }
    }
}
