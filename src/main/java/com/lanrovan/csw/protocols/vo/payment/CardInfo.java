package com.lanrovan.csw.protocols.vo.payment;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * 储蓄卡信息
 */
@Message
public class CardInfo {
    @Index(0)
    @Optional
    public String bankName;// 银行名称
    @Index(1)
    @Optional
    public String fullCardNO;// 完整卡号

    @Override
    public String toString() {
        return "CardInfo{" +
                "bankName='" + bankName + '\'' +
                ", fullCardNO='" + fullCardNO + '\'' +
                '}';
    }
}
