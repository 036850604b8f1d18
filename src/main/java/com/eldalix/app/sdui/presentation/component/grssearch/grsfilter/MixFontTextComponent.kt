/*
 * Two overloads of MixFontTextComponent draw a two-part string in one BasicText, each part in its
 * own span style, and give it a TalkBack description that ends with the level-three heading string
 * resource. The String overload uses fixed weights, regular for the label and bold for the value,
 * on gray text. The PartialText overload takes the color and weight of each part from its
 * argument. The two previews call each overload once.
 */
package com.eldalix.app.sdui.presentation.component.grssearch.grsfilter

import android.text.TextUtils
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.data.model.PartialText
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24

@Composable
fun MixFontTextComponent(widthY: String?, widthInch: String?) {
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = PalletFontWeight.regular)) {
            append(widthY)
            // The separator is added only when the label is non-empty, so an empty label adds no
            // space and separator ahead of the bold value.
            if (!widthY.isNullOrEmpty()) {
                append(" ")
                append(stringResource(id = R.string.colon_separator))
            }
        }
        // The value gets its own bold span, so its weight is set apart from the label's while both
        // share the TextStyle below.
        withStyle(style = SpanStyle(fontWeight = PalletFontWeight.bold)) {
            append(widthInch)
        }
    }
    // Digit-only values are split into single characters for the TalkBack description
    val talk = if (widthInch != null && TextUtils.isDigitsOnly(widthInch.trim())) {
        "$widthY ${widthInch.split("")}, ${stringResource(id = R.string.talkback_heading_level3)}"
    } else {
        "$widthY $widthInch, ${stringResource(id = R.string.talkback_heading_level3)}"
    }
    BasicText(
        text = annotatedString,
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                // This description is what TalkBack reads out in place of the drawn text, so it
                // has to carry both parts and the heading suffix.
                contentDescription = talk
            },

        style = TextStyle(
            color = PalletColor.gray20, fontSize = sp_18, fontFamily = LocalCostcoTypography.current.fontFamily, lineHeight = sp_24
        )
    )
}

@Composable
fun MixFontTextComponent(part1: PartialText, part2: PartialText) {
    val annotatedText = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = part1.color ?: hexToColor("#00000000"), fontWeight = part1.fontWeight?.let {
                    FontWeight(it)
                } ?: PalletFontWeight.regular)
        ) {
            append(part1.text)
        }
        withStyle(
            style = SpanStyle(
                color = part2.color ?: hexToColor("#00000000"), fontWeight = part2.fontWeight?.let {
                    FontWeight(it)
                } ?: PalletFontWeight.regular)
        ) {
            append(part2.text)
        }
    }
    // The texts are joined with one space, so the preview's " Grocery" gives "Costco  Grocery"
    // with two spaces, followed by the heading string.
    val talk = "${part1.text} ${part2.text}, ${stringResource(id = R.string.talkback_heading_level3)}"
    // The TextStyle sets no color, so each part's color comes only from its span.
    BasicText(
        text = annotatedText,
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                contentDescription = talk
            },
        style = TextStyle(
            fontSize = sp_18,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = sp_24,
        ),
    )
}

/**
 * Preview displaying the mixed font composable using PartialText-based styles.
 *
 * Demonstrates how two independent text segments can be rendered with
 * different colors and font weights while forming a single logical string.
 */
@Preview(showBackground = true)
@Composable
fun PreviewMixFontTextComponent_PartialText() {
    MixFontTextComponent(
        part1 = PartialText(
            text = "Costco",
            color = Color.Red,
            fontWeight = 700
        ),
        part2 = PartialText(
            text = " Grocery",
            color = Color.Blue,
            fontWeight = 400
        )
    )
}

/**
 * Preview displaying the string-based mixed font composable.
 *
 * Demonstrates how a label and a value can be rendered using different
 * font weights inside a single BasicText composable.
 */
@Preview(showBackground = true)
@Composable
fun PreviewMixFontTextComponent_String() {
    CompositionLocalProvider(LocalContext provides LocalContext.current) {
        // "12 Inch" holds a space and letters, so it is not digits-only, and the description uses
        // the plain "$widthY $widthInch" branch.
        MixFontTextComponent(
            widthY = "Width (Y):",
            widthInch = "12 Inch"
        )
    }
}
