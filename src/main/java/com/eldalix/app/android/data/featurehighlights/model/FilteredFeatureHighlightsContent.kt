/*
 * Groups button labels with highlight items; every property is null unless set.
 */
package com.eldalix.app.android.data.featurehighlights.model

data class FilteredFeatureHighlightsContent(
    val buttonNext: String? = null,
    val buttonFinish: String? = null,
    val buttonSkip: String? = null,
    val items: List<FeatureHighlightsItem>? = null,
)
