package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * How this app shows the asset module: the plain header (the other apps' variants 125 and 41 and
 * the user row are off), with the title total shown as the header scrolls away.
 */
public final class AssetConfig {
    public static boolean showUserInfo = false;
    /** Whether the member level tip was shown in this run. */
    public static final AtomicBoolean levelTipShown = new AtomicBoolean();

    private AssetConfig() {
    }

    public static boolean isNewEntry() {
        return false;
    }

    public static boolean isHeaderVisible() {
        return true;
    }

    public static boolean isAppType125() {
        return false;
    }

    public static boolean isAppType41() {
        return false;
    }
}
