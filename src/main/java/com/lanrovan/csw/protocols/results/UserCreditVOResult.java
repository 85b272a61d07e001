package com.lanrovan.csw.protocols.results;

import com.lanrovan.money.position.vo.UserCreditVO;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class UserCreditVOResult {

	@Index(0)
	@NotNullable
	public ResponseStatus status;

	/**
	 * Optional, so userCredit may be null even when status is present.
	 */
	@Index(1)
	@Optional
	public UserCreditVO userCredit;

    @Override
    public String toString() {
        return "UserCreditVOResult [status=" + status + ", userCredit="
                + userCredit + "]";
    }
}
