package com.lanrovan.csw.protocols.results;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * No toString is declared, so printing an instance shows only the default class name and hash.
 */
@Message
public class NBKTaobaoInfoResults {
    @Index(0)
    @NotNullable
    public ResponseStatus status;//状态

    /**
     * Every field after status is optional and may be null.
     */
    @Index(1)
    @Optional
    public Long lastUptTime;

    @Index(2)
    @Optional
    public String userNameId;

    @Index(3)
    @Optional
    public String passwordId;

    @Index(4)
    @Optional
    public String alipayUrl;

    @Index(5)
    @Optional
    public String taobaoUrl;

    @Index(6)
    @Optional
    public String welcomeUrl;

    @Index(7)
    @Optional
    public String cssUrl;

}
