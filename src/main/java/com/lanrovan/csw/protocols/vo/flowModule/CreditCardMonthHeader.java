package com.lanrovan.csw.protocols.vo.flowModule;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 信用卡月度账单头
 */
@Message
public class CreditCardMonthHeader {
    @Index(0)
    @Optional
    public Long billId;// 账单id
    @Index(1)
    @NotNullable
    public int billYm;// 账单年月，例如201501
    @Index(2)
    @NotNullable
    public int startYmd;// 账单开始日，例如20150101
    @Index(3)
    @NotNullable
    public int endYmd;// 账单结束日
    @Index(4)
    @NotNullable
    public long amount;// 账单金额（单位：分）
    @Index(5)
    @Optional
    public String descriptionTxt;// 描述
    @Index(6)
    @NotNullable
    public int descriptionType;// 描述类型

    @Override
    public String toString() {
        return "CreditCardMonthHeader{" +
                "billId=" + billId +
                ", billYm=" + billYm +
                ", startYmd=" + startYmd +
                ", endYmd=" + endYmd +
                ", amount=" + amount +
                ", descriptionTxt='" + descriptionTxt + '\'' +
                ", descriptionType=" + descriptionType +
                '}';
    }
}
