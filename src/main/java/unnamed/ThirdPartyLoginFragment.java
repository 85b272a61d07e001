package unnamed;

import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * WeChat and Weibo sign-in buttons of the login screen (layout layout_third_party_login; the
 * generated ThirdPartyLoginFragment_ binds the buttons and delivers onAuthResult on the main
 * thread). Sign-in goes through the outside WeChat/Weibo SDKs, which this build does not
 * include, so an attempt ends without an authorised account and is reported as not completed.
 */
public class ThirdPartyLoginFragment extends Fragment {

    public ThirdPartyLoginFragment() {
    }

    public void loginWithWeixin() {
        startAuth(new WeChatAuth());
    }

    public void loginWithWeibo() {
        startAuth(new WeiboShareAuth());
    }

    /** No sign-in SDK is available: the attempt ends with no account. */
    void startAuth(BaseAccount account) {
        onAuthResult(null);
    }

    /**
     * Result of a sign-in attempt; null when it was cancelled or could not run. The login
     * request of this build carries no third-party account, so an authorised account cannot be
     * used either and is reported as a failure.
     */
    public void onAuthResult(BaseAccount account) {
        if (getActivity() == null) {
            return;
        }
        String message = account == null ? "第三方登录未完成" : "第三方登录失败";
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
