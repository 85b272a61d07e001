package unnamed;

import com.lanrovan.sdk.assets.app.view.fragment.AddEquityReitsFragment;

/** The Runnable that hands on to AddEquityReitsFragment. */
public final class ShowKeyboardTask {
    private ShowKeyboardTask() {
    }

    public static Runnable create(final AddEquityReitsFragment f) {
        return () -> AddEquityReitsFragment.focusAndSelectName(f);
    }
}
