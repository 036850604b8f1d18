/*
 * Unmapped config pairing the content and flows DTOs; mapToFeatureHighlightsConfig converts it.
 */
package com.eldalix.app.android.data.featurehighlights.model

data class FeatureHighlightsConfigDto(
    val content: FeatureHighlightsContentDto,
    val flows: FeatureHighlightsFlowsDto
)
