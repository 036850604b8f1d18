package com.eldalix.app.android.ui.beacon

import com.eldalix.app.android.ui.beacon.model.BeaconAction
import com.eldalix.app.android.ui.beacon.model.BeaconLogic
import com.eldalix.app.android.ui.beacon.model.BeaconSpec

/**
 * Normalize the Beacon details to a defined set of fields.
 */
interface CostcoBeacon {
    val beaconSpec: BeaconSpec
    val beaconActionsDetail: BeaconAction?
    val beaconLogicDetail: BeaconLogic?
    val rssi: Int
    val txPower: Int
    val accuracy: String
    val distanceCategory: String
    val distanceLevel: Int
    val lastNotificationValue: Int
    var timeStamp: Long

    /**
     * Returns a flag based on is beacon in the limits that we implement in our domain.
     * Compare the current reading based on Beacon API and our domain constraints.
     */
    fun isBeaconInTriggerDistance() = distanceLevel <= mapDistanceToDistanceLevel(beaconLogicDetail?.distance?.lowercase())

    fun isNotificationTimedOut(): Boolean
    /**
     * Both conditions must hold. The distance check runs only after the timeout has passed.
     */
    fun canShowNotification() = isNotificationTimedOut() && isBeaconInTriggerDistance()

    // maps the distance categories sent by api to defined distance levels. immediate means the closest distance
    private fun mapDistanceToDistanceLevel(key: String?): Int {
        // Smaller means closer. A "Near" rule gives 1, so levels 0 and 1 trigger and level 2 does
        // not. A null or unknown rule gives Int.MAX_VALUE, which every level passes.
        return when (key) {
            "immediate" -> 0
            "near" -> 1
            "far" -> 2
            else -> Int.MAX_VALUE
        }
    }
}
