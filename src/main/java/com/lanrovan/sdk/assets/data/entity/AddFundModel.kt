/*
 * Carries the values given when adding a fund holding. Every field is nullable, so an unset value
 * stays null rather than becoming zero.
 */
package com.lanrovan.sdk.assets.data.entity

import unnamed.BaseModel

class AddFundModel : BaseModel() {
    var isRegularFund: Boolean? = null//基金是否为定投
    var fundCode: String? = null//基金代码
    var currentValue: Long? = null//当前市值
    var startDate: Long? = null//购买时间
    var capital: Long? = null//累计本金
    var regularFundMarketValue: Double? = null//定投市值
    var regularFundRate: Double? = null//定投收益率
    var frequency: Int? = null//投资频率
}
