package unnamed;

/**
 * Weibo account (kind 3, share type 1). No Weibo app key is configured in this build, so the
 * share library cannot authorise it and reports the share as failed.
 */
public class WeiboShareAuth extends BaseAccount {

    public WeiboShareAuth() {
        super(3);
    }

    @Override
    public String getAppKey() {
        return "";
    }

    @Override
    public String getRedirectUrl() {
        return "";
    }
}
