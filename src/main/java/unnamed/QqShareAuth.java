package unnamed;

/**
 * QQ zone account (kind 7, share type 8). No QQ app key is configured in this build, so the
 * share library cannot authorise it and reports the share as failed.
 */
public class QqShareAuth extends BaseAccount {

    public QqShareAuth() {
        super(7);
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
