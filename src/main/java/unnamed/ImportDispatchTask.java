/*
 * Ten-second check that posts the import progress query to the handler while the poller is started
 * and has import work.
 */
package unnamed;

class ImportDispatchTask implements Runnable {

    final TaskPoller owner;

    ImportDispatchTask(TaskPoller owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.started.get() && owner.hasImportWork.get()) {
            owner.handler.post(owner.importQueryTask);
        }
    }
}
