/*
 * Copies filtered repository content field for field into the UI model; the items list is passed
 * over as the same reference.
 */
package com.eldalix.app.android.ui.featurehighlights.model

import com.eldalix.app.android.data.featurehighlights.model.FilteredFeatureHighlightsContent

fun FilteredFeatureHighlightsContent.mapToUiFeatureHighlightsContent(): UiFeatureHighlightsContent {
    return UiFeatureHighlightsContent(
        buttonNext = buttonNext,
        buttonFinish = buttonFinish,
        buttonSkip = buttonSkip,
        items = items
    )
}
