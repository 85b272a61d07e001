/*
 * Carries one bank's binding details between Android components as a Parcelable. The parcel
 * constructor reads fields in the same order that writeToParcel writes them. The two enums travel
 * as their names, and login types are rebuilt through LoginType's own CREATOR.
 */
package com.lanrovan.sdk.binding.data

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Bank(
    val id: Long,
    val commonId: Int,
    val name: String,
    val desc: String?,
    val iconUrl: String?,
    val organizationId: String,
    @SerializedName("bindingType")
    val type: Type,
    val approach: Approach,
    val loginTypes: List<LoginType>
) : Parcelable {

    /**
     * Type and Approach are restored by name with valueOf, so a name missing from either enum
     * throws IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        Type.valueOf(parcel.readString()),
        Approach.valueOf(parcel.readString()),
        parcel.createTypedArrayList(LoginType.CREATOR).toList()
    )

    /**
     * This order must match the parcel constructor field by field, so adding a field means
     * changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(commonId)
        parcel.writeString(name)
        parcel.writeString(desc)
        parcel.writeString(iconUrl)
        parcel.writeString(organizationId)
        parcel.writeString(type.name)
        parcel.writeString(approach.name)
        parcel.writeTypedList(loginTypes)
    }

    override fun describeContents() = 0

    @Keep
    enum class Type {
        CREDIT_CARD,
        DEBIT_CARD,
        INTERNET
    }

    @Keep
    enum class Approach {
        SERVER,
        FUSHU_SDK,
        NONE
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bank> = object : Parcelable.Creator<Bank> {
            override fun createFromParcel(parcel: Parcel): Bank {
                return Bank(parcel)
            }

            override fun newArray(size: Int): Array<Bank?> {
                return arrayOfNulls(size)
            }
        }
    }
}
