/*
 * Shared keys and values for beacon handling: distance labels, the minor numbers BeaconProcessor
 * maps to named beacons, and notification extra and channel identifiers.
 */
package com.eldalix.app.android.ui.beacon

object BeaconConstants {
    const val DISTANCE_IMMEDIATE = "immediate"
    const val DISTANCE_NEAR = "near"
    const val DISTANCE_FAR = "far"
    const val DISTANCE_UNKNOWN = "unknown"

    /**
     * Matched exactly against the parsed minor field; any other value becomes UNIDENTIFIED.
     */
    const val MINOR_VAL_ENTRANCE = 44441
    const val MINOR_VAL_CASHIER = 44442
    const val MINOR_VAL_EMAIL_OFFERS = 44443

    const val BEACON_NOTIFICATION_NAME_KEY = "BEACON_NOTIFICATION_NAME_KEY"
    const val BEACON_REDIRECT_URL_EXTRA_KEY = "BEACON_REDIRECT_URL"
    const val BEACON_TARGET_TAB_EXTRA_KEY = "BEACON_TARGET_TAB"
    const val BEACON_NOTIFICATION_TAP_ACTION = "BEACON_NOTIFICATION_TAP_ACTION"
    const val BEACON_NOTIFICATION_CHANNEL_ID = "BEACON_NOTIFICATION_CHANNEL_ID"
    const val BEACON_NOTIFICATION_CHANNEL_NAME = "BEACON_NOTIFICATION_CHANNEL_NAME"
}
