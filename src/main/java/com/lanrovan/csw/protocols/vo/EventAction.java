package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/** What a tap on a calendar event (or its right button) does: a title and the link it opens. */
@Message
public class EventAction {
    @Index(0)
    @Optional
    public String title;

    @Index(1)
    @Optional
    public String url;

    @Override
    public String toString() {
        return "EventAction{title='" + title + "', url='" + url + "'}";
    }
}
