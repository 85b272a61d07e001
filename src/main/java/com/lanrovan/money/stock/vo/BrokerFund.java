/*
 * Reports a broker account's cash position as four balances and a currency, all optional. Any of
 * them can be null after decoding, which the boxed Long fields allow where a primitive long could
 * not.
 */
package com.lanrovan.money.stock.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BrokerFund {
    @Index(0)
    @Optional
    public Long assetBalance; // 参考市值

    @Index(1)
    @Optional
    public Long currentBalance; // 资金余额

    @Index(2)
    @Optional
    public Long enableBalance; // 可用余额

    @Index(3)
    @Optional
    public Long fetchBalance; // 可取余额

    @Index(4)
    @Optional
    public String currency; //币种

    @Override
    public String toString() {
        return "BrokerFund [assetBalance=" + assetBalance + ", currentBalance=" + currentBalance + ", enableBalance=" + enableBalance + ", fetchBalance=" + fetchBalance + ", currency=" + currency + "]";
    }

}
