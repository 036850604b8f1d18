/*
 * Wraps one beacon reading as the entrance beacon, holding scan values as constructor fields and
 * keeping its notification time stamp and last notification value in entrance-specific slots of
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
class EntranceBeacon(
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
     * Fetched from statePref on every access, not stored in this object.
     */
    override val lastNotificationValue: Int get() = statePref.lastNotificationValueForEntranceBeacon

    /**
     * Stored in statePref, so a new instance with the same statePref keeps the value.
     */
    override var timeStamp: Long
        get() = statePref.timeStampForEntranceBeacon
        set(value) { statePref.timeStampForEntranceBeacon = value }

    /**
     * canShowNotification in CostcoBeacon also needs the trigger distance check to pass.
     */
    override fun isNotificationTimedOut() = DateUtil.isTimedOutSinceLastTime(this.timeStamp, lastNotificationValue)
}
