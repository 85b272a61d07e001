/*
 * Handles the share-info network reply for a ShareInfoDialog. Only a reply that is not cancelled,
 * is successful and has status code 200 is written to the cache and then reloaded into the dialog.
 * Any other reply is dropped without feedback.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.GetShareInfoResult;

class ShareInfoCallback extends BaseResultCallback<GetShareInfoResult> {
    final ShareInfoDialog owner;

    ShareInfoCallback(ShareInfoDialog infoDialog) {
        super();
        this.owner = infoDialog;
    }

    @Override
    public void onResult(boolean cancelled, boolean success, GetShareInfoResult result, String message) {
        if (!cancelled && success) {
            if (result == null || result.status == null || result.status.responseCode != 200) {
                return;
            }

            owner.saveShareInfo(result);
            owner.loadShareInfo();
        }

    }

    @Override
    public Class<GetShareInfoResult> getResultClass() {
        return GetShareInfoResult.class;
    }
}
