package unnamed;

import com.lanrovan.csw.protocols.request.AllNbkEntryApplyRefreshRequest;

/** A request in flight that the screen can cancel; a cancelled request calls back no more. */
public interface RefreshHandle {
    void cancel(boolean mayInterrupt);

    /** Asks the server to fetch all the user's net-bank entries again (/accounts/userBatchCraw). */
    static RefreshHandle send(AllNbkEntryApplyRefreshRequest request, ResponseCallback callback) {
        try {
            return AppGlobals.getAccountStore().executeAllNbkEntryApplyRefresh(request, callback)::cancel;
        } catch (RequestNullException e) {
            throw new IllegalStateException(e);
        }
    }
}
