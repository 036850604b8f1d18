/*
 * Draws a full-width button in the brand blue color that shows the add-membership-number string in
 * white and passes clicks to the caller's onClick, plus a preview of it.
 */
package com.eldalix.app.sdui.presentation.component.productCard.memberonlybuttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_8

@Composable
fun AddMembershipNumberButton(onClick: () -> Unit) {
    // Only the container color is overridden; the other button colors keep the Material 3
    // defaults.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = colorResource(id = R.color.CostcoBlue)
    )
    // Corner radius given as a percentage of the button size
    val customShape = RoundedCornerShape(10)

    // Fills the available width, with 8 dp above and below and a fixed 40 dp height.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dp_8, bottom = dp_8)
            .height(dp_40),
        shape = customShape,
        colors = buttonColors
    ) {
        // Line height equals the 16 sp font size, so lines sit with no extra leading; the font
        // family comes from the theme's composition local.
        Text(
            text = stringResource(R.string.add_membership_number),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 16.sp
        )
    }
}

@Preview
@Composable
fun AddMembershipNumberPreview() {
    // Uses a no-op click so the preview renders the button on its own.
    AddMembershipNumberButton(onClick = {})
}
