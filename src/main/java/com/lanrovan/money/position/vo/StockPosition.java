/*
 * Describes a stock holding, packed as a MessagePack message. It combines the shared BasisPosition
 * with the trade account, broker and stock account ids, security code, exchange and market codes,
 * prices and values in cents, profit figures and share counts. It implements IPosition, so code
 * holding an IPosition reads the basis without casting. Only basis is required; every other field
 * is boxed and may be null.
 */
package com.lanrovan.money.position.vo;

import com.lanrovan.csw.protocols.vo.BasisPosition;
import com.lanrovan.csw.protocols.vo.IPosition;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class StockPosition implements IPosition{

    // 基本信息
    @Index(0)
    @NotNullable
    public BasisPosition basis;

    @Optional
    @Index(1)
    public String positionRealId; // 交易帐号

    @Optional
    @Index(2)
    public String brokerId; // 证券

    @Optional
    @Index(3)
    public String stockAccount; // 证券公司

    @Optional
    @Index(4)
    public String code;// 代码

    @Optional
    @Index(5)
    public String exchangeType; // 证券交易所编码

    /**
     * Prices and values are Long cents, so a price of 12.34 is stored as 1234.
     */
    @Optional
    @Index(6)
    public Long lastPrice;// 现价(分)

    @Optional
    @Index(7)
    public Long costPrice; // 成本价(分)

    @Optional
    @Index(8)
    public Long incomeBalance; // 盈亏金额

    @Optional
    @Index(9)
    public Long dayIncomeBalance; // 浮盈（分）

    @Optional
    @Index(10)
    public Long marketValue;// 市值(分)

    /**
     * The share counts are separate nullable Longs, so either one can be missing while the other
     * is set.
     */
    @Optional
    @Index(11)
    public Long currentAmount; // 持仓数量(股)

    @Optional
    @Index(12)
    public Long enableAmount; // 可用数量(股)

    /**
     * Kept as a String even though the codes are numeric, so compare it with "1", not 1.
     */
    @Optional
    @Index(13)
    public String marketCode; // 市场类型（用户获取股票实时价格的市场代码）1：上海；2：深圳；4：港股

    @Override
    public String toString() {
        return "StockPosition{" +
                "basis=" + basis +
                ", positionRealId='" + positionRealId + '\'' +
                ", brokerId='" + brokerId + '\'' +
                ", stockAccount='" + stockAccount + '\'' +
                ", code='" + code + '\'' +
                ", exchangeType='" + exchangeType + '\'' +
                ", lastPrice=" + lastPrice +
                ", costPrice=" + costPrice +
                ", incomeBalance=" + incomeBalance +
                ", dayIncomeBalance=" + dayIncomeBalance +
                ", marketValue=" + marketValue +
                ", currentAmount=" + currentAmount +
                ", enableAmount=" + enableAmount +
                ", marketCode='" + marketCode + '\'' +
                '}';
    }

    /**
     * Returns the embedded basis without copying, so it reflects later changes and is null if it
     * was never set.
     */
    @Override
    public BasisPosition getBasis() {
        return basis;
    }
}
