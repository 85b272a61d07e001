/*
 * Records how one broker account logs in and how its last import went. importedTime and
 * importedState are primitive @NotNullable slots, so a new instance carries 0 in both. By the
 * field comment, importedState 0 is the value for success and 1 for failure. errMsg in slot 6 is
 * optional text for a failed import.
 */
package com.lanrovan.money.stock.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 某个证券账户的登陆信息
 */
@Message
public class BrokerLoginInfo {


    /**
     * 券商代码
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
     * 资金帐号(或称客户号)
     */
    @Index(2)
    @Optional
    public String loginAccount;


    /**
     * 登陆类型编号
     */
    @Index(3)
    @NotNullable
    public int loginTypeCode;


    /**
     * 最后一次导入的时间
     */
    @Index(4)
    @NotNullable
    public long importedTime;


    /**
     * 最后一次导入的结果 (0:表示成功 ,1表示失败)
     */
    @Index(5)
    @NotNullable
    public int importedState;

    /**
     * 导入失败时，可能的消息
     */
    @Index(6)
    @Optional
    public String errMsg;


    /**
     * 是否保存令牌 (是:true ,否:false)
     */
    @Index(7)
    @NotNullable
    public boolean isSaveToken;

    @Override
    public String toString() {
        // errMsg prints quoted even when null, as errMsg='null', so the text alone does not tell a
        // null message apart from the literal string null.
        return "BrokerLoginInfo{" +
                "brokerId='" + brokerId + '\'' +
                ", brokerName='" + brokerName + '\'' +
                ", loginAccount='" + loginAccount + '\'' +
                ", loginTypeCode=" + loginTypeCode +
                ", importedTime=" + importedTime +
                ", importedState=" + importedState +
                ", errMsg='" + errMsg + '\'' +
                ", isSaveToken=" + isSaveToken +
                '}';
    }
}
