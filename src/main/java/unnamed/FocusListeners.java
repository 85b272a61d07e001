package unnamed;

import com.lanrovan.sdk.assets.app.view.fragment.AddEquityReitsFragment;

/** The android.view.View.OnFocusChangeListener that hands on to AddEquityReitsFragment. */
public final class FocusListeners {
    private FocusListeners() {
    }

    public static android.view.View.OnFocusChangeListener create(final AddEquityReitsFragment f) {
        return (v, hasFocus) -> AddEquityReitsFragment.onFocusChanged(f, v, hasFocus);
    }
}
