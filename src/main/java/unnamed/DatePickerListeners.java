package unnamed;

import com.lanrovan.sdk.assets.app.view.fragment.AddFixedIncomeFragment;

/** The DateChooser.Listener that hands on to AddFixedIncomeFragment. */
public final class DatePickerListeners {
    private DatePickerListeners() {
    }

    public static DateChooser.Listener create(final AddFixedIncomeFragment f) {
        return date -> AddFixedIncomeFragment.setStartValueDate(f, date);
    }
}
