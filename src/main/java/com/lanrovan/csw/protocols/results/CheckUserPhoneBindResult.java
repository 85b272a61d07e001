package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Phone binding state of the user.
 */
@Message
public class CheckUserPhoneBindResult {

    @Index(0)
    @NotNullable
    public ResponseStatus status; // response status

    @Index(1)
    @Optional
    public Boolean isBind; // phone bound

    @Index(2)
    @Optional
    public String associatedPhone; // bound phone number

    @Override
    public String toString() {
        return "CheckUserPhoneBindResult{" +
                "status=" + status +
                ", isBind=" + isBind +
                ", associatedPhone='" + associatedPhone + '\'' +
                '}';
    }
}
