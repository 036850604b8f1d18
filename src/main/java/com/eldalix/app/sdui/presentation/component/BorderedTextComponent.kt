/*
 * Draws one piece of text inside a box with rounded corners, a border and a background fill, and
 * lets callers change every style value. The caller's modifier is applied first. Then the border,
 * size wrapping and background are added, and all of them share one corner radius. The row's
 * semantics are replaced, so accessibility services see a single node. The text gets its padding
 * and its font family from the typography composition local, so it must be called from inside a
 * composition that provides that local.
 */
package com.eldalix.app.sdui.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R

import java.util.Locale

/**
 * The defaults give small black text on white with a 1.dp gray border. Each of these values can be
 * overridden on its own.
 */
@Composable
fun BorderedTextComponent(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 12.sp,
    lineHeight: TextUnit = 18.sp,
    fontWeight: FontWeight? = PalletFontWeight.regular,
    borderColor: Color = Color.Gray,
    backgroundColor: Color = Color.White,
    textColor: Color = Color.Black,
    cornerRadius: Dp = 4.dp,
    borderWidth: Dp = (1).dp,
    verticalPadding: Dp = 4.dp,
    horizontalPadding: Dp = 4.dp,
    contentDescription: String? = null,
) {
    // The same RoundedCornerShape(cornerRadius) is passed to both border and background, so the
    // fill stays inside the rounded outline.
    Row(
        modifier =
            modifier
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = RoundedCornerShape(cornerRadius),
                ).wrapContentSize()
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(cornerRadius),
                ).clearAndSetSemantics {
                    // If no description is given, the visible text is read instead. For example,
                    // text "Starting at" with a null contentDescription is announced as "Starting
                    // at".
                    this.contentDescription = contentDescription ?: text
                    // Clearing the semantics also drops the child Text's own semantics, so the
                    // label is read once, as a button.
                    role = Role.Button
                },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        // The padding sits on the Text rather than the Row, so the border and background wrap
        // around the padded area. With the defaults, 12.sp text on an 18.sp line height leaves
        // 6.sp of extra line spacing.
        Text(
            text = text,
            modifier =
                Modifier
                    .padding(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding,
                    ).wrapContentSize(),
            style =
                TextStyle(
                    color = textColor,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = lineHeight,
                ),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun BorderedTextComponentPreview(
    locale: () -> Locale = { Locale("en", "US") },
) {
    // The label comes from a string resource, so the preview shows the text for the preview's
    // current configuration.
    BorderedTextComponent(text = stringResource(R.string.starting_at_label), borderColor = Color.Gray)
}
