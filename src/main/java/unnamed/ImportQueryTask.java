/*
 * Handler-thread step that rechecks the flags, since they may change after posting, and then sends
 * the import progress query.
 */
package unnamed;

class ImportQueryTask implements Runnable {

    final TaskPoller owner;

    ImportQueryTask(TaskPoller owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.started.get() && owner.hasImportWork.get()) {
            owner.queryImportProgress();
        }
    }
}
