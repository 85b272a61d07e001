/*
 * Describes one asset item. Equality and hashing use only the name, so sets treat same-named items
 * as one.
 */
package com.lanrovan.sdk.assets.data.entity

import unnamed.BaseModel

class AssetsBaseModel : BaseModel() {
    var id: Int = 0
    var code: String? = null
    var marketCode: String? = null
    var logo: String? = null
    var name: String? = null
    var overview: String? = null
    var type: String? = null
    var miniType: String? = null

    var currId: Int = 0

    override fun equals(other: Any?): Boolean {
        return if (other !is AssetsBaseModel) false else name == other.name
    }

    override fun hashCode(): Int {
        // A null name hashes to 0, which matches equals, since two null names compare equal.
        return name?.hashCode() ?: 0
    }

    /**
     * Copies only id, miniType, name, overview and type; code, marketCode, logo and currId keep
     * their defaults.
     */
    fun copy(): AssetsBaseModel {
        val dstModel = AssetsBaseModel()
        dstModel.id = id
        dstModel.miniType = miniType
        dstModel.name = name
        dstModel.overview = overview
        dstModel.type = type
        return dstModel
    }
}
