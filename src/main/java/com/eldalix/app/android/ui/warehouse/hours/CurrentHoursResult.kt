/*
 * Carries status text, hours text, an open flag and an adjusted-holiday flag.
 */
package com.eldalix.app.android.ui.warehouse.hours

class CurrentHoursResult(
    val status: String,
    val hours: String,
    val isOpen: Boolean,
    val isAdjustedHoliday: Boolean
)
