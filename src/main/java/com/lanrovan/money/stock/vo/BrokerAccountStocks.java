/*
 * Groups one broker account with the stocks held in it. The account id is required. The broker and
 * display names, the list of HoldStockProduct entries and the available fund balance are all
 * optional.
 */
package com.lanrovan.money.stock.vo;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BrokerAccountStocks {
    @Index(0)
    @NotNullable
    public long accountId;

    @Index(1)
    @Optional
    public String brokerId;

    @Index(2)
    @Optional
    public String brokerName;

    @Index(3)
    @Optional
    public String showAccountName;

    /**
     * An optional list, so it can be null as well as empty, and callers must handle both.
     */
    @Index(4)
    @Optional
    public List<HoldStockProduct> stocks; //与该证券账户绑定的股票。

    /**
     * Long rather than long lets the balance be null when absent. Per the existing note it is
     * counted in fen, so 1234 means 12.34 yuan.
     */
    @Index(5)
    @Optional
    public Long fundBalance; // 可用资金，单位分。

    @Override
    public String toString() {
        return "BrokerAccountStocks{" +
               "accountId=" + accountId +
               ", brokerId='" + brokerId + '\'' +
               ", brokerName='" + brokerName + '\'' +
               ", showAccountName='" + showAccountName + '\'' +
               ", stocks=" + stocks +
               ", fundBalance=" + fundBalance +
               '}';
    }
}
