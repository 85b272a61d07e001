/*
 * Saves sign-in account details from a 200 reply into the user profile store, then tells the
 * optional caller callback that the request is done.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.GetLanrovanUserSignInfoResult;

public class SignInInfoCallback extends BaseResultCallback<GetLanrovanUserSignInfoResult> {
  public SignInInfoCallback(Callback callback) {
    this.callback = callback;
  }

  private Callback callback;

  @Override
  public Class<GetLanrovanUserSignInfoResult> getResultClass() {
    return GetLanrovanUserSignInfoResult.class;
  }

  @Override
  public void onResult(boolean cancelled, boolean success, GetLanrovanUserSignInfoResult result, String errorMessage) {
    if (cancelled) return;

    if (success && result != null && result.status != null) {
      if (result.status.responseCode == 200) {
        // Keys 52 to 54 hold the reply's uuid, account name and password, and key 51 is set true
        // along with them.
        AppGlobals.getUserProfileStore().put(52, result.uuid);
        AppGlobals.getUserProfileStore().put(53, result.accountName);
        AppGlobals.getUserProfileStore().put(54, result.password);

        AppGlobals.getUserProfileStore().put(51, true);

      }
    }

    // onComplete runs after any outcome that is not cancelled, including failure, so callers must
    // read the store to learn what happened.
    if (callback != null) {
      callback.onComplete();
    }
  }
}
