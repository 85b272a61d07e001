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
}
