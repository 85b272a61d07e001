package unnamed;

/** The app's site address (AppGlobals.getWebSite). */
public final class ApiConfig {

    private ApiConfig() {
    }

    public static String getBaseUrl() {
        return AppGlobals.getWebSite();
    }
}
