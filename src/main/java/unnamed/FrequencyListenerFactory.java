package unnamed;

import com.lanrovan.sdk.assets.app.view.activity.EditRegularInvestActivity;

/** Hands a picked frequency to the regular-investment edit screen. */
public final class FrequencyListenerFactory {
    private FrequencyListenerFactory() {
    }

    public static OptionChooser.Listener create(EditRegularInvestActivity activity) {
        return (p1, p2, p3) -> EditRegularInvestActivity.onFrequencyPicked(activity, p1, p2, p3);
    }
}
