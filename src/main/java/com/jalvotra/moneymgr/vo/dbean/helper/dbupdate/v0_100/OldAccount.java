/*
 * Holds one third-party account row in a form MessagePack can serialize, so the pre-100 migration
 * can save it before the tables are dropped. Every field is an optional boxed value so that NULL
 * columns survive as null. The @Index numbers fix each field's position in the packed bytes, so
 * files already saved depend on them.
 */
package com.jalvotra.moneymgr.vo.dbean.helper.dbupdate.v0_100;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * Entity mapped to table TBL_THIRD_PARTY_ACC.
 */
@Message
public class OldAccount {

	/* 其他 _第三方平台*/
	/** 账户:新浪微博 */
	public static final int ACCOUNT_SINA_WEIBO = 3;

	/** 账户:腾讯微博 */
	public static final int ACCOUNT_TECENT_WEIBO = 4;

	/** 账户:腾讯QQ */
	public static final int ACCOUNT_TECENT_QQ = 7;

	/** 用户 */
	public static final int ACCOUNT_LANROVAN_ACCOUNT = 9;

	/** 手机 */
	public static final int ACCOUNT_LANROVAN_PHONE = 900;

	/** 邮箱 */
	public static final int ACCOUNT_LANROVAN_EMAIL = 901;

	@Index(0)
	@Optional
	public Long accountType;
	@Index(1)
	@Optional
	public String userId;
	@Index(2)
	@Optional
	public String userName;
	@Index(3)
	@Optional
	public String nickName;
	@Index(4)
	@Optional
	public String password;
	@Index(5)
	@Optional
	public String token;
	@Index(6)
	@Optional
	public String freshToken;
	@Index(7)
	@Optional
	public Long expiredTime;
	@Index(8)
	@Optional
	public Boolean isLogin;
	@Index(9)
	@Optional
	public Integer updateStatus;

	/**
	 * Gives MessagePack a no-argument way to create an instance when unpacking.
	 */
	public OldAccount() {
	}

	/**
	 * The argument order follows the column order of the migration query.
	 */
	public OldAccount(Long accountType, String userId, String userName, String nickName, String password, String token, String freshToken, Long expiredTime, Boolean isLogin, Integer updateStatus) {
		this.accountType = accountType;
		this.userId = userId;
		this.userName = userName;
		this.nickName = nickName;
		this.password = password;
		this.token = token;
		this.freshToken = freshToken;
		this.expiredTime = expiredTime;
		this.isLogin = isLogin;
		this.updateStatus = updateStatus;
	}
}
