package com.eldalix.app.android.data.featurehighlights.model

import java.io.Serializable

/**
 * Content strings of the feature highlights config. Default null when absent.
 * @param item map of item keys to FeatureHighlightsItem
 */
data class FeatureHighlightsContent(
                val buttonNext: String? = null,
                val buttonFinish: String? = null,
                val buttonSkip: String? = null,
                val item: Map<String, FeatureHighlightsItem>? = null
) : Serializable
