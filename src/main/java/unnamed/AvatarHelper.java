package unnamed;

public class AvatarHelper {
    /** The SDK user's avatar link as last read from the server; null when unknown or signed out. */
    public static String getAvatarUrl() {
        WacUserInfo user = WacUserManager.getInstance().getUserInfo();
        return user == null ? null : user.getAvatarUrl();
    }
}
