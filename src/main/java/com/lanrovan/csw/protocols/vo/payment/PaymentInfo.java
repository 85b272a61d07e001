package com.lanrovan.csw.protocols.vo.payment;

import com.lanrovan.csw.protocols.util.ToString;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 还款信息
 */
@Message
public class PaymentInfo {
    @Index(0)
    @Optional
    public String holder;// 持卡人
    @Index(1)
    @Optional
    public String creditCardNO;// 信用卡号
    @Index(2)
    @Optional
    public String cardTailNo;// 卡号尾号
    @Index(3)
    @Optional
    public String phoneNO;// 手机号
    @Index(4)
    @Optional
    public String identityNO;// 身份证号
    @Index(5)
    @NotNullable
    public long bankId;// 银行id
    @Index(6)
    @Optional
    public String bankName;// 银行名称
    @Index(7)
    @Optional
    public Long shouldPayment;// 应还金额（单位：分）
    @Index(8)
    @Optional
    public Long minPayment;// 最低还款（单位：分）
    @Index(9)
    @Optional
    public List<CardInfo> debtCardInfos;// 储蓄卡

    @Override
    public String toString() {
        return "PaymentInfo{" +
                "holder='" + holder + '\'' +
                ", creditCardNO='" + creditCardNO + '\'' +
                ", cardTailNo='" + cardTailNo + '\'' +
                ", phoneNO='" + phoneNO + '\'' +
                ", identityNO='" + identityNO + '\'' +
                ", bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                ", shouldPayment=" + shouldPayment +
                ", minPayment=" + minPayment +
                ", debtCardInfos=" + ToString.format(debtCardInfos) +
                '}';
    }
}
