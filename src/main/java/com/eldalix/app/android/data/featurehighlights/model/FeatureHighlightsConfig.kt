package com.eldalix.app.android.data.featurehighlights.model

/** Domain model mapped from FeatureHighlightsConfigDto. */
data class FeatureHighlightsConfig(
    val content: FeatureHighlightsContent,
    val flows: FeatureHighlightsFlows
)
