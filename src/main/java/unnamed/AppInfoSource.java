package unnamed;

/**
 * App and user details the finances SDK asks the host app for.
 */
public interface AppInfoSource {

    boolean isLoggedIn();

    String getUserId();

    String getProfileValue52();

    String getProfileValue53();

    String getProfileValue54();

    String getAppCode();

    String getPlatformCode();

    String getVersionName();

    String getMarketCode();

    String getDeviceId();

    String getSdCardSerial();

    String getAuthParam();

    String getPhoneParam();
}
