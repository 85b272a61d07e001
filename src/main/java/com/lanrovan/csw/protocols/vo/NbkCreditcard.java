package com.lanrovan.csw.protocols.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 网银：信用卡信息
 */
@Message
public class NbkCreditcard {
    @Index(0)
    @Optional
    public Long limit;// 额度（单位：分）
    @Index(1)
    @Optional
    public Integer billDay;// 账单日
    @Index(2)
    @Optional
    public Integer repayDay;// 还款日
    @Index(3)
    @Optional
    public Long lastBillDate;// 上期账单日（秒）
    @Index(4)
    @Optional
    public Long lastBillMoney;// 上期账单金额（单位：分）
    @Index(5)
    @Optional
    public Long lastBillPayment;// 上期已还金额（单位：分）
    @Index(6)
    @Optional
    public Long lastBillRepayDate;// 上期还款日（秒）
    @Index(7)
    @NotNullable
    public boolean isRemind;// 是否提醒

    @Override
    public String toString() {
        return "NbkCreditcard{" +
                "limit=" + limit +
                ", billDay=" + billDay +
                ", repayDay=" + repayDay +
                ", lastBillDate=" + lastBillDate +
                ", lastBillMoney=" + lastBillMoney +
                ", lastBillPayment=" + lastBillPayment +
                ", lastBillRepayDate=" + lastBillRepayDate +
                ", isRemind=" + isRemind +
                '}';
    }
}
