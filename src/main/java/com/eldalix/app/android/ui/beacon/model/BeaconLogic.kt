/*
 * Holds one beacon's settings: an active flag, integer id and lastNotification, and a distance
 * string that may be null.
 */
package com.eldalix.app.android.ui.beacon.model

data class BeaconLogic (val active: Boolean, val id: Int, val lastNotification: Int, val distance: String?)
