/*
 * Holds a date-time split into nullable parts, each with an orig_ counterpart, so any part may be
 * absent.
 */
package com.eldalix.app.android.ui.digitalmembership.model

data class Timestamp(
	val day: Int?,
	val fractionalSecond: Double?,
	val hour: Int?,
	val minute: Int?,
	val month: Int?,
	val orig_day: Int?,
	val orig_fracSeconds: Double?,
	val orig_hour: Int?,
	val orig_minute: Int?,
	val orig_month: Int?,
	val orig_second: Int?,
	val orig_timezone: Int?,
	val orig_year: Int?,
	val second: Int?,
	val timezone: Int?,
	val year: Int?
)
