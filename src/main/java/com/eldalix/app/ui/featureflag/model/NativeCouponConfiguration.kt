/*
 * Holds optional text labels and an image width and height, decoded from JSON with
 * kotlinx.serialization.
 */
package com.eldalix.app.ui.featureflag.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing JSON key decodes as null; the JSON keys differ
 * from the property names, for example BuyButtonText fills buyOnLine.
 */
@Serializable
data class NativeCouponConfiguration(
    @SerialName("BuyButtonText") val buyOnLine: String? = null,
    @SerialName("SaveToList") val saveToList: String? = null,
    @SerialName("SavedToList") val savedToList: String? = null,
    @SerialName("Search") val search: String? = null,
    @SerialName("ImageWidth") val imageWidth: Int? = null,
    @SerialName("ImageHeight") val imageHeight: Int? = null,
    @SerialName("Item") val item: String? = null
)
