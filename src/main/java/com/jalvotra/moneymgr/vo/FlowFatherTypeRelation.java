/*
 * MessagePack record of father and child category id arrays that
 * FlowRelationGroup.checkInFatherType searches.
 */
package com.jalvotra.moneymgr.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

@Message
public class FlowFatherTypeRelation {
    /** 父分类的id列表 */
    @Index(0)
    public long [] fatherIds;
    /** 子分类的id列表 */
    @Index(1)
    public long [] childIds;
}
