/*
 * Renders a centred row of two outlined buttons, each an icon followed by a label, and passes taps
 * to callbacks supplied by the caller. The public composable holds no state. It only fixes each
 * button's icon and label, then hands the matching callback to a private builder that applies a
 * shared border, tint and text style.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.viewInYourSpace

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18

/**
 * Draws one outlined button whose border, icon tint and label use the same palette colour, so the
 * buttons differ only in icon and text.
 */
@Composable
private fun IconAndTextButtonComponent(
    vector: ImageVector,
    buttonText: String,
    onClick: () -> Unit,
) {
    OutlinedButton(
        onClick = onClick,
        border = BorderStroke(2.dp, PalletColor.costcoBlue),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = vector,
                contentDescription = "Placeholder",
                modifier = Modifier.size(24.dp),
                tint = PalletColor.costcoBlue
            )
            // Keeps an 8 dp gap between the 24 dp icon and the label.
            Spacer(modifier = Modifier.width(8.dp))
            // Material 3 Text lets the explicit color argument win over the colour in the style,
            // so the label shows the palette colour. The font size takes the larger token when
            // isTablet() reports a tablet.
            Text(
                buttonText,
                color = PalletColor.costcoBlue,
                style = TextStyle(
                    fontSize = if (isTablet()) sp_18 else sp_14,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    color = defaultTextColor
                )
            )
        }
    }
}

@Composable
fun ViewInYourSpaceComponent(on360ViewClicked: () -> Unit, onViewInYourSpaceClicked: () -> Unit) {
    // Fills the available width and centres both buttons, with a 12 dp gap between them.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The 360° button sits to the left of the space button, and each tap calls only its own
        // callback.
        IconAndTextButtonComponent(
            vector = Icons.Default.Star,
            buttonText = "360° View",
            onClick = on360ViewClicked
        )
        Spacer(modifier = Modifier.width(12.dp))
        IconAndTextButtonComponent(
            vector = Icons.Default.Place,
            buttonText = "View In Your Space",
            onClick = onViewInYourSpaceClicked
        )

    }

}

@Composable
@Preview
private fun ViewInYourSpaceComponentPreview() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .padding(8.dp)
            .background(Color.White)
    ) {
        // Empty lambdas let the preview render with no screen wiring, so taps do nothing here.
        ViewInYourSpaceComponent(on360ViewClicked = {}, onViewInYourSpaceClicked = {})
    }
}
