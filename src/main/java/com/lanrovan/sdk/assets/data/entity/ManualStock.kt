/*
 * Holds a manually entered stock holding with its quantity and principal, keeping display and
 * internal codes apart. It does not extend BaseModel, and @Message marks it for MessagePack.
 */
package com.lanrovan.sdk.assets.data.entity

import org.msgpack.annotation.Message

@Message
class ManualStock {
    var amount: Long = 0                     //持仓数量
    var capital: Long = 0                     //持仓本金
    var name: String = ""            //股票名称
    var displayMarketCode: String = ""          //股票交易市场code
    var displayCode: String = ""                //股票代码
    var internalMarketCode: String = ""      //股票交易市场
    var internalCode: String = ""      //股票代码
}
