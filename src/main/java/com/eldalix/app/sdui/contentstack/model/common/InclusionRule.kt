/*
 * Serializable rule linking segmented content references to an ajo segment; keys absent from the
 * input become null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InclusionRule(
    @SerialName("rule_name") val ruleName: String? = null,
    @SerialName("segmented_content_reference") var segmentedContentReference: List<BaseContentReferenceDto?>? = null,
    @SerialName("ajo_segment") val ajoSegment: AjoSegment? = null,
)
