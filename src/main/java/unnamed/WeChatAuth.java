/*
 * WeChat sign-in account of kind 7, reporting type 12 and using the app's WeChat id as key.
 */
package unnamed;

public class WeChatAuth extends BaseAccount {
    public WeChatAuth() {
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
