/*
 * Holds one beacon action's target tab, title, message and url, each nullable.
 */
package com.eldalix.app.android.data.beacon.model

data class BeaconActionDto(
    val targetTab: String?,
    val title: String?,
    val message: String?,
    val url: String?,
)
