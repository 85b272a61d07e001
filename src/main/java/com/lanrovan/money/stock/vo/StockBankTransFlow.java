/*
 * Records one transfer entry between a bank and a securities account as a msgpack message. The
 * bank number and name, entrust number, currency, summary, time and amount are required, while
 * bankId and the failure reason may be absent.
 */
package com.lanrovan.money.stock.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class StockBankTransFlow {
    /**
     * Integer rather than int, so an absent bank id decodes as null instead of 0.
     */
    @Index(0)
    @Optional
    public Integer bankId;

    @Index(1)
    @NotNullable
    public String bankNo;

    @Index(2)
    @NotNullable
    public String bankName;

    @Index(3)
    @NotNullable
    public String entrustNo; // 委托编号；

    @Index(4)
    @NotNullable
    public String moneyType; // 货币种类；

    @Index(5)
    @NotNullable
    public String transName; // 摘要信息；

    @Index(6)
    @NotNullable
    public long entrustTime; // 委托日期；

    /**
     * A double amount, so it follows floating-point arithmetic rather than exact decimal cents.
     */
    @Index(7)
    @NotNullable
    public double occurBalance; // 发生金额；

    /**
     * Null when the transfer carries no failure reason.
     */
    @Index(8)
    @Optional
    public String cancelInfo; // 失败原因。

    @Override
    public String toString() {
        return "StockBankTransFlow{" +
               "bankId=" + bankId +
               ", bankNo='" + bankNo + '\'' +
               ", bankName='" + bankName + '\'' +
               ", entrustNo='" + entrustNo + '\'' +
               ", moneyType='" + moneyType + '\'' +
               ", transName='" + transName + '\'' +
               ", entrustTime=" + entrustTime +
               ", occurBalance=" + occurBalance +
               ", cancelInfo='" + cancelInfo + '\'' +
               '}';
    }
}
