/*
 * Wraps the account list as one MessagePack message, so the migration can pack all accounts with a
 * single write.
 */
package com.jalvotra.moneymgr.vo.dbean.helper.dbupdate.v0_100;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class OldAccountList {
	@Index(0)
	@Optional
	public List<OldAccount> accounts;
}
