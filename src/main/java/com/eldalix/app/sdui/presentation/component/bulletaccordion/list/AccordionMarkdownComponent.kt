/*
 * Renders accordion body text as markdown in a single hex color and gives it a modifier that fills
 * the width. AccordionMarkdownComponent applies accordionConditionalPadding before background, so
 * when side padding is added the background color fills only the inner area, not the padding.
 */
package com.eldalix.app.sdui.presentation.component.bulletaccordion.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLandscape

/**
 * enabled only controls focusability; taps and link clicks go to empty handlers.
 */
@Composable
fun AccordionMarkdownComponent(
    text: String,
    enabled: Boolean = true,
    textColor: String,
    backgroundColor: Color = Color.Transparent,
    modifier: Modifier = Modifier,
    isExpanded: Boolean = false,
    useSemantic: Boolean = false,
    fontSize: TextUnit = TextUnit.Unspecified,
    breakLines: Boolean = true,
) {
    // The same hex string feeds every style color, so bold, italic, underline and strike-through
    // text differ from plain text only in style. With breakLines false, "a\nb" becomes "a b".
    MarkdownTextComponent(
        modifier = modifier.accordionConditionalPadding().background(backgroundColor),
        // Without line breaks the text runs on one paragraph; useSemantic marks it as a heading.
        text = if (breakLines) text else text.replace("\n", " "),
        isHeader = useSemantic,
        textSize = fontSize,
        textColor = hexToColor(textColor),
        italicColor = hexToColor(textColor),
        boldColor = hexToColor(textColor),
        strikeThroughColor = hexToColor(textColor),
        boldItalicColor = hexToColor(textColor),
        underlineColor = hexToColor(textColor),
        isFocusable = enabled,
        isClickable = false,
        onMarkdownTextComponentClicked = {},
        onLinkClicked = { _, _ -> }
    )
}

/**
 * Fills the width and, on lower-density screens in landscape, adds horizontal padding.
 */
@Composable
fun Modifier.accordionConditionalPadding(): Modifier {
    // A density of 2.75 counts as a phone here, while 3.0 does not.
    val isPhone = LocalDensity.current.density < 3f

    return if (isPhone && isLandscape()) {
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
