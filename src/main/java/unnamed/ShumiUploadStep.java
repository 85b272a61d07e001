package unnamed;

/**
 * 合作方账号登录/注册节点
 */
public class ShumiUploadStep extends TaskStep {
    @Override
    public void start() {
        super.start();
        ProfilePreferences prefs = new ProfilePreferences(FinancesSdk.getContext());
        UserSource userSource = null;
        //get user source info
        if (!prefs.getBoolean("user_shumi_auth_upload", true)) {
            String token = prefs.getString("user_shumi_token", null);
            String refreshToken = prefs.getString("user_shumi_refresh_token", null);
            String sourceAccount = prefs.getString("user_shumi_source_account", null);
            if (ValidationUtils.isNotEmpty(token)) {
                userSource = new UserSource();
                userSource.sourceSystem = 101;
                userSource.token = token;
                userSource.refreshToken = refreshToken;
                userSource.sourceAccount = sourceAccount;
            }
        }
        if (userSource == null) { //This account does not need to register a new account in the partner system
            // With nothing to register, this step reports success immediately.
            notifyResult(false, true, null);
        } else { //try to register a new account in the partner system
            String name = prefs.getString("user_name", null);
            String phone = prefs.getString("user_finances_phone", null);
            String idcard = prefs.getString("user_idcard", null);
            String email = prefs.getString("user_finances_email", null);
            // Sends the profile values saved by PersonCheckCallback, each of which may be null if
            // it was never stored.
            ApiClient.getInstance().registerUser(name, phone, idcard, email, userSource, new AuthCallback(this));
        }
    }
}
