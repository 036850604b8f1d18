/*
 * Models a serialized block holding a list of card references plus metadata; each field is
 * nullable and defaults to null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureHighlightCardV2(
    @SerialName("feature_highlight_card_v2_ref")
    var featureHighlightCardRef: List<FeatureHighlightCardDto?>? = null,
    @SerialName("_metadata")
    val metadata: Metadata? = null,
)
