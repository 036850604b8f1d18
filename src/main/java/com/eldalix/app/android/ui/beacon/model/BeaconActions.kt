/*
 * Groups optional actions named entrance, cashier, cashier2 and emailOffers, any of which may be
 * null.
 */
package com.eldalix.app.android.ui.beacon.model

data class BeaconActions(
    val entrance: BeaconAction?,
    val cashier: BeaconAction?,
    val cashier2: BeaconAction?,
    val emailOffers: BeaconAction?,
)
