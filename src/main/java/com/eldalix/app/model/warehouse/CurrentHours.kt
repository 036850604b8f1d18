/*
 * Maps each kind of warehouse facility to the string resources that describe its opening status.
 * The entries differ only in the first six resources, and all of them take the executive, member
 * and business-hours strings from the shared defaults.
 */
package com.eldalix.app.model.warehouse

import androidx.annotation.StringRes

import com.eldalix.app.modal.R

/**
 * Enum for the current hours.
 */
enum class CurrentHours constructor(
    @StringRes
    val mClosedStrRes: Int,
    @StringRes
    val mOpenTodayStrRes: Int,
    @StringRes
    val mClosedHolidayStrRes: Int,
    @StringRes
    val mEmergencyClosedRes: Int,
    @StringRes
    val mClosedUntilStrRes: Int,
    @StringRes
    val mComingSoonWHStrRes: Int,
    @StringRes
    val mExecutiveHoursStartAtStrRes: Int = R.string.ExecutiveHoursStartAtWarehouse,
    @StringRes
    val mOpenForExecutiveMemStrRes: Int = R.string.OpenForExecutiveMember,
    @StringRes
    val mGoldStarAndBusinessHours: Int = R.string.GoldStarAndBusinessHoursOpenAt
) {
    WAREHOUSE(
        R.string.Closed,
        R.string.OpenTodayWarehouse,
        R.string.ClosedHolidayNew,
        R.string.EmergencyClosed,
        R.string.ClosedUntil,
        R.string.ComingSoonWHStatus
    ),
    /**
     * Same as WAREHOUSE except for a gas-specific emergency-closed string.
     */
    GAS(
        R.string.Closed,
        R.string.OpenTodayWarehouse,
        R.string.ClosedHolidayNew,
        R.string.Gas_EmergencyClosed,
        R.string.ClosedUntil,
        R.string.ComingSoonWHStatus
    ),
    /**
     * Uses pharmacy-specific closed, open-today and emergency strings, while the holiday,
     * closed-until and coming-soon strings match the other entries.
     */
    PHARMACY(
        R.string.Pharmacy_closed,
        R.string.Pharmacy_OpenToday,
        R.string.ClosedHolidayNew,
        R.string.Pharmacy_EmergencyClosed,
        R.string.ClosedUntil,
        R.string.ComingSoonWHStatus
    ),
    /**
     * Uses the same resources as WAREHOUSE, so both show the same status text.
     */
    SERVICE(
        R.string.Closed,
        R.string.OpenTodayWarehouse,
        R.string.ClosedHolidayNew,
        R.string.EmergencyClosed,
        R.string.ClosedUntil,
        R.string.ComingSoonWHStatus
    )
}
