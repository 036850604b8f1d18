/*
 * Holds one action with an optional target tab, title, message and URL, any of which may be null.
 */
package com.eldalix.app.android.ui.beacon.model

data class BeaconAction(
    val targetTab: String?,
    val title: String?,
    val message: String?,
    val url: String?,
)
