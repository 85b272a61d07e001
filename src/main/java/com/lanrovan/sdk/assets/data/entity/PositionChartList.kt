/*
 * Carries a nullable list of position charts, marked for MessagePack serialization.
 */
package com.lanrovan.sdk.assets.data.entity

import org.msgpack.annotation.Message

import unnamed.BaseModel

@Message
class PositionChartList : BaseModel() {
    var charts: List<PositionChart>? = null
}
