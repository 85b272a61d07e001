package unnamed;

import android.view.View;

import com.jalvotra.moneymgr.app.fragment.ThirdPartyLoginFragment_;

/**
 * Weibo sign-in button.
 */
public class ThirdPartyLoginTapListener implements View.OnClickListener {
    final ThirdPartyLoginFragment_ fragment;

    public ThirdPartyLoginTapListener(ThirdPartyLoginFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loginWithWeibo();
    }
}
