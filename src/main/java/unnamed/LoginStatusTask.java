/*
 * Handler-thread pass that asks for the login status of every task; queryLoginStatus itself skips
 * tasks not awaiting login progress.
 */
package unnamed;

class LoginStatusTask implements Runnable {

    final TaskPoller owner;

    LoginStatusTask(TaskPoller owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.started.get() && owner.hasLoginQueries.get()) {
            for (Task task : owner.tasks) {
                owner.queryLoginStatus(task);
            }
        }
    }
}
