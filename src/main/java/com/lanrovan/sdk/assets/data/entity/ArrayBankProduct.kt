/*
 * Wraps the hot bank products, which start as an empty list, not null.
 */
package com.lanrovan.sdk.assets.data.entity

import unnamed.BaseModel

class ArrayBankProduct : BaseModel() {
    var hotProducts: List<BankProduct> = ArrayList()
}
