/*
 * BackgroundExecutor task that runs the base loadBrokers body through superLoadBrokers on the
 * executor's thread.
 */
package unnamed;

import org.androidannotations.api.BackgroundExecutor;

class BrokerLoadTask extends BackgroundExecutor.Task {

    final BrokerListFragmentHelper fragment;

    BrokerLoadTask(BrokerListFragmentHelper fragment, String id, int serial, String tag) {
        super(id, serial, tag);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        try {
            fragment.superLoadBrokers();
        } catch (Throwable e) {
            // A throwable that escapes goes to the thread's default uncaught-exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
