/*
 * Callbacks that fire view and click tracking beacons, each taking the beacon URL.
 */
package com.eldalix.app.nativehome.presentation

interface NativeHomeComponentBeaconHandler {
    fun onTriggerAdbutlerViewBeacon(url: String)
    fun onTriggerAdbutlerClickBeacon(url: String)
    fun onTriggerCriteoViewBeacon(url: String)
    fun onTriggerCriteoClickBeacon(url: String)
}
