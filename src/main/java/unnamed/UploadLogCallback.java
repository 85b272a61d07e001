/*
 * Deletes every locally stored user action log once the server confirms the upload with a 200
 * response; any other outcome leaves the table as it is.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.UploadUserActionLogResult;

public class UploadLogCallback extends BaseResultCallback<UploadUserActionLogResult> {

  @Override
  public void onResult(boolean cancelled, boolean success, UploadUserActionLogResult result, String errorMessage) {
    if (cancelled) return;
    if (success && result != null && result.status != null) {
      if (result.status.responseCode == 200) {
        AppGlobals.getSessionManager().getDaoSession().getUserActionLogDao().deleteAll();
      }
    }
  }

  @Override
  public Class<UploadUserActionLogResult> getResultClass() {
    return UploadUserActionLogResult.class;
  }

}
