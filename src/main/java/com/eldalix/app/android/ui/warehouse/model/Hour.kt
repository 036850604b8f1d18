/*
 * Hours entry holding weekday numbers, a title and open/close strings in a TimeZone; open, close
 * and redundantEntry are mutable, and redundantEntry defaults to false.
 */
package com.eldalix.app.android.ui.warehouse.model

import java.util.TimeZone

data class Hour (val type: Type?,
                 val weekDays: List<Int>,
                 val title: String,
                 var open: String?,
                 var close: String?,
                 val timeZone: TimeZone,
                 var redundantEntry: Boolean? = false)
