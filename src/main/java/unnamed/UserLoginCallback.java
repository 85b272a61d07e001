/*
 * Completes a login request. A 200 reply with an access token header and a user id above zero is
 * saved through the push manager's dispatcher, and success is then read from the dispatcher's
 * logged-in state. All callback methods are final, so subclasses only get the cancelled flag, the
 * success flag and an error text through onResult when onFinish runs.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.UserLoginResult;

import org.apache.http.Header;

public abstract class UserLoginCallback implements ResponseCallback<UserLoginResult> {
  private String  errorMessage;
  private boolean success   = false;
  private boolean cancelled = false;
  private String  account;

  public UserLoginCallback(String account) {
    this.account = account;
  }

  public abstract void onResult(boolean cancelled, boolean success, String errorMessage);

  @Override
  public final Class<UserLoginResult> getResultClass() {
    return UserLoginResult.class;
  }

  @Override
  public final void onSuccess(String content, Header[] headers, UserLoginResult result) {
    if (result.status.responseCode == 200) {
      // 获取登录token
      String accessToken = null;
      if (headers != null) {
        for (Header header : headers) {
          // The first X-ACCESS-TOKEN header wins; with no headers, the token stays null.
          if (header != null && ValidationUtils.equals("X-ACCESS-TOKEN", header.getName())) {
            accessToken = header.getValue();
            break;
          }
        }
      }

      if (!ValidationUtils.isEmpty(accessToken) && result.lanrovanUser != null && result.lanrovanUser.uid > 0) {
        // 登录缓存
        AppGlobals.getComponent().getPushManager().getDispatcher()
            .saveUser(account, accessToken, result.lanrovanUser, result.thirdPartyInfos);
        // 登录状态
        this.success = AppGlobals.getComponent().getPushManager().getDispatcher().isLoggedIn();
      } else {
        // A missing token or user gives a generic response-exception text.
        errorMessage = AppGlobals.getContext().getString(R.string.error_info_response_exception);
      }
    } else {
      // For non-200 codes, the server's own response info becomes the error text.
      errorMessage = result.status.responseInfo;
    }
  }

  @Override
  public final void onStart() {
    cancelled = true;
  }

  @Override
  public final void onFailure(int statusCode, String content, Header[] headers, Throwable error) {
    if (ValidationUtils.isNotEmpty(content)) {
      errorMessage = content;
    } else {
      errorMessage = AppGlobals.getContext().getString(R.string.error_info_network_disconnected);
    }
  }

  @Override
  public final void onFinish() {
    onResult(cancelled, success, errorMessage);
  }
}
