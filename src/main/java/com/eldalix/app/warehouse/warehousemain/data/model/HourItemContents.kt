/*
 * Carries one labelled hours entry with its closed and redundant flags across Android Parcels;
 * CREATOR rebuilds each instance through the Parcel constructor, which reads values in the same
 * order writeToParcel writes them.
 */
package com.eldalix.app.warehouse.warehousemain.data.model

import android.os.Parcel
import android.os.Parcelable

data class HourItemContents(
    val label: String? = "",
    val data: String? = "",
    val isClosed: Boolean = false,
    val isRedundant:Boolean? = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    /**
     * The write order must match the Parcel constructor's read order, otherwise fields are
     * misassigned on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(data)
        parcel.writeByte(if (isClosed) 1 else 0)
        // writeValue lets a null isRedundant come back as null rather than false.
        parcel.writeValue(isRedundant)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HourItemContents> {
        override fun createFromParcel(parcel: Parcel): HourItemContents {
            return HourItemContents(parcel)
        }

        override fun newArray(size: Int): Array<HourItemContents?> {
            return arrayOfNulls(size)
        }
    }
}
