/*
 * Handles the reply to the fragment's recommendation refresh request. It shows either the server's
 * status text or the fallback message in the loading header, then posts a ResetRunnable that hides
 * the header three seconds later.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.AllNbkEntryApplyRefreshResult;

class ApplyRefreshCallback extends BaseResultCallback<com.lanrovan.csw.protocols.results.AllNbkEntryApplyRefreshResult> {
    final PositionListFragment fragment;

    ApplyRefreshCallback(PositionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean cancelled, boolean success, AllNbkEntryApplyRefreshResult result, String message) {
        // The slot is cleared even when the request was cancelled, so a later refresh can start a
        // new request.
        this.fragment.pendingRequest = null;
        if (!cancelled && this.fragment.isVisibleToUser() && this.fragment.header != null) {
            if (!success || result == null || result.status == null) {
                this.fragment.header.setMessage(message);
            } else {
                this.fragment.header.setMessage(result.status.responseInfo);
            }
            this.fragment.handler.postDelayed(new ResetRunnable(this), 3000L);
        }
    }

    @Override
    public Class<AllNbkEntryApplyRefreshResult> getResultClass() {
        return AllNbkEntryApplyRefreshResult.class;
    }
}
