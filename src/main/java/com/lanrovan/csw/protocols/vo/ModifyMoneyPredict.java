package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 修改资金提醒
 */
@Message
public class ModifyMoneyPredict {
    @Index(0)
    @Optional
    public Boolean isRemind;// 是否提醒，null表示不修改
    @Index(1)
    @Optional
    public Boolean isDelete;// 是否删除，null表示不修改
    @Index(2)
    @Optional
    public Long id;// the event: a predict event's mId or a repayment event's cardId

    @Override
    public String toString() {
        return "ModifyMoneyPredict{" +
                "isRemind=" + isRemind +
                ", isDelete=" + isDelete +
                ", id=" + id +
                '}';
    }
}
