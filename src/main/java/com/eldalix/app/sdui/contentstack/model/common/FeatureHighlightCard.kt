/*
 * Serializable holder for a nullable list of card entries, whose items may be null, plus metadata.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureHighlightCard(
    @SerialName("feature_highlight_card_ref") val featureHighlightCardRef: List<FeatureHighlightCardDto?>? = null,
    @SerialName("_metadata") val metadata: Metadata? = null
)
