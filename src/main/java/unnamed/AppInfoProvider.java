/*
 * Supplies user, app and device details to an AppInfoSource consumer. It reads the user manager,
 * the profile store, DeviceInfo and AppGlobals on each call, and returns fixed strings for the app
 * and platform codes.
 */
package unnamed;

public class AppInfoProvider implements AppInfoSource {
    @Override
    public boolean isLoggedIn() {
	return AppGlobals.getUserManager().isLoggedIn();
    }

    @Override
    public String getUserId() {
	// The uid is formatted as decimal text without checking isLoggedIn, so a uid of 0 comes back
	// as "0".
	return Long.toString(AppGlobals.getUserManager().getUid());
    }

    @Override
    public String getProfileValue52() {
	return AppGlobals.getUserProfileStore().getString(52, null);
    }

    @Override
    public String getProfileValue53() {
	return AppGlobals.getUserProfileStore().getString(53, null);
    }

    @Override
    public String getProfileValue54() {
	return AppGlobals.getUserProfileStore().getString(54, null);
    }

    @Override
    public String getAppCode() {
	return "31";
    }

    @Override
    public String getPlatformCode() {
	return "2";
    }

    @Override
    public String getVersionName() {
	return DeviceInfo.getVersionName();
    }

    @Override
    public String getMarketCode() {
	return AppGlobals.getMarketCode();
    }

    @Override
    public String getDeviceId() {
	return AppGlobals.getDeviceId();
    }

    @Override
    public String getSdCardSerial() {
	return DeviceInfo.getSdCardSerial();
    }

    /**
     * Reads profile key 52, the same key getProfileValue52 reads, so the two methods always return
     * the same value.
     */
    @Override
    public String getAuthParam() {
	return AppGlobals.getUserProfileStore().getString(52, null);
    }

    /**
     * Reads profile key 53, the same key getProfileValue53 reads, so the two methods always return
     * the same value.
     */
    @Override
    public String getPhoneParam() {
	return AppGlobals.getUserProfileStore().getString(53, null);
    }
}
