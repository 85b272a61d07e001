/*
 * Describes a broker that can be logged in to: its id, display name, the BrokerLoginType options
 * it offers, a sort number and an availability flag. orderNo is a primitive int and is always
 * encoded. isAvailable is a boxed Boolean, so besides true and false it can be null.
 */
package com.lanrovan.money.stock.vo;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 券商信息（可用于登陆的）
 */
@Message
public class Broker {


    /**
     * 券商编码
     */
    @Index(0)
    @NotNullable
    public String brokerId;

    /**
     * 券商名称
     */
    @Index(1)
    @Optional
    public String brokerName;

    /**
     * 券商支持的登陆类型
     */
    @Index(2)
    @Optional
    public List<BrokerLoginType> loginTypes;

    /**
     * 排序用的顺序号
     */
    @Index(3)
    @NotNullable
    public int orderNo;

    /**
     * 对外是否可用
     */
    @Index(4)
    @Optional
    public Boolean isAvailable;


    @Override
    public String toString() {
        // loginTypes prints each BrokerLoginType through its own toString, so the brokerId appears
        // again inside every nested entry.
        return "Broker{" +
                "brokerId='" + brokerId + '\'' +
                ", brokerName='" + brokerName + '\'' +
                ", loginTypes=" + loginTypes +
                ", orderNo=" + orderNo +
                ", isAvailable=" + isAvailable +
                '}';
    }
}
