/*
 * Receives the result of the bulk entry refresh started by DeepLinkHandler.refreshEntries. It
 * clears the owner's refreshRequest so a later link can start another refresh, then wraps the
 * result in a holder and posts it on the app event bus, whatever the success flag says.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.AllNbkEntryApplyRefreshResult;

class EntryRefreshCallback extends BaseResultCallback<AllNbkEntryApplyRefreshResult> {

    final DeepLinkHandler owner;

    EntryRefreshCallback(DeepLinkHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean b, boolean b1, AllNbkEntryApplyRefreshResult allNbkEntryApplyRefreshResult, String s) {
        owner.refreshRequest = null;

        AllNbkEntryApplyRefreshHolder holder = new AllNbkEntryApplyRefreshHolder();
        holder.result = allNbkEntryApplyRefreshResult;
        AppGlobals.getEventBus().post(holder);
    }

    @Override
    public Class<AllNbkEntryApplyRefreshResult> getResultClass() {
        return AllNbkEntryApplyRefreshResult.class;
    }
}
