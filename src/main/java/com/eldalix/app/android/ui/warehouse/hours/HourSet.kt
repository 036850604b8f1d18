/*
 * Wraps a mutable list of hour entries that can also be replaced.
 */
package com.eldalix.app.android.ui.warehouse.hours

import com.eldalix.app.android.ui.warehouse.model.Hour

data class HourSet(
    var hours: MutableList<Hour>
)
