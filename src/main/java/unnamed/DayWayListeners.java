package unnamed;

import com.lanrovan.sdk.assets.app.view.fragment.AddFixedIncomeFragment;

/** The ReceivableChooser.Listener that hands on to AddFixedIncomeFragment. */
public final class DayWayListeners {
    private DayWayListeners() {
    }

    public static ReceivableChooser.Listener create(final AddFixedIncomeFragment f) {
        return (p1, p2, p3) -> AddFixedIncomeFragment.onDayWaySelected(f, p1, p2, p3);
    }
}
