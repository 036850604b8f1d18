/*
 * Renders a filled add-to-cart button and a preview of it. The caller supplies the modifier,
 * label, click handler and, optionally, the font size, which defaults to sp_14. The background
 * comes from a blue color resource and the content color is white. The text sets white again and
 * takes its font family from the current composition-local typography.
 */
package com.eldalix.app.sdui.presentation.component.addToCart

import androidx.compose.foundation.focusable
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.sp_14

@Composable
fun AddToCartCTA(
    modifier: Modifier,
    label: String,
    fontSize: TextUnit = sp_14,
    onClick: () -> Unit,
) {
    // focusable() is chained after the caller's modifier, so the caller's modifiers are kept and
    // focus handling is added on top.
    Button(modifier = modifier.focusable(),
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.CostcoBlue),
            contentColor = Color.White
        )) {
        // Turning off includeFontPadding removes the extra padding Android adds above and below
        // text, so the label sits centred on its glyphs instead of on a padded line box.
        Text(text = label,
            textAlign = TextAlign.Center,
            color = Color.White,
            fontSize = fontSize,
            fontWeight = PalletFontWeight.medium,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)))

    }
}


@Preview
@Composable
private fun AddToCartCTAPreview() {

    // The preview reads the label from a string resource through the current Context and keeps the
    // default font size.
    val label = LocalContext.current.getString(R.string.add_to_cart_label)
    AddToCartCTA(
        modifier = Modifier,
        label = label,
        onClick = {},
    )

}
