/*
 * Handles the result of a refresh request for the fragment. It clears the pending request, shows
 * the server's status text or the failure message in the asset summary view, and schedules a
 * RefreshDismissTask 3000 ms later.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.AllNbkEntryApplyRefreshResult;

/** 刷新任务回调 */
class RefreshCallback extends BaseResultCallback<AllNbkEntryApplyRefreshResult> {

    final AccountListFragment owner;

    RefreshCallback(AccountListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean aborted, boolean success, AllNbkEntryApplyRefreshResult result, String message) {
        // Cleared before the early return, so the field is reset even when the result is aborted
        // or the view is hidden.
        owner.refreshRequest = null;
        if (aborted || !owner.isVisibleToUser() || owner.assetSummaryView == null) {
            return;
        }

        // Falls back to the callback message when the call failed or the result lacks a status.
        if (success && result != null && result.status != null) {
            owner.assetSummaryView.setMessage(result.status.responseInfo);
        } else {
            owner.assetSummaryView.setMessage(message);
        }

        owner.handler.postDelayed(new RefreshDismissTask(this), 3000);
    }

    @Override
    public Class<AllNbkEntryApplyRefreshResult> getResultClass() {
        return AllNbkEntryApplyRefreshResult.class;
    }
}
