package unnamed;

public class AppKeyAccount12 extends BaseAccount {
    /**
     * Kind 7, but getType is overridden to report 12, not 8.
     */
    public AppKeyAccount12() {
	super(7);
    }

    @Override
    public int getType() {
	return 12;
    }

    @Override
    public String getAppKey() {
	return AppGlobals.getWeChatAppId();
    }

    @Override
    public String getRedirectUrl() {
	return "";
    }

}
