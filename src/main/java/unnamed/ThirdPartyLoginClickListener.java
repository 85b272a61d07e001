package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.fragment.ThirdPartyLoginFragment_;

/**
 * WeChat sign-in button.
 */
public class ThirdPartyLoginClickListener implements View.OnClickListener {
    final ThirdPartyLoginFragment_ fragment;

    public ThirdPartyLoginClickListener(ThirdPartyLoginFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loginWithWeixin();
    }
}
