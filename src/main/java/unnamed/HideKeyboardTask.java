package unnamed;

import android.view.View;

import com.lanrovan.sdk.assets.app.view.fragment.AddEquityReitsFragment;

/** Hides the keyboard of a view of AddEquityReitsFragment, run later. */
public final class HideKeyboardTask {
    private HideKeyboardTask() {
    }

    public static Runnable create(final AddEquityReitsFragment f, final View view) {
        return () -> AddEquityReitsFragment.hideKeyboard(f, view);
    }
}
