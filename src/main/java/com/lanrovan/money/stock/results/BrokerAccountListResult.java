/*
 * Answers the request for all of a user's broker accounts with a status, a list of BrokerAccount
 * values, and version and lastUptTime fields. status sits in slot 0 and is @NotNullable. The list
 * and both Longs are @Optional and may arrive null, so readers must check them before use.
 */
package com.lanrovan.money.stock.results;

import com.lanrovan.csw.protocols.results.ResponseStatus;
import com.lanrovan.money.stock.vo.BrokerAccount;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * 发送给账户服务，返回用户所有证券账户的响应结果
 */
@Message
public class BrokerAccountListResult {

    /**
     * 状态码
     */
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    /**
     * 证券账户列表信息
     */
    @Index(1)
    @Optional
    public List<BrokerAccount> brokerAccounts;

    /**
     * 版本号
     */
    @Index(2)
    @Optional
    public Long version;

    /**
     * 服务端最后操作时间
     */
    @Index(3)
    @Optional
    public Long lastUptTime;


    @Override
    public String toString() {
        // A null list prints as brokerAccounts=null, while an empty list prints as
        // brokerAccounts=[], so the two cases stay distinguishable in the text.
        return "BrokerAccountListResult{" +
                "status=" + status +
                ", brokerAccounts=" + brokerAccounts +
                ", version=" + version +
                ", lastUptTime=" + lastUptTime +
                '}';
    }
}
