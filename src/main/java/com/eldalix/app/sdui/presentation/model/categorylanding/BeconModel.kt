/*
 * Holds nullable load, view and click beacon URLs plus a view-triggered flag that starts false;
 * only the load URL is read-only.
 */
package com.eldalix.app.sdui.presentation.model.categorylanding

data class BeconModel (
    val onLoadBeaconUrl: String? = null,
    var onViewBeaconUrl: String? = null,
    var onClickBeaconUrl: String? = null,
    var onViewBeaconTriggered: Boolean = false
)
