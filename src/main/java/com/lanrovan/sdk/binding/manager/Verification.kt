/*
 * Bundles a task id, its Bank, the Code to request and an optional error message into one
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order: taskId,
 * bank, code, errorMessage.
 */
package com.lanrovan.sdk.binding.manager

import android.os.Parcel
import android.os.Parcelable
import com.lanrovan.sdk.binding.data.Bank

data class Verification(val taskId: String,
                        val bank: Bank,
                        val code: Code,
                        val errorMessage: String?): Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Verification> {

            override fun createFromParcel(parcel: Parcel) = Verification(parcel)

            override fun newArray(size: Int): Array<Verification?> = arrayOfNulls(size)
        }
    }

    /**
     * readParcelable needs a class loader to resolve the concrete Bank or Code subclass whose
     * class name writeParcelable stored in the parcel.
     */
    constructor(parcel: Parcel): this(parcel.readString(), parcel.readParcelable<Bank>(Verification::
    class.java.classLoader), parcel.readParcelable<Code>(Verification::class.java.classLoader),
            parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(taskId)
        dest.writeParcelable(bank, 0)
        dest.writeParcelable(code, 0)
        dest.writeString(errorMessage)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?) = (this === other
            || other is Verification
            && this.taskId == other.taskId
            && this.bank == other.bank
            && this.code == other.code
            && this.errorMessage == other.errorMessage)

    /**
     * errorMessage.hashCode() yields 0 when it is null, which stays consistent with equals
     * treating two null messages as equal.
     */
    override fun hashCode() = (((taskId.hashCode() * 31
            + bank.hashCode()) * 31
            + code.hashCode()) * 31
            + errorMessage.hashCode())
}
