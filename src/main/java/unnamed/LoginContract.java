package unnamed;

/**
 * The log-in form of a bank.
 */
public interface LoginContract {
    interface View extends ProgressDisplay, MessageDisplay {
        /** The bank is bound: the log-in screen ends with RESULT_OK. */
        void finishWithResult();
    }

    class LoginParams {
        public final String username;
        public final String password;
        public final boolean rememberPassword;

        public LoginParams(String username, String password, boolean rememberPassword) {
            this.username = username;
            this.password = password;
            this.rememberPassword = rememberPassword;
        }
    }
}
