/*
 * Describes one way to log in to a broker: the broker id, a required numeric typeCode with an
 * optional name, and an optional compId. typeCode and compId have the same types as the
 * loginTypeCode and compId fields of BrokerLoginRequest, and typeCode has the same type as
 * BrokerLoginInfo.loginTypeCode.
 */
package com.lanrovan.money.stock.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 券商可选登陆方式的vo
 */
@Message
public class BrokerLoginType {

    /**
     * 券商编码
     */
    @Index(0)
    @NotNullable
    public String brokerId;

    /**
     * 登陆方式代码
     */
    @Index(1)
    @NotNullable
    public int typeCode;

    /**
     * 登陆方式名称
     */
    @Index(2)
    @Optional
    public String typeName;

    /**
     * 目标公司编码
     */
    @Index(3)
    @Optional
    public String compId;


    @Override
    public String toString() {
        // This text also appears inside Broker.toString through its loginTypes list.
        return "BrokerLoginType{" +
                "brokerId='" + brokerId + '\'' +
                ", typeCode=" + typeCode +
                ", typeName='" + typeName + '\'' +
                ", compId='" + compId + '\'' +
                '}';
    }
}
