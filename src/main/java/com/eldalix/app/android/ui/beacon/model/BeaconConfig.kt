/*
 * Holds distances, an optional uuid, and warehouses and dmcTypes lists that default to null when
 * not given.
 */
package com.eldalix.app.android.ui.beacon.model

data class BeaconConfig(
    val distances: Distance,
    val uuid: String?,
    val warehouses: List<Int>? = null,
    val dmcTypes: List<String>? = null,
)
