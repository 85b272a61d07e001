package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The application as the bundled libraries see it (VolleyTools takes its context from here).
 */
public final class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    /** The application context (the application must have started). */
    public Context getContext() {
        return AppGlobals.getContext();
    }

    /** The signed-in account, as the bundled modules read it. */
    public Account getAccount() {
        return new Account(AppGlobals.getUserManager());
    }

    public static final class Account {
        private final UserSession session;

        Account(UserSession session) {
            this.session = session;
        }

        public String getAccessToken() {
            return session.getToken();
        }

        public boolean isLoggedIn() {
            return session.isLoggedIn();
        }
    }

    /** The log-in state, as the asset screens read it. */
    public Session getSession() {
        return new Session();
    }

    public static final class Session {
        public boolean isLogin() {
            return AppGlobals.getUserManager().isLoggedIn();
        }
    }

    /** The platform code the app sends for Android (as AppInfoProvider's "2"). */
    public int getPlatform() {
        return Integer.parseInt(new AppInfoProvider().getPlatformCode());
    }

    /** The app's version name (getVersionName). */
    public String getAppVersion() {
        return getVersionName();
    }

    /** What this build offers. */
    public FeatureConfig getFeatureConfig() {
        return FeatureConfig.INSTANCE;
    }

    /** The server addresses a debug build may change, by name (a fresh copy). */
    public Map<String, String> getDebugUrls() {
        Map<String, String> urls = new LinkedHashMap<String, String>();
        urls.put(DebugUrlHelper.KEY_WEB_SITE, AppGlobals.getWebSite());
        urls.put(DebugUrlHelper.KEY_FUND_WEB_SITE, ApiClient.getBaseUrl());
        return urls;
    }

    /** This build's version name (versionName of the manifest; empty when unknown). */
    /** The signed-in user of the app (uid 0 when nobody is). */
    public UserSession getUser() {
        return AppGlobals.getUserManager();
    }

    /** The app's sign-in for the web container's signed page loads. */
    public AuthSession getAuthSession() {
        return new AuthSession();
    }

    /** Test servers in a debug build, else the production ones. */
    public BuildEnvironment getEnvironment() {
        return new BuildEnvironment();
    }

    public String getVersionName() {
        try {
            Context c = getContext();
            String name = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
