/*
 * Models a feature highlight card block: a list of possibly null card references plus metadata,
 * each null when its key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureHighlightCard(
    @SerialName("feature_highlight_card_ref")
    val featureHighlightCardRef: List<FeatureHighlightCardDto?>? = null,
    @SerialName("_metadata") val metadata: Metadata? = null,
)
