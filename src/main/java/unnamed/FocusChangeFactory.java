package unnamed;

import android.view.View;

import com.lanrovan.sdk.assets.app.view.activity.EditNetworkLoanActivity;

/** The loan edit screen's name field: focus closes the pad and shows the keyboard. */
public final class FocusChangeFactory {
    private FocusChangeFactory() {
    }

    public static View.OnFocusChangeListener create(EditNetworkLoanActivity activity) {
        return (view, hasFocus) -> EditNetworkLoanActivity.onFocusChanged(activity, view, hasFocus);
    }
}
