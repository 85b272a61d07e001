/*
 * Describes a fund or wealth-product holding, packed as a MessagePack message. It combines the
 * shared BasisPosition with the owner and account ids, source system, trade code, shares,
 * currency, capital, market value, interest dates, returns and funding details. It implements
 * IPosition, so callers can read the basis without knowing the concrete type. Every field after
 * the first three is boxed and optional, so null means not supplied.
 */
package com.lanrovan.money.position.vo;

import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.csw.protocols.vo.IPosition;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 基金持仓
 */
@Message
public class NfnPosition implements IPosition {

    // 基本信息
    @Index(0)
    @NotNullable
    public BasisPosition basis;

    @Index(1)
    @NotNullable
    public long uid;

    @Index(2)
    @NotNullable
    public long accountId;

    /**
     * Indexes run from 0 to 21 without gaps. A new field takes the next free index so existing
     * positions keep their meaning.
     */
    @Optional
    @Index(3)
    public Integer sourceSystem;

    /**
     * Trade codes are kept as strings, so the money fund code is "16", not the int 16.
     */
    @Optional
    @Index(4)
    public String tradeCode;// 货币基金（16），定期产品（18），活期产品（17）

    // 份额
    @Optional
    @Index(5)
    public Long share;// 份额

    @Optional
    @Index(6)
    public Long usableShare;// 可用份额

    @Optional
    @Index(7)
    public Integer currId;// 币种（1:人民币，2:美元，3:英镑，4:欧元，5:港币，6:加拿大元，7:日元，8:新加坡元，9:澳大利亚元）

    //资金
    @Optional
    @Index(8)
    public Long capital;// 本金

    @Optional
    @Index(9)
    public Long marketValue;// 市值

    //收益
    @Optional
    @Index(10)
    public Long interestStartDay;//起息日

    /**
     * The start and due days are Long values with no unit fixed in this class. Either may be null,
     * for example for a holding without a term.
     */
    @Optional
    @Index(11)
    public Long dueDay;//到期日

    @Optional
    @Index(12)
    public Long pl;//收益

    @Optional
    @Index(13)
    public Integer closedPeriod;//封闭期

    /**
     * A Double, unlike the Long money fields, so rates keep fractions. Whether 0.05 or 5 means
     * five percent is not set by this class.
     */
    @Optional
    @Index(14)
    public Double profitRate;//年化收益率

    @Optional
    @Index(15)
    public Long createTime;//申请时间

    @Optional
    @Index(16)
    public Integer orgId;//机构Id

    @Optional
    @Index(17)
    public Integer orgType;//机构类型

    @Optional
    @Index(18)
    public Integer wacType;//20-证通卡

    @Optional
    @Index(19)
    public String fundingState;//credit（垫资解约），profit（垫资不解约）

    @Optional
    @Index(20)
    public Long dueProfit;//到期收益

    @Optional
    @Index(21)
    public Integer forwardBuyType; // 远期购属性 //1001特定客户销售产品 2001金日盈

    /**
     * Returns the embedded basis without copying, so changes through the result alter this
     * holding. It is null when basis was never set.
     */
    @Override
    public BasisPosition getBasis() {
        return basis;
    }

    @Override
    public String toString() {
        // Concatenates every field with string fields quoted, so a null tradeCode prints as
        // tradeCode='null'.
        return "NfnPosition{" +
                "basis=" + basis +
                ", uid=" + uid +
                ", accountId=" + accountId +
                ", sourceSystem=" + sourceSystem +
                ", tradeCode='" + tradeCode + '\'' +
                ", share=" + share +
                ", usableShare=" + usableShare +
                ", currId=" + currId +
                ", capital=" + capital +
                ", marketValue=" + marketValue +
                ", interestStartDay=" + interestStartDay +
                ", dueDay=" + dueDay +
                ", pl=" + pl +
                ", closedPeriod=" + closedPeriod +
                ", profitRate=" + profitRate +
                ", createTime=" + createTime +
                ", orgId=" + orgId +
                ", orgType=" + orgType +
                ", wacType=" + wacType +
                ", fundingState='" + fundingState + '\'' +
                ", dueProfit=" + dueProfit +
                ", forwardBuyType=" + forwardBuyType +
                '}';
    }
}
