package unnamed;

import android.graphics.Typeface;

import java.util.Locale;

/** Formats amounts in cents as "1,234.56"; loads the number fonts from the assets. */
public class MoneyFormatter {
    /** The colour of an amount: red above zero, green below, grey at zero. */
    public static int getMoneyColor(double value) {
        return ProfitColorResolver.getProfitColor(value);
    }

    public static String format(long cents) {
        String sign = cents < 0 ? "-" : "";
        long abs = Math.abs(cents);
        return sign + String.format(Locale.US, "%,d.%02d", abs / 100, abs % 100);
    }

    /** The asset font, or the default one when the app does not carry it. */
    public static Typeface loadTypeface(String assetPath) {
        try {
            return Typeface.createFromAsset(AppGlobals.getContext().getAssets(), assetPath);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }
}
