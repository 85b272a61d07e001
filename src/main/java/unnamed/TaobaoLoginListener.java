/*
 * Passes login callbacks to the Taobao login screen. Login info starts the login, an error is
 * shown, a cancel makes the loading panel visible, and a start shows the web view.
 */
package unnamed;

import com.jalvotra.moneymgr.app.act.TaobaoLoginActivity;

public class TaobaoLoginListener implements LoginCallback {
    final TaobaoLoginActivity activity;

    public TaobaoLoginListener(TaobaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginInfo(LoginInfo loginInfo) {
        TaobaoLoginActivity.startLoginFrom(activity, loginInfo);
    }

    @Override
    public void onError(String error) {
        TaobaoLoginActivity.showLoginError(activity, error);
    }

    @Override
    public void onCancel() {
        ViewUtils.setVisible(activity.loadingPanel);
    }

    @Override
    public void onStart() {
        activity.showWebView();
    }
}
