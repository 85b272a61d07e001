package unnamed;

/**
 * A switch the community page turns off while its view exists and on again afterwards. Nothing
 * in the build reads it yet.
 */
public final class FeatureSwitch {
    static volatile boolean enabled = true;

    private FeatureSwitch() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
