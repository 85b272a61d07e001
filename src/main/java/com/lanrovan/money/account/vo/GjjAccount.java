/*
 * Describes one account held by a user as a six-field MessagePack message; only the account and
 * user ids are required, and the other four may be nil.
 */
package com.lanrovan.money.account.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class GjjAccount {

	@Index(0)
	@NotNullable
    public Long accid;  //这个是中台账户，等同于 accountid

	@Index(1)
	@NotNullable
    public Long uid;    //user id

	@Index(2)
	@Optional
    public String name; //名称

	@Index(3)
	@Optional
    public String holder;//持有人

	/**
	 * Boxed Double, so an absent balance stays null rather than reading as zero.
	 */
	@Index(4)
	@Optional
    public Double balance; //账户金额

	@Index(5)
	@Optional
    public String updatedTime; //服务器时间 格式2014-01-01 12:00:00

	public GjjAccount() {
	}

	@Override
	public String toString() {
		return "GjjAccount{" +
				"accid=" + accid +
				", uid=" + uid +
				", name='" + name + '\'' +
				", holder='" + holder + '\'' +
				", balance=" + balance +
				", updatedTime='" + updatedTime + '\'' +
				'}';
	}
}
