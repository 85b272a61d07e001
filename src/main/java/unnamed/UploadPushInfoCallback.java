/*
 * Remembers a push token in the user profile store under key 43, but only after the server accepts
 * its upload with a 200 response, so the stored value is the last accepted token.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.UploadPushInfoResult;

public class UploadPushInfoCallback extends BaseResultCallback<UploadPushInfoResult> {
  final String pushToken;

  public UploadPushInfoCallback(String pushToken) {
    this.pushToken = pushToken;
  }

  @Override
  public void onResult(boolean cancelled, boolean success, UploadPushInfoResult result, String errorMessage) {
    if (cancelled) return;
    if (success && result != null && result.status != null) {
      if (result.status.responseCode == 200) {
        AppGlobals.getUserProfileStore().put(43, pushToken);
      }
    }
  }

  @Override
  public Class<UploadPushInfoResult> getResultClass() {
    return UploadPushInfoResult.class;
  }

}
