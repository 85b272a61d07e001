package unnamed;

/**
 * QQ account (share type 2). No QQ app key is configured in this build, so the share library
 * cannot authorise it and reports the share as failed.
 */
public class QqLoginAuth extends BaseAccount {

    public QqLoginAuth() {
        super(2);
    }

    @Override
    public int getType() {
        return 2;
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
