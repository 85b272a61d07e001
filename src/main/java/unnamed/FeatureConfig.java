package unnamed;

/**
 * The optional features of this build. No payment provider is bundled, so the payment entries
 * (bank cards, the wallet password) stay hidden.
 */
public final class FeatureConfig {
    static final FeatureConfig INSTANCE = new FeatureConfig();

    private FeatureConfig() {
    }

    public boolean isPaymentSupported() {
        return false;
    }
}
