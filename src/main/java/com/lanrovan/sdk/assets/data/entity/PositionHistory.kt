/*
 * Records a closed position, adding its redeem date, name and types to what PositionProfit holds.
 */
package com.lanrovan.sdk.assets.data.entity

class PositionHistory : PositionProfit(), IPosition {
    var redeemDate: Long? = null//赎回日期
    var name: String? = null//名称
    var minitype: String? = null//小类类型
    var type: String? = null//大类类型
    var typeNum: Int = 0//类型编号

    /**
     * Builds a new BasisPosition on each call, from name and typeNum, not the type string; it
     * never returns null.
     */
    override fun getBasis(): BasisPosition? {
        val basisPosition = BasisPosition()
        basisPosition.name = name
        basisPosition.type = typeNum
        return basisPosition
    }
}
