/*
 * Groups four beacon logic entries, any of which may be null.
 */
package com.eldalix.app.android.data.beacon.model

data class BeaconLogicsDto(
    val entrance: BeaconLogicDto?,
    val cashier: BeaconLogicDto?,
    val cashier2: BeaconLogicDto?,
    val emailOffers: BeaconLogicDto?
)
