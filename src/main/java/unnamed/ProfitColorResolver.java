package unnamed;

/** The colours of gains and losses: red for a gain, green for a loss, grey for none. */
public final class ProfitColorResolver {
    public static final int GAIN = 0xfff25a5a;
    public static final int LOSS = 0xff2fb56a;
    public static final int NONE = 0xff8f9aa6;

    private ProfitColorResolver() {
    }

    public static int getProfitColor(long cents) {
        return cents > 0 ? GAIN : cents < 0 ? LOSS : NONE;
    }

    public static int getProfitColor(double value) {
        return value > 0 ? GAIN : value < 0 ? LOSS : NONE;
    }

    public static int resolve(android.content.Context context, long cents) {
        return getProfitColor(cents);
    }

    public static String formatWith(java.text.DecimalFormat format, double value) {
        return format.format(value);
    }

    /** Cents as yuan, "--" when unknown. */
    public static String formatAmount(long cents) {
        return AmountFormatter.formatAmount(cents);
    }

    public static String formatYuan(long cents) {
        return AmountFormatter.formatAmount(cents);
    }

    public static String formatYuanAbs(long cents) {
        return AmountFormatter.formatAmount(Math.abs(cents));
    }

    public static String signPrefix(long cents) {
        return cents > 0 ? "+" : "";
    }

    public static int textColor(double value) {
        return getProfitColor(value);
    }

    public static int backgroundColor(double value) {
        return getProfitColor(value);
    }

    /** A gain in cents as signed yuan ("+12.30", "-5.00"). */
    public static String formatProfit(Long cents) {
        long c = cents == null ? 0 : cents;
        return signPrefix(c) + AmountFormatter.formatAmount(c);
    }

    public static int colorForProfit(double value) {
        return getProfitColor(value);
    }

    public static String formatMoney(Long cents) {
        return cents == null ? "--" : AmountFormatter.formatAmount(cents);
    }

    /** A share of a whole (0.25) as a percent ("25.00%"). */
    public static String formatRate(double share) {
        return TextParser.formatRate(share * 100);
    }

    /** The font from the app's assets, or the default font when the app does not carry it. */
    public static android.graphics.Typeface loadTypeface(String assetPath) {
        try {
            return android.graphics.Typeface.createFromAsset(AppGlobals.getContext().getAssets(), assetPath);
        } catch (RuntimeException e) {
            return android.graphics.Typeface.DEFAULT;
        }
    }

    /** The colour of a signed amount or rate text ("+12.00", "-3.50%"); swapped (green for a gain) when the colour setting is on. */
    public static int resolve(String text, android.content.Context context, boolean swapped) {
        double value = TextParser.parseNumber(text);
        return swapped ? getProfitColor(-value) : getProfitColor(value);
    }

    public static android.graphics.Typeface getTypeface(String assetPath) {
        return loadTypeface(assetPath);
    }

    /** Yuan with a sign before a gain, "--" when unknown. */
    public static String formatEarnings(java.math.BigDecimal yuan) {
        return yuan == null ? "--" : (yuan.signum() > 0 ? "+" : "") + formatAmount(yuan);
    }

    public static String formatAmount(java.math.BigDecimal yuan) {
        return yuan == null ? "--" : new java.text.DecimalFormat("#,##0.00").format(yuan);
    }

    /** Cents as yuan for a chart's scale. */
    public static String formatValue(long cents) {
        return AmountFormatter.formatAmount(cents);
    }

    public static int resolve(long cents) {
        return getProfitColor(cents);
    }
}
