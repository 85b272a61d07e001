/*
 * Holds the credentials and device details sent to log in to a broker account, encoded as an
 * eleven-slot MessagePack array in @Index order 0 to 10. Five fields are @NotNullable: brokerId,
 * loginAccount, password, loginTypeCode and isSaveToken. The other six are @Optional strings that
 * may be null. loginTypeCode and isSaveToken are primitives, so they fall back to 0 and false when
 * the sender leaves them unset.
 */
package com.lanrovan.money.stock.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 信卡物登陆请求
 */
@Message
public class BrokerLoginRequest {

    /**
     * 券商代码
     */
    @Index(0)
    @NotNullable
    public String brokerId;


    /**
     * 目标公司编号
     */
    @Index(1)
    @Optional
    public String compId;

    /**
     * 登陆账户
     */
    @Index(2)
    @NotNullable
    public String loginAccount;

    /**
     * 登陆密码
     */
    @Index(3)
    @NotNullable
    public String password;


    /**
     * 登陆类型编码
     */
    @Index(4)
    @NotNullable
    public int loginTypeCode;


    /**
     * imei
     */
    @Index(5)
    @Optional
    public String imei;

    /**
     * clientUUID
     */
    @Index(6)
    @Optional
    public String clientUUID;

    /**
     * 设备名称
     */
    @Index(7)
    @Optional
    public String deviceName;


    /**
     * 平台名称 (如安卓..)
     */
    @Index(8)
    @Optional
    public String platformName;


    /**
     * 操作系统描述
     */
    @Index(9)
    @Optional
    public String systemOS;


    /**
     * 是否保存令牌
     */
    @Index(10)
    @NotNullable
    public boolean isSaveToken;


    @Override
    public String toString() {
        // The password field is never concatenated here; a fixed mask stands in its place, so
        // printing or logging the request keeps the password out of the text. Null strings appear
        // quoted, for example compId='null'.
        return "BrokerLoginRequest{" +
                "brokerId='" + brokerId + '\'' +
                ", compId='" + compId + '\'' +
                ", loginAccount='" + loginAccount + '\'' +
                ", password='******'" +
                ", loginTypeCode=" + loginTypeCode +
                ", imei='" + imei + '\'' +
                ", clientUUID='" + clientUUID + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", platformName='" + platformName + '\'' +
                ", systemOS='" + systemOS + '\'' +
                ", isSaveToken=" + isSaveToken +
                '}';
    }
}
