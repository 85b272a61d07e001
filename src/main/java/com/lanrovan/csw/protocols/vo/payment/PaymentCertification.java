package com.lanrovan.csw.protocols.vo.payment;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 还款认证信息
 */
@Message
public class PaymentCertification {
    @Index(0)
    @NotNullable
    public long amount;// 还款金额（单位：分）
    @Index(1)
    @Optional
    public String userName;// 持卡人
    @Index(2)
    @Optional
    public String identityNO;// 身份证号
    @Index(3)
    @Optional
    public String creditCardNO;// 信用卡号
    @Index(4)
    @Optional
    public String debtCardNO;// 储蓄卡号
    @Index(5)
    @Optional
    public String phoneNO;// 手机号

    @Override
    public String toString() {
        return "PaymentCertification{" +
                "amount=" + amount +
                ", userName='" + userName + '\'' +
                ", identityNO='" + identityNO + '\'' +
                ", creditCardNO='" + creditCardNO + '\'' +
                ", debtCardNO='" + debtCardNO + '\'' +
                ", phoneNO='" + phoneNO + '\'' +
                '}';
    }
}
