/*
 * Models one placement decoded with kotlinx.serialization, where the three beacon URLs come from
 * capitalized JSON keys and the other fields use their property names.
 */
package com.eldalix.app.sdui.bff.model

import com.eldalix.app.sdui.util.EmptyStringToRenderingObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so missing keys decode as null; rendering goes through
 * EmptyStringToRenderingObject and is a var, so callers can replace it after decoding.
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
    @Serializable(with = EmptyStringToRenderingObject::class)
    var rendering: Rendering? = null,
    val tagVideoVast: String? = null,
    val onBundleBasketChangeBeacon: String? = null
)
