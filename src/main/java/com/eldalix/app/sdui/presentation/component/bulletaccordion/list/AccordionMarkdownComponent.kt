package com.eldalix.app.sdui.presentation.component.bulletaccordion.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLandscape

@Composable
fun AccordionMarkdownComponent(
    text: String,
    enabled: Boolean,
    textColor: String,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    isExpanded: Boolean = false,
) {
    // One textColor hex sets the base color and every heading level from h1 to h5, so headings
    // always match the body. Text is bold only while expanded, and clicks and link taps do
    // nothing.
    MarkdownTextComponent(
        modifier = modifier.accordionConditionalPadding(),
        content = text,
        enabled = enabled,
        baseTextColor = hexToColor(textColor),
        h1Color = hexToColor(textColor),
        h2Color = hexToColor(textColor),
        h3Color = hexToColor(textColor),
        h4Color = hexToColor(textColor),
        h5Color = hexToColor(textColor),
        isContentBold = isExpanded,
        bgColor = backgroundColor,
        isAccordion = true,
        isClickable = false,
        onClick = {},
        onLinkClick = { _, _ -> }
    )
}

/**
 * Fills the width and, on lower-density screens in landscape, adds horizontal padding.
 */
@Composable
fun Modifier.accordionConditionalPadding(): Modifier {
    // Strict comparison: a density of exactly 3.0 does not count as a phone and gets no padding.
    val isPhone = LocalDensity.current.density < 3f

    return if (isPhone && isLandscape()) {
        // Same value on both sides; vertical padding stays zero.
        val paddingValue = dimensionResource(id = R.dimen.dimen_size_24dp)
        this
            .fillMaxWidth()
            .padding(
                start = paddingValue,
                top = 0.dp,
                end = paddingValue,
                bottom = 0.dp,
            )
    } else {
        this.fillMaxWidth()
    }
}
