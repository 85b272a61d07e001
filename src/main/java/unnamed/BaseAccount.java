/*
 * Abstract base for third-party sign-in accounts, exposed as an IWeiboData binder stub. Token,
 * identity and binding data sit in public fields. The getters return empty strings instead of
 * nulls, and the activation and binding status are worked out from the token and the bind time.
 * Subclasses fix the account kind through the constructor and supply the app key and redirect URL.
 */
package unnamed;

import com.soltabex.aidl.IWeiboData;

public abstract class BaseAccount extends IWeiboData.Stub {
    public long expiresTime;
    public String name;
    public String appSecret;
    public String token;
    public String refreshToken;
    public long bindTime;
    public String lanrovanId;
    public String sourceAccount;
    public String nickName;
    public String param1;
    public final int accountKind;

    public BaseAccount(int kind) {
	this.accountKind = kind;
    }

    @Override
    public int getType() {
	// Maps account kind to the interface type: kind 3 gives 1, kind 7 gives 8, and any other kind
	// gives 0. Both WeChat subclasses override this.
	if (accountKind == 3) {
	    return 1;
	} else if (accountKind == 7) {
	    return 8;
	} else {
	    return 0;
	}
    }

    public int getAccountKind() {
	return accountKind;
    }

    @Override
    public String getName() {
	// Every string getter here returns "" when the field is null, so callers across the binder get
	// an empty string rather than null.
	return name == null ? "" : name;
    }

    @Override
    public String getAppSecret() {
	return appSecret == null ? "" : appSecret;
    }

    @Override
    public String getToken() {
	return token == null ? "" : token;
    }

    @Override
    public String getRefreshToken() {
	return refreshToken == null ? "" : refreshToken;
    }

    @Override
    public String getLanrovanID() {
	return lanrovanId == null ? "" : lanrovanId;
    }

    @Override
    public String getSourceAccount() {
	return sourceAccount == null ? "" : sourceAccount;
    }

    @Override
    public String getNickName() {
	return nickName == null ? "" : nickName;
    }

    @Override
    public String getParam1() {
	return param1 == null ? "" : param1;
    }

    @Override
    public boolean isActivated() {
	// An account counts as active when its token is non-empty. The refresh token and expiry time
	// are not checked.
	return token != null && token.length() > 0;
    }

    @Override
    public boolean isBingdingAccount() {
	// Binding needs both an active token and a positive bindTime. A bindTime of 0 means unbound
	// even when a token is present.
	return isActivated() && bindTime > 0;
    }

    @Override
    public void setToken(String value) {
	token = value;
    }

    @Override
    public void setRefreshToken(String value) {
	refreshToken = value;
    }

    @Override
    public void setSourceAccount(String value) {
	sourceAccount = value;
    }

    @Override
    public void setNickName(String value) {
	nickName = value;
    }

    @Override
    public void setExpiresTime(long value) {
	this.expiresTime = value;
    }

    public long getExpiresTime() {
	return this.expiresTime;
    }

    @Override
    public void save() {
    }
}
