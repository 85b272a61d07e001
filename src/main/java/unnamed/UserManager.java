package unnamed;

/** The signed-in user, as the "my" tab shows it. */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public CurrentUser getCurrentUser() {
        return new CurrentUser(AppGlobals.getUserManager().getAccount());
    }

    public static final class CurrentUser {
        private final String account;

        CurrentUser(String account) {
            this.account = account;
        }

        public String getUserName() {
            return account;
        }

        /** The account when it is a mobile number (phone sign-up), else null. */
        public String getPhone() {
            return account != null && ValidationUtils.isMobile(account) ? account : null;
        }
    }
}
