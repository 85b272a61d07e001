package unnamed;

import android.app.Activity;

import com.jalvotra.moneymgr.app.dialog.DoubleChooseDialog;
import com.lanrovan.sdk.assets.app.config.NeutronService;

/** The log-in prompt's confirm: the app's log-in. */
public final class LoginClickListeners {
    private LoginClickListeners() {
    }

    public static DoubleChooseDialog.OnConfirmListener create(final Activity activity) {
        return () -> NeutronService.onLoginClicked(activity);
    }
}
