package unnamed;

import com.lanrovan.sdk.assets.app.view.fragment.AddFixedIncomeFragment;

/** The ReceivableChooser.Listener that hands on to AddFixedIncomeFragment. */
public final class MonthWayListeners {
    private MonthWayListeners() {
    }

    public static ReceivableChooser.Listener create(final AddFixedIncomeFragment f) {
        return (p1, p2, p3) -> AddFixedIncomeFragment.onMonthWaySelected(f, p1, p2, p3);
    }
}
