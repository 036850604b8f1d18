/*
 * Renders a string with a clickable icon embedded in the same line, placed either before or after
 * the text, using Compose inline text content. The annotated string reserves a slot under the key
 * "iconId". The inlineContent map fills that slot with a placeholder sized from iconSize and an
 * Icon composable drawn inside it. The bold flag switches both the text color and the font weight,
 * and the Text node's semantics are marked invisibleToUser.
 */
package com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.dp_0
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18

@Composable
fun InlineIconInTextComponent(
    @DrawableRes iconRes: Int,
    iconDescription: String,
    text: String,
    bold: Boolean = false,
    onIconClick: () -> Unit,
    iconFirst: Boolean = false,
    iconSize: TextUnit = sp_18,
    textSize: TextUnit = sp_14,
    padding: Dp = dp_0,
    modifier: Modifier
) {
    // The id here must match the key in inlineContent so the reserved slot is filled with the
    // icon; alternateText carries iconDescription for the slot.
    val annotatedString = buildAnnotatedString {
        // No space is inserted between icon and text, so with iconFirst true the result reads
        // "[icon]text", and any gap has to come from padding or from the text itself.
        if (iconFirst) {
            appendInlineContent(id = "iconId", alternateText = iconDescription)
            append(text)
        } else {
            append(text)
            appendInlineContent(id = "iconId", alternateText = iconDescription)
        }
    }

    // The placeholder is measured in sp, like the text, so the icon scales with the user's font
    // size; it is iconSize square and centred vertically on the line.
    val inlineContent = mapOf(
        "iconId" to InlineTextContent(
            Placeholder( // Placeholder for the icon
                width = iconSize,
                height = iconSize,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            // Size is converted from sp to dp with the current density so the icon fills its
            // placeholder exactly; because padding comes after size, it shrinks the drawn icon
            // inside those bounds rather than widening the slot.
            Icon( // The actual icon
                painter = painterResource(id = iconRes),
                contentDescription = iconDescription,
                modifier = Modifier
                    .size(with(LocalDensity.current) { iconSize.toDp() }) // To manage size used in sp convert to dp
                    .padding(end = padding)
                    .clickable { onIconClick() }
                    .semantics { contentDescription = iconDescription },
            )
        }
    )
    // invisibleToUser is applied to the Text's semantics, while the icon inside sets its own
    // contentDescription.
    Text(
        modifier = modifier.semantics {
            invisibleToUser()
        }, text = annotatedString,
        color = if (bold) {
            // bold = true gives green text with bold weight; false gives dark gray with regular
            // weight.
            PalletColor.green40
        } else Color.DarkGray,
        fontSize = textSize,
        fontWeight = if (bold) {
            PalletFontWeight.bold
        } else PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        textDecoration = TextDecoration.None,
        lineHeight = sp_18,
        inlineContent = inlineContent,
    )
}
