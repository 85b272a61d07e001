/*
 * Holds a bank product; ids default to -1 and text to empty strings.
 */
package com.lanrovan.sdk.assets.data.entity

import unnamed.BaseModel

class BankProduct : BaseModel() {
    var id = -1
    var name = ""
    var overview = ""
    var type = ""
    var bankId = -1
    var bankName = ""
}
