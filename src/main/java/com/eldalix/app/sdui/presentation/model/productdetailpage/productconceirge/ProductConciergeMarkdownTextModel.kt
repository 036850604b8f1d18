/*
 * Holds editable display settings for a markdown text block: optional text, color and semantics
 * strings, plus a markdown type.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType

/**
 * Every property has a default, so a no-argument instance has null strings and the body markdown
 * type.
 */
@StabilityInferred(parameters = 0)
data class ProductConciergeMarkdownTextModel(
    var textColor: String? = null,
    var text: String? = null,
    var selectTextType: MarkdownType = MarkdownType.TYPE_BODY,
    var selectSemanticsType: String? = null
)
