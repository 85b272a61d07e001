/*
 * Handles the pull-to-refresh response for DashboardFragment. It always releases the in-flight
 * marker. If the request was not canceled and the fragment is visible, it puts the server's
 * responseInfo, or the error message, in the tip bar and hides the bar 3 s later through
 * RefreshRetryTask.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.AllNbkEntryApplyRefreshResult;

class DashboardRefreshCallback extends BaseResultCallback<AllNbkEntryApplyRefreshResult> {
    final DashboardFragment fragment;

    DashboardRefreshCallback(DashboardFragment dashboardFragment) {
        fragment = dashboardFragment;
    }

    @Override
    public void onResult(boolean isCanceled, boolean isSuccess, AllNbkEntryApplyRefreshResult result, String errMessage) {
        // The marker is cleared before any check, so a canceled or unseen response still lets the
        // next pull send a request.
        fragment.refreshRequest = null;
        if (!isCanceled && fragment.isVisibleToUser()) {
            // A successful result without status falls back to errMessage, the same as a failure.
            if (isSuccess && result != null && result.status != null) {
                fragment.tipView.setMessage(result.status.responseInfo);
            } else {
                fragment.tipView.setMessage(errMessage);
            }
            fragment.handler.postDelayed(new RefreshRetryTask(this), 3000L);
        }
    }

    @Override
    public Class<AllNbkEntryApplyRefreshResult> getResultClass() {
        return AllNbkEntryApplyRefreshResult.class;
    }
}
