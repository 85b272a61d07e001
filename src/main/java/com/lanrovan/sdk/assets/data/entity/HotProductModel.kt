/*
 * Wraps the hot product items; the list stays null until assigned.
 */
package com.lanrovan.sdk.assets.data.entity

import unnamed.BaseModel

class HotProductModel : BaseModel() {
    var hotProducts: ArrayList<HotModelItem>? = null
}
