/*
 * Handles the share-info reply. Only an uncancelled, successful reply with status 200 is saved and
 * then read back through loadCachedShareInfo. Every other outcome, errors included, is dropped
 * with no message.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.GiftActivity;
import com.lanrovan.csw.protocols.results.GetShareInfoResult;

public class GiftShareInfoCallback extends BaseResultCallback<GetShareInfoResult> {
    final GiftActivity activity;

    public GiftShareInfoCallback(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean cancelled, boolean success, GetShareInfoResult result, String errorMessage) {
        if (!cancelled && success && result != null && result.status != null && result.status.responseCode == 200) {
            // Saving must come first so that the cache read below sees the new data.
            GiftActivity.saveShareInfo(activity, result);
            activity.loadCachedShareInfo();
        }
    }

    @Override
    public Class<GetShareInfoResult> getResultClass() {
        return GetShareInfoResult.class;
    }
}
