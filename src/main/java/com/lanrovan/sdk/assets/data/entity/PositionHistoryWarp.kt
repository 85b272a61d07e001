/*
 * Pairs a nullable ptofit value with a nullable list of position histories.
 */
package com.lanrovan.sdk.assets.data.entity

import unnamed.BaseModel

class PositionHistoryWarp : BaseModel() {
    var ptofit: Long? = null
    var histories: List<PositionHistory>? = null
}
