/*
 * Wraps one beacon reading as the email offers beacon; scan values stay fixed in constructor
 * fields, while the notification state lives in statePref slots used only by this type.
 */
package com.eldalix.app.android.ui.beacon

import com.eldalix.app.android.ui.beacon.model.BeaconAction
import com.eldalix.app.android.ui.beacon.model.BeaconLogic
import com.eldalix.app.android.ui.beacon.model.BeaconSpec
import com.eldalix.app.android.util.DateUtil

/**
 * Encapsulate the data from the Beacon SDK
 */
class EmailOffersBeacon(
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
     * Looked up in statePref on every read, so it reflects changes made after construction.
     */
    override val lastNotificationValue: Int get() = statePref.lastNotificationValueForEmailOffersBeacon

    /**
     * Setting this stores the value in statePref, so another instance sharing that statePref reads
     * it back.
     */
    override var timeStamp: Long
        get() = statePref.timeStampForEmailOffersBeacon
        set(value) { statePref.timeStampForEmailOffersBeacon = value }

    /**
     * Combined with isBeaconInTriggerDistance by canShowNotification in CostcoBeacon.
     */
    override fun isNotificationTimedOut() = DateUtil.isTimedOutSinceLastTime(this.timeStamp, lastNotificationValue)
}
