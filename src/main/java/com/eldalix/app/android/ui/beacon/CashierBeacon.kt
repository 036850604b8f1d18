/*
 * Wraps one beacon reading as the cashier beacon, keeping scan values in constructor fields while
 * reading the notification time stamp and last notification value from cashier-specific slots of
 * statePref.
 */
package com.eldalix.app.android.ui.beacon

import com.eldalix.app.android.ui.beacon.model.BeaconAction
import com.eldalix.app.android.ui.beacon.model.BeaconLogic
import com.eldalix.app.android.ui.beacon.model.BeaconSpec
import com.eldalix.app.android.util.DateUtil

/**
 * Encapsulate the data from the Beacon SDK
 */
class CashierBeacon(
    override val beaconSpec: BeaconSpec,
    override val rssi: Int,
    override val txPower: Int,
    override val accuracy: String,
    override val distanceCategory: String,
    override val distanceLevel: Int,
    override val beaconLogicDetail: BeaconLogic?,
    override val beaconActionsDetail: BeaconAction?,
    private val statePref: BeaconStatePref
) : CostcoBeacon {

    /**
     * Read from statePref on each access, not captured at construction.
     */
    override val lastNotificationValue: Int get() = statePref.lastNotificationValueForCashierBeacon

    /**
     * Writes go straight to statePref, so any instance built with the same statePref sees the new
     * value.
     */
    override var timeStamp: Long
        get() = statePref.timeStampForCashierBeacon
        set(value) { statePref.timeStampForCashierBeacon = value }

    /**
     * canShowNotification in CostcoBeacon requires this and the distance check.
     */
    override fun isNotificationTimedOut() = DateUtil.isTimedOutSinceLastTime(this.timeStamp, lastNotificationValue)
}
