package unnamed;

/**
 * The app's strings, formatted, for code that has no context at hand.
 */
public final class StringResolver {
    private StringResolver() {
    }

    public static String getString(int resId, Object... args) {
        return AppGlobals.getContext().getString(resId, args);
    }

    public static String format(int resId, Object... args) {
        return getString(resId, args);
    }

    /** The tag of a manual asset type (4 bank product, 5 fixed income, 6 equity/REITs). */
    public static String typeLabel(int type, String minitype) {
        int res = type == 4 ? com.lanrovan.sdk.assets.R.string.as_bank_product_tag : type == 5
                ? com.lanrovan.sdk.assets.R.string.as_fixed_income : type == 6 ? com.lanrovan.sdk.assets.R.string.as_equity_reits : 0;
        return res == 0 ? minitype : getString(res);
    }
}
