/*
 * @Message marks this for MessagePack serialization, which follows field declaration order.
 */
package com.jalvotra.moneymgr.vo;

import org.msgpack.annotation.Message;

@Message
public class SevenDayNotUploadAccount {

	public long id;

	public long ignoreDate;

	public boolean isIgnore;
}
