/*
 * Carries one markdown string together with its TieredOfferCardColor, its MarkdownType and a
 * semantics type held as a plain string.
 */
package com.eldalix.app.sdui.presentation.model.tieredoffercard

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType

/**
 * All fields default to null; selectSemanticsType alone is var, so it can be set after the other
 * three are fixed.
 */
@StabilityInferred(parameters = 0)
data class SectionBMarkdownText(
    val color: TieredOfferCardColor? = null,
    val markdownText: String? = null,
    val markdownTextType: MarkdownType? = null,
    var selectSemanticsType: String? = null
)
