/*
 * Holds one manually entered current asset: its amounts and profits as Long values, a rate as
 * Double, and a currentType that takes one of the two constants below. The annotation has SOURCE
 * retention, so only lint checks the restriction at build time, and any other Int is still
 * accepted at runtime.
 */
package com.lanrovan.sdk.assets.data.entity

import android.support.annotation.IntDef

import unnamed.BaseModel

class CurrentManualAssets : BaseModel() {
    /**
    *
    * 金额
    */
    var amount: Long = 0
    /**
    *
    * 市值
    */
    var marketValue: Long = 0
    /**
    *
    * 昨日收益
    */
    var yesterdayProfit: Long = 0
    /**
    *
    * 累计收益
    */
    var accumulationIncome: Long = 0

    /**
    *
    * 收益率
    */
    var interestRate = 0.0
    /**
    *
    * 类型(银行活期、网络借贷)
    */
    var tradeCode: Int = 0
    /**
    *
    * 平台
    */
    var platform = ""
    /**
    *
    * 描述
    */
    var desc = ""
    /**
    *
    * 类型 弹框类型  银行活期:1 ; 网贷:2
    */
    @CurrentType
    var currentType = BANK_DEMAND

    /**
    *
    * 起息时间
    */
    var startValueDate: Long = 0

    /**
    *
    * id
    */
    var id: Long = 0

    var uid: Long = 0

    var accId: Long = 0

    /**
    * 银行活期:1 ; 网贷:2
    */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(BANK_DEMAND, NETWORK_LOAN_DEMAND)
    annotation class CurrentType

    companion object {

        const val BANK_DEMAND = 1
        const val NETWORK_LOAN_DEMAND = 2
    }
}
