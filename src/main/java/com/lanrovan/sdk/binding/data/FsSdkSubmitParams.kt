/*
 * Carries a task id, a bank id and an optional account id across Android components as a
 * Parcelable, written and read in the same order.
 */
package com.lanrovan.sdk.binding.data

import android.os.Parcel
import android.os.Parcelable

data class FsSdkSubmitParams(
    val taskId: String,
    val bankId: Long,
    val accountId: Long?
) : Parcelable {

    // An account id of -1 in the parcel stands for no account
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong().let { if (it != -1L) it else null }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(taskId)
        dest.writeLong(bankId)
        // Because null is written as -1, an actual account id of -1 comes back as null after a
        // round trip.
        dest.writeLong(accountId ?: -1L)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FsSdkSubmitParams> = object : Parcelable.Creator<FsSdkSubmitParams> {
            override fun createFromParcel(parcel: Parcel) = FsSdkSubmitParams(parcel)
            override fun newArray(size: Int) = arrayOfNulls<FsSdkSubmitParams>(size)
        }
    }
}
