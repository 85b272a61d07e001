/*
 * Handles a registration reply. When the code is 200, an X-ACCESS-TOKEN header is present and the
 * returned user id is positive, the user is saved through the push manager's dispatcher and
 * success is taken from its logged-in state. The final callback methods collect state, and
 * onFinish hands the cancelled flag, success and error text to the subclass's onResult.
 */
package unnamed;

import com.lanrovan.csw.protocols.results.UserRegisterResult;

import org.apache.http.Header;

public abstract class UserRegisterCallback implements ResponseCallback<UserRegisterResult> {
  private String  errorMessage;
  private boolean success   = false;
  private boolean cancelled = false;
  private String  account;

  public UserRegisterCallback(String account) {
    this.account = account;
  }

  public abstract void onResult(boolean cancelled, boolean success, String errorMessage);

  @Override
  public final Class<UserRegisterResult> getResultClass() {
    return UserRegisterResult.class;
  }

  @Override
  public final void onSuccess(String content, Header[] headers, UserRegisterResult result) {
    if (result.status.responseCode == 200) {
      // 获取注册token
      String accessToken = null;
      if (headers != null) {
        for (Header header : headers) {
          // The first matching header wins, and a null header array leaves the token null.
          if (header != null && ValidationUtils.equals("X-ACCESS-TOKEN", header.getName())) {
            accessToken = header.getValue();
            break;
          }
        }
      }
      if (!ValidationUtils.isEmpty(accessToken) && result.lanrovanUser != null && result.lanrovanUser.uid > 0) {
        // 注册缓存
        AppGlobals.getComponent().getPushManager().getDispatcher()
            .saveUser(account, accessToken, result.lanrovanUser, result.thirdPartyInfos);
        // 注册状态
        this.success = AppGlobals.getComponent().getPushManager().getDispatcher().isLoggedIn();
      } else {
        // Unlike the login callback, a missing token or user falls back to the server's response
        // info rather than a fixed text.
        errorMessage = result.status.responseInfo;
      }
    } else {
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
      // An empty failure body falls back to the localized network-disconnected message.
      errorMessage = AppGlobals.getContext().getString(R.string.error_info_network_disconnected);
    }
  }

  @Override
  public final void onFinish() {
    onResult(cancelled, success, errorMessage);
  }

}
