/*
 * Wraps a nullable list of asset items used as products.
 */
package com.lanrovan.sdk.assets.data.entity

import unnamed.BaseModel

class ProductModel : BaseModel() {
    var products: ArrayList<AssetsBaseModel>? = null
}
