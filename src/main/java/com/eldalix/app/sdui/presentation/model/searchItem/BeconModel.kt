package com.eldalix.app.sdui.presentation.model.searchItem

/**
 * The BeconModel data class holds the tracking beacon URLs of an item.
 *
 * @property onLoadBeaconUrl The URL for the beacon that is triggered when the item loads.
 * @property onViewBeaconUrl The URL for the beacon that is triggered when the item comes into view.
 * @property onClickBeaconUrl The URL for the beacon that is triggered when a user clicks on the item.
 * @property onViewBeaconTriggered Whether the view beacon has already been triggered.
 */
data class BeconModel(
    val onLoadBeaconUrl: String? = null,
    var onViewBeaconUrl: String? = null,
    var onClickBeaconUrl: String? = null,
    var onViewBeaconTriggered: Boolean = false
)
