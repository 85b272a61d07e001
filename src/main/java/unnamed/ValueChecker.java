package unnamed;

import com.lanrovan.sdk.assets.R;

/** Checks of entered amounts; a refusal is shown as a toast. */
public final class ValueChecker {
    private ValueChecker() {
    }

    /** An amount must be above zero. */
    public static boolean checkAmount(long cents) {
        if (cents <= 0) {
            AssetsManager.getInstance().showToast(R.string.as_input_amount_tip);
            return false;
        }
        return true;
    }

    /** A market value must be above zero. */
    public static boolean checkMarketValue(long cents) {
        if (cents <= 0) {
            AssetsManager.getInstance().showToast(R.string.as_input_market_value_tip);
            return false;
        }
        return true;
    }

    public static boolean isValidAmount(long cents) {
        return checkMarketValue(cents);
    }

    /** A yearly rate (a fraction) must be above zero. */
    public static boolean isValidRate(double rate) {
        if (rate <= 0) {
            AssetsManager.getInstance().showToast(R.string.as_input_rate_tip);
            return false;
        }
        return true;
    }
}
