/*
 * Plain record of an account entry; the card number may be absent.
 */
package com.lanrovan.sdk.binding.data

import android.support.annotation.Keep

@Keep
data class EntryAccount(
    val entryId: Long,
    val bankName: String,
    val accountTypeName: String,
    val cardNo: String?
)
