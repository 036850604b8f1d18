/*
 * Holds the decoded content of one ad, mapping JSON keys for three block variants to nullable
 * fields.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a block whose key is missing from the JSON decodes as null.
 */
@Serializable
data class AdContent(
    @SerialName("ad_builder_block")
    val adBuilderBlock: AdBuilderBlock? = null,

    @SerialName("feature_highlight_card_block")
    val featureHighlightCard: FeatureHighlightCard? = null,

    @SerialName("feature_highlight_card_v2")
    val featureHighlightCardV2: FeatureHighlightCardV2? = null,
)
