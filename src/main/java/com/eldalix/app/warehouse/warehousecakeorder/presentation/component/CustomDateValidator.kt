/*
 * Limits a Material date picker to an explicit list of allowed dates and writes that list into a
 * Parcel so the constraint can be rebuilt from it.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

class CustomDateValidator(private val allowedDates: List<Long>) :
    CalendarConstraints.DateValidator {

    override fun isValid(date: Long): Boolean {
        // This is an exact match on the millisecond value, so a date is valid only if the list
        // holds that precise Long.
        return date in allowedDates
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(allowedDates)
    }

    companion object CREATOR : Parcelable.Creator<CustomDateValidator> {
        override fun createFromParcel(parcel: Parcel): CustomDateValidator {
            val list = mutableListOf<Long>()
            parcel.readList(list, Long::class.java.classLoader)
            return CustomDateValidator(list)
        }

        override fun newArray(size: Int): Array<CustomDateValidator?> {
            return arrayOfNulls(size)
        }
    }
}
