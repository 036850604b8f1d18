/*
 * Groups beacon actions, config and per-beacon logic settings into one immutable value with value
 * equality.
 */
package com.eldalix.app.android.ui.beacon.model

data class BeaconConfiguration(val actions: BeaconActions, val config: BeaconConfig, val logics: BeaconLogics)
