/*
 * Bundles an optional overlay icon with its alt text, an overlay text and a markdown string, with
 * the two texts each paired with their own TieredOfferCardColor.
 */
package com.eldalix.app.sdui.presentation.model.tieredoffercard

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.contentstack.model.common.ImageItem

/**
 * Every field defaults to null, so OverlayTileBlockModel() is valid; only overlayIcon is var and
 * can be replaced after construction.
 */
@StabilityInferred(parameters = 0)
data class OverlayTileBlockModel(
    var overlayIcon: ImageItem? = null,
    val overlayIconAltText: String? = null,
    val overlayText: String? = null,
    val overlayColor: TieredOfferCardColor? = null,
    val markdown: String? = null,
    val markdownColor: TieredOfferCardColor? = null
)
