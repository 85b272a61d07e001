/*
 * Describes one movement of funds as a msgpack message. The date, name, amount, resulting balance,
 * currency, flow number and id are required, and only cancelInfo may be absent. money and balance
 * are doubles, so they follow floating-point arithmetic.
 */
package com.lanrovan.money.stock.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class CapitalFlow {
    @Index(0)
    @NotNullable
    public long date;
    @Index(1)
    @NotNullable
    public String name;
    @Index(2)
    @NotNullable
    public double money;
    @Index(3)
    @NotNullable
    public double balance;
    @Index(4)
    @NotNullable
    public String curr;
    @Index(5)
    @NotNullable
    public String flowno;
    /**
     * The only optional field here; it stays null when the record carries no cancellation text.
     */
    @Index(6)
    @Optional
    public String cancelInfo;
    @Index(7)
    @NotNullable
    public long id;

    @Override
    public String toString() {
        return "CapitalFlow{" +
               "date=" + date +
               ", name='" + name + '\'' +
               ", money=" + money +
               ", balance=" + balance +
               ", curr='" + curr + '\'' +
               ", flowno='" + flowno + '\'' +
               ", cancelInfo='" + cancelInfo + '\'' +
               ", id=" + id +
               '}';
    }
}
