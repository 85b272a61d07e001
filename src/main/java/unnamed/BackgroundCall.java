/*
 * Runs the helper's bank loading as a background executor task, identified by id, priority and
 * tag.
 */
package unnamed;

import org.androidannotations.api.BackgroundExecutor;

class BackgroundCall extends BackgroundExecutor.Task {

    final BankListFragmentHelper helper;

    BackgroundCall(final BankListFragmentHelper helper, final String id, final int priority, final String tag) {
        super(id, priority, tag);
        this.helper = helper;
    }

    @Override
    public void execute() {
        try {
            helper.superLoadBanks();
        }
        catch (Throwable exception) {
            // Any throwable, errors included, is passed to the default uncaught handler rather
            // than lost on the worker thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }
}
