/*
 * Limits a Material date picker to an explicit list of allowed epoch-millisecond values. The list
 * is written to a Parcel and read back when the picker's constraints are restored.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

import android.os.Parcel
import android.os.Parcelable
import com.eldalix.app.warehouse.warehousecakeorder.presentation.component.CustomDateValidator
import com.google.android.material.datepicker.CalendarConstraints

class CustomCookieDateValidator(
    private val allowedDates: List<Long>
) : CalendarConstraints.DateValidator {

    /**
     * Exact match only, so a date one millisecond off a listed value is rejected.
     */
    override fun isValid(date: Long): Boolean = allowedDates.contains(date)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(allowedDates)
    }

    companion object CREATOR : Parcelable.Creator<CustomDateValidator> {
        override fun createFromParcel(source: Parcel): CustomDateValidator {
            val list = mutableListOf<Long>()
            // Reads the values into a new list in the order writeList wrote them.
            source.readList(list, Long::class.java.classLoader)
            return CustomDateValidator(list)
        }

        override fun newArray(size: Int): Array<CustomDateValidator?> = arrayOfNulls(size)
    }
}
