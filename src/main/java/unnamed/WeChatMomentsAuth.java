/*
 * Same as the WeChat account of kind 7, but reports type 13 instead of the base mapping's 8.
 */
package unnamed;

public class WeChatMomentsAuth extends BaseAccount {
    public WeChatMomentsAuth() {
	super(7);
    }

    @Override
    public int getType() {
	return 13;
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
