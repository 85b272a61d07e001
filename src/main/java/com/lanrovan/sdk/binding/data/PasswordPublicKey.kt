/*
 * Pairs a public key with its id, both kept as strings.
 */
package com.lanrovan.sdk.binding.data

import android.support.annotation.Keep

@Keep
data class PasswordPublicKey(
    val id: String,
    val key: String
)
