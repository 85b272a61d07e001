package unnamed;

import com.lanrovan.sdk.assets.app.view.fragment.AddFixedIncomeFragment;

/** The android.view.View.OnFocusChangeListener that hands on to AddFixedIncomeFragment. */
public final class FixedFocusListeners {
    private FixedFocusListeners() {
    }

    public static android.view.View.OnFocusChangeListener create(final AddFixedIncomeFragment f) {
        return (v, hasFocus) -> AddFixedIncomeFragment.onFocusChanged(f, v, hasFocus);
    }
}
