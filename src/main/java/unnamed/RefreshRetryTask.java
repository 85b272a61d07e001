/*
 * Runnable posted 3 s after a refresh result that hides the dashboard's tip bar again.
 */
package unnamed;

class RefreshRetryTask implements Runnable {
    final DashboardRefreshCallback callback;

    RefreshRetryTask(DashboardRefreshCallback refreshCallback) {
        callback = refreshCallback;
    }

    @Override
    public void run() {
        callback.fragment.tipView.hide();
    }
}
