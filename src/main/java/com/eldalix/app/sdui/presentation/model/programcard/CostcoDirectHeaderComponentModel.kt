/*
 * Holds the styling and content for a program card header: a solid color or two-color gradient
 * with its style, a header image URL, an inline image with its alt text, and header content
 * entries, all nullable.
 */
package com.eldalix.app.sdui.presentation.model.programcard

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.contentstack.model.common.HeaderContent
import com.eldalix.app.sdui.util.GradientType

@StabilityInferred(parameters = 0)
data class CostcoDirectHeaderComponentModel(
    val backgroundColor: String?,
    val backgroundGradientColor1: String?,
    val backgroundGradientColor2: String?,
    val backgroundGradientStyle: GradientType?,
    val headerImageUrl: String?,
    val headerInlineImage: String?,
    val headerInlineImageAltText: String?,
    val headerContent: List<HeaderContent>?
)
