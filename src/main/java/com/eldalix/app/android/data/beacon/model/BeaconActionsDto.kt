/*
 * Groups one optional action per slot: entrance, cashier, cashier2 and emailOffers.
 */
package com.eldalix.app.android.data.beacon.model

data class BeaconActionsDto(
    val entrance: BeaconActionDto?,
    val cashier: BeaconActionDto?,
    val cashier2: BeaconActionDto?,
    val emailOffers: BeaconActionDto?,
)
