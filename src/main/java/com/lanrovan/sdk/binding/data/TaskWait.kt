/*
 * Describes a pending verification: Type says whether a mobile number, a picture or both apply,
 * and mobile and picture hold those values when present.
 */
package com.lanrovan.sdk.binding.data

import android.support.annotation.Keep

@Keep
data class TaskWait(val type: Type,
                    val message: String,

                    /**
                     * 去掉掩码和 +86 的手机号
                     */
                    val mobile: String?,

                    /**
                     * jpeg 的 Base64 编码 UTF-8 格式字符串
                     */
                    val picture: String?) {

    @Keep
    enum class Type {
        MOBILE,
        PICTURE,
        MOBILE_PICTURE,
    }
}
