/*
 * Ten-second check that posts the login status pass to the handler while the poller is started and
 * has login queries.
 */
package unnamed;

class LoginDispatchTask implements Runnable {

    final TaskPoller owner;

    LoginDispatchTask(TaskPoller owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.started.get() && owner.hasLoginQueries.get()) {
            owner.handler.post(owner.loginStatusTask);
        }
    }
}
