/*
 * Describes one way to log in to a bank, with its status, label and input hints. It is parcelled
 * on its own and as part of Bank's login type list.
 */
package com.lanrovan.sdk.binding.data

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

@Keep
data class LoginType(
    val type: String,
    val status: Status,
    val label: String,
    val usernameHint: String,
    val passwordHint: String
) : Parcelable {

    /**
     * Status is restored by name with valueOf, so an unknown name throws. The strings are read in
     * the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        Status.valueOf(parcel.readString()),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(status.name)
        parcel.writeString(label)
        parcel.writeString(usernameHint)
        parcel.writeString(passwordHint)
    }

    override fun describeContents() = 0

    /**
     * The name of the constant is what crosses the parcel, so renaming a constant breaks reading.
     */
    @Keep
    enum class Status {
        ENABLE,
        DISABLE
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginType> = object : Parcelable.Creator<LoginType> {
            override fun createFromParcel(parcel: Parcel): LoginType {
                return LoginType(parcel)
            }

            override fun newArray(size: Int): Array<LoginType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
