/*
 * Wraps a mutable list of holiday entries that can also be replaced.
 */
package com.eldalix.app.android.ui.warehouse.hours

import com.eldalix.app.android.ui.warehouse.model.Holiday

data class HolidayHoursSet(
    var mHours: MutableList<Holiday>
)
