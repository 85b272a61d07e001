/*
 * Holds one binding task's state as parsed by Gson, with the JSON key bankInfo filling bank.
 * Status names the task's current phase, and taskWait optionally carries a TaskWait describing
 * what a waiting task needs.
 */
package com.lanrovan.sdk.binding.data

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Task(val taskId: String,
                val status: Status,
                @SerializedName("bankInfo") val bank: Bank,
                val accountId: Long?,
                val accountName: String?,
                val errorMessage: String?,
                val entryName: String?,
                val loginType: String?,
                /**
                 * 上轮任务凭据是不是有效
                 */
                val hasPwd: Boolean,

                /**
                 * 上轮任务登录失败时需要用到的登录方式
                 */
                val errorActionLogin: String?,
                val taskWait: TaskWait?) {

    @Keep
    enum class Status {
        /**
         * 正在登录
         */
        LOGGING,
        /**
         * 正在取数
         */
        CRAWLING,
        /**
         * 系统繁忙
         */
        WAIT,
        /**
         * 同步进度通知
         */
        PROGRESS_ACCEPT,
        /**
         * 正在解析数据
         */
        PARSING,
        /**
         * 错误
         */
        ERROR,
        /**
         * 同步完成
         */
        FINISH,
    }
}
