package com.lanrovan.csw.protocols.vo.flowModule;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 流水明细
 */
@Message
public class DetailFlow {
    @Index(0)
    @NotNullable
    public long mId;// 流水id
    @Index(1)
    @NotNullable
    public long accountId;// 账户id
    @Index(2)
    @Optional
    public String accountName;// 账户名称
    @Index(3)
    @Optional
    public Long billId;// 账单id
    @Index(4)
    @Optional
    public Integer categoryId;// 分类id
    @Index(5)
    @Optional
    public Long currencyId;// 币种id
    @Index(6)
    @NotNullable
    public long tradeDate;// 交易时间
    @Index(7)
    @NotNullable
    public long showAmount;// 显示金额（单位：分）
    @Index(8)
    @NotNullable
    public long computeAmount;// 计算金额（单位：分）
    @Index(9)
    @Optional
    public String summary;// 摘要
    @Index(10)
    @Optional
    public String memo;// 备注
    @Index(11)
    @Optional
    public Long relationId;// 关联id
    @Index(12)
    @Optional
    public Integer transChannel;// 交易渠道
    @Index(13)
    @NotNullable
    public long createTime;// 创建时间

    @Override
    public String toString() {
        return "DetailFlow{" +
                "mId=" + mId +
                ", accountId=" + accountId +
                ", accountName='" + accountName + '\'' +
                ", billId=" + billId +
                ", categoryId=" + categoryId +
                ", currencyId=" + currencyId +
                ", tradeDate=" + tradeDate +
                ", showAmount=" + showAmount +
                ", computeAmount=" + computeAmount +
                ", summary='" + summary + '\'' +
                ", memo='" + memo + '\'' +
                ", relationId=" + relationId +
                ", transChannel=" + transChannel +
                ", createTime=" + createTime +
                '}';
    }
}
