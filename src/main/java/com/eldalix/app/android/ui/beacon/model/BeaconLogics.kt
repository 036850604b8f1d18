/*
 * Holds four optional BeaconLogic slots, each of which may be null independently of the others.
 */
package com.eldalix.app.android.ui.beacon.model

data class BeaconLogics(val entrance: BeaconLogic?, val cashier: BeaconLogic?, val cashier2: BeaconLogic?, val emailOffers: BeaconLogic?)
