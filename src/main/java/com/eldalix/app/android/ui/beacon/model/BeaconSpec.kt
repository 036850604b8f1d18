/*
 * Pairs a BeaconName with a uuid string and integer major and minor values; equality compares all
 * four.
 */
package com.eldalix.app.android.ui.beacon.model

data class BeaconSpec(val name: BeaconName, val uuid: String, val major: Int, val minor: Int)
