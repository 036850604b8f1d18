/*
 * Holds one decoded ad placement: beacon strings, format, placement id and its list of CriteoItem
 * entries.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys still decode.
 */
@Serializable
data class CriteoPlacement(
    @SerialName("OnClickBeacon")
    val onClickBeacon: String? = null,
    @SerialName("OnLoadBeacon")
    val onLoadBeacon: String? = null,
    @SerialName("OnViewBeacon")
    val onViewBeacon: String? = null,
    val format: String? = null,
    val items: List<CriteoItem>? = null,
    val placementId: String? = null,
)
