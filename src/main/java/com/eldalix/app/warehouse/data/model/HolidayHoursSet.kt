/*
 * Wraps a list of Holiday entries in one data class; the list reference can be reassigned.
 */
package com.eldalix.app.warehouse.data.model

import com.eldalix.app.model.warehouse.Holiday

data class HolidayHoursSet(
    var mHours : List<Holiday>
)
