/*
 * Renders a list of label models as stacked markdown text blocks, one per item in list order, each
 * sized by its text type and drawn in a single color. For each item the color comes from its hex
 * string or falls back to white, and the type picks either a fixed sp size or one from
 * getMarkdownV2FontStyles. Items with a null or empty label, or a type outside the handled set,
 * emit nothing. Link taps go to the optional onLinkClick as strings, and taps on the rest of the
 * text do nothing.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents

import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.sp
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LabelComponentModel
import com.eldalix.app.sdui.util.getMarkdownV2FontStyles
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_18

/**
 * selectable is passed to every rendered block as isClickable. When onLinkClick is null, link taps
 * are dropped by the safe call and nothing is thrown.
 */
@Composable
fun CardTextContent(
    textContent: List<LabelComponentModel>,
    selectable: Boolean,
    onLinkClick: ((String) -> Unit)? = null
) {
    // Read once and reused by every V2 item below. Because the value is read through the
    // CompositionLocal, a configuration change recomposes this function and recomputes the V2
    // sizes.
    val configuration = LocalConfiguration.current
    // Each item emits its own composable, so their arrangement depends on the caller's layout, and
    // an empty list emits nothing. The color is computed for every item, even ones skipped later.
    // A null or empty labelColor becomes "#FFFFFF".
    textContent.forEach { textModel ->
        val textColor = hexToColor(
            hexString = textModel.labelColor?.takeIf { it.isNotEmpty() } ?: "#FFFFFF"
        )

        // The type decides only the text size; color, focus and click handling are identical
        // across branches. Any type not listed falls to the empty else branch and is silently
        // skipped.
        when (textModel.labelTextType) {
            MarkdownType.TYPE_TITLE -> {
                // orEmpty maps a null label to an empty string, so null and empty labels both skip
                // rendering.
                if (textModel.label.orEmpty().isNotEmpty()) {
                    // Every markdown color slot gets the same textColor, so bold, italic,
                    // strikethrough, underline and link spans can't be told apart by color. Only
                    // the link argument of onLinkClicked is used, converted with toString.
                    MarkdownTextComponent(
                        text = textModel.label.orEmpty(),
                        textSize = 26.sp,
                        modifier = Modifier.focusable(),
                        isClickable = selectable,
                        textColor = textColor,
                        italicColor = textColor,
                        boldColor = textColor,
                        strikeThroughColor = textColor,
                        boldItalicColor = textColor,
                        underlineColor = textColor,
                        linkColor = textColor,
                        onMarkdownTextComponentClicked = {},
                        onLinkClicked = { _, link ->
                            onLinkClick?.invoke(link.toString())
                        }
                    )
                }
            }

            // Same rendering as the title, with the theme's sp_18 size.
            MarkdownType.TYPE_SUBTITLE -> {
                if (textModel.label.orEmpty().isNotEmpty()) {
                    MarkdownTextComponent(
                        text = textModel.label.orEmpty(),
                        textSize = sp_18,
                        modifier = Modifier.focusable(),
                        isClickable = selectable,
                        textColor = textColor,
                        italicColor = textColor,
                        boldColor = textColor,
                        strikeThroughColor = textColor,
                        boldItalicColor = textColor,
                        underlineColor = textColor,
                        linkColor = textColor,
                        onMarkdownTextComponentClicked = {},
                        onLinkClicked = { _, link ->
                            onLinkClick?.invoke(link.toString())
                        }
                    )
                }
            }

            // Same rendering as the title, with the theme's sp_16 size.
            MarkdownType.TYPE_BODY -> {
                if (textModel.label.orEmpty().isNotEmpty()) {
                    MarkdownTextComponent(
                        text = textModel.label.orEmpty(),
                        textSize = sp_16,
                        modifier = Modifier.focusable(),
                        isClickable = selectable,
                        textColor = textColor,
                        italicColor = textColor,
                        boldColor = textColor,
                        strikeThroughColor = textColor,
                        boldItalicColor = textColor,
                        underlineColor = textColor,
                        linkColor = textColor,
                        onMarkdownTextComponentClicked = {},
                        onLinkClicked = { _, link ->
                            onLinkClick?.invoke(link.toString())
                        }
                    )
                }
            }

            // Same rendering as the title, with the theme's sp_12 size.
            MarkdownType.TYPE_DISCLAIMER -> {
                if (textModel.label.orEmpty().isNotEmpty()) {
                    MarkdownTextComponent(
                        text = textModel.label.orEmpty(),
                        textSize = sp_12,
                        modifier = Modifier.focusable(),
                        isClickable = selectable,
                        textColor = textColor,
                        italicColor = textColor,
                        boldColor = textColor,
                        strikeThroughColor = textColor,
                        boldItalicColor = textColor,
                        underlineColor = textColor,
                        linkColor = textColor,
                        onMarkdownTextComponentClicked = {},
                        onLinkClicked = { _, link ->
                            onLinkClick?.invoke(link.toString())
                        }
                    )
                }
            }

            // These six V2 types share one branch because their size is looked up at runtime from
            // the type and configuration rather than fixed here.
            MarkdownType.TYPE_TITLE_XL_V2,
            MarkdownType.TYPE_TITLE_V2,
            MarkdownType.TYPE_BODY_V2,
            MarkdownType.TYPE_HEADING_V2,
            MarkdownType.TYPE_SUBHEADING_V2,
            MarkdownType.TYPE_CAPTION_V2 -> {
                // This runs before the empty-label check, so the lookup happens even for items
                // that render nothing. Only the first element of the result is used, and it is
                // treated as a number of sp.
                val markdownFontStyles = getMarkdownV2FontStyles(configuration, textModel.labelTextType)
                if (textModel.label.orEmpty().isNotEmpty()) {
                    MarkdownTextComponent(
                        text = textModel.label.orEmpty(),
                        textSize = markdownFontStyles.first.sp,
                        modifier = Modifier.focusable(),
                        isClickable = selectable,
                        textColor = textColor,
                        italicColor = textColor,
                        boldColor = textColor,
                        strikeThroughColor = textColor,
                        boldItalicColor = textColor,
                        underlineColor = textColor,
                        linkColor = textColor,
                        onMarkdownTextComponentClicked = {},
                        onLinkClicked = { _, link ->
                            onLinkClick?.invoke(link.toString())
                        }
                    )
                }
            }

            else -> {}
        }
    }
}
