/*
 * Holds one beacon logic entry: active flag, id, lastNotification and an optional distance string.
 */
package com.eldalix.app.android.data.beacon.model

data class BeaconLogicDto(
    val active: Boolean,
    val id: Int,
    val lastNotification: Int,
    val distance: String?
)
