/*
 * Models the code a user must supply as a sealed Parcelable family: Sms carries an optional
 * mobile, Image a picture string, and SmsAndImage both. The base writeToParcel writes message, and
 * each subclass calls it before appending its own fields. The parcel order is therefore message,
 * then mobile, then image, and each Parcel constructor reads the fields back in that same order.
 */
package com.lanrovan.sdk.binding.manager

import android.os.Parcel
import android.os.Parcelable

sealed class Code: Parcelable {

    /**
     * Writes only the shared message, so subclasses must call this first for their reads to line
     * up.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
    }

    override fun describeContents() = 0

    abstract val message: String

    data class Sms internal constructor(override val message: String,
                                        val mobile: String?): Code() {
        companion object {

            @JvmField
            val CREATOR = object: Parcelable.Creator<Sms> {
                override fun createFromParcel(parcel: Parcel): Sms {

                    return Sms(parcel)
                }

                override fun newArray(size: Int): Array<Sms?> {
                    return arrayOfNulls(size)
                }
            }
        }

        constructor(parcel: Parcel): this(parcel.readString(), parcel.readString())

        /**
         * Equal when both message and mobile match; == compares strings by content and treats two
         * null mobiles as equal.
         */
        override fun equals(other: Any?) = (this === other
                || other is Code.Sms
                && this.message == other.message
                && this.mobile == other.mobile)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(mobile)
        }

        /**
         * mobile.hashCode() uses Kotlin's nullable extension, which gives 0 for null, so Sms("m",
         * null) hashes to "m".hashCode() * 31.
         */
        override fun hashCode() = (message.hashCode() * 31
                + mobile.hashCode())
    }

    data class Image internal constructor(override val message: String,
                                          val image: String): Code() {
        companion object {

            @JvmField
            val CREATOR = object: Parcelable.Creator<Image> {
                override fun createFromParcel(parcel: Parcel): Image {
                    return Image(parcel)
                }

                override fun newArray(size: Int): Array<Image?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads message, then image, in the order Image.writeToParcel writes them.
         */
        constructor(parcel: Parcel): this(parcel.readString(), parcel.readString())

        override fun equals(other: Any?) = (this === other
                || other is Code.Image
                && this.message == other.message
                && this.image == other.image)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(image)
        }

        override fun hashCode() = (message.hashCode() * 31
                + image.hashCode())
    }

    data class SmsAndImage internal constructor(override val message: String,
                                                val mobile: String?,
                                                val image: String): Code() {
        companion object {

            @JvmField
            val CREATOR = object: Parcelable.Creator<Code.SmsAndImage> {
                override fun createFromParcel(parcel: Parcel): Code.SmsAndImage {
                    return Code.SmsAndImage(parcel)
                }

                override fun newArray(size: Int): Array<Code.SmsAndImage?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads three strings in write order: message, mobile, image.
         */
        constructor(parcel: Parcel): this(parcel.readString(),
                parcel.readString(), parcel.readString())

        override fun equals(other: Any?) = (this === other
                || other is Code.SmsAndImage
                && this.message == other.message
                && this.mobile == other.mobile
                && this.image == other.image)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(mobile)
            dest.writeString(image)
        }

        /**
         * Example: if message hashes to 1, mobile is null (hash 0) and image hashes to 2, the
         * result is (1*31+0)*31+2 = 963.
         */
        override fun hashCode() = ((message.hashCode() * 31
                + mobile.hashCode()) * 31 + image.hashCode())
    }
}
