/*
 * One fund trade record. Every field except fundCode starts at -1. tradeType holds an integer
 * code, and TradeType.getTradeType maps that code back to an enum constant. The enum also defines
 * REGULAR (5), beyond the four codes listed in the field's comment.
 */
package com.lanrovan.sdk.assets.data.entity;

import org.msgpack.annotation.Message;

import unnamed.BaseModel;

@Message
public class FundTransaction extends BaseModel {

    public int id = -1;//主键
    public int fundType = -1;//基金的大类型;1--股票基金，2--货币基金，3--债券基金
    public long capital = -1; //净投入，修改基金份额的交易时为规模变动
    public double share = -1; //基金份额
    public int currId = -1;//币种，目前只支持人民币
    public long tradeDate = -1;//交易日期，时间戳毫秒
    public long tradeTimestamp = -1;//交易时间戳，时间戳毫秒
    public int tradeType = -1;//交易类型: 1--申购，2--赎回，3--分红，4--修改基金份额
    public int fundPositionId = -1;//基金头寸id
    public double purchaseFee = -1; //申购费，只有申购时才存在

    public String fundCode;

    public enum TradeType {
        PURCHASE(1),
        REDEEM(2),
        DIVIDEND(3),
        POSITION_CHANGE(4),
        REGULAR(5);
        private int value;

        TradeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes such as 0 or 9 return null.
         */
        public static TradeType getTradeType(int intValue) {
            // Scans the five constants in order and returns the first whose code matches. For
            // example, 3 returns DIVIDEND.
            for (TradeType tradeType : TradeType.values()) {
                if (tradeType.getValue() == intValue) {
                    return tradeType;
                }
            }
            return null;
        }
    }
}
