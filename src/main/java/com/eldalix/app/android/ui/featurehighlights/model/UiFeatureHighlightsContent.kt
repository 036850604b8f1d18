/*
 * Serializable UI model holding button labels and highlight items, with every field nullable and
 * defaulting to null.
 */
package com.eldalix.app.android.ui.featurehighlights.model

import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsItem
import java.io.Serializable

data class UiFeatureHighlightsContent(
    val buttonNext: String? = null,
    val buttonFinish: String? = null,
    val buttonSkip: String? = null,
    val items: List<FeatureHighlightsItem>? = null
) : Serializable
