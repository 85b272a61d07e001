/*
 * MessagePack record linking two category ids; FlowRelationGroup matches a category against either
 * end.
 */
package com.jalvotra.moneymgr.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

@Message
public class FlowLinkTypeRelation {

    @Index(0)
    public long fromId;
    @Index(1)
    public long toId;

    /**
     * No-argument constructor for MessagePack deserialization.
     */
    public FlowLinkTypeRelation() {
    }

    public FlowLinkTypeRelation(long fromId, long toId) {
        this.fromId = fromId;
        this.toId = toId;
    }
}
