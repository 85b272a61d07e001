package com.lanrovan.financialcalendar.model;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/** Asks for the signed-in user's fund calendar (the events from the server's list). */
@Message
public class FCMoneyEventListRequest {
    @Index(0)
    @Optional
    public Long lastUpdateTime;
}
