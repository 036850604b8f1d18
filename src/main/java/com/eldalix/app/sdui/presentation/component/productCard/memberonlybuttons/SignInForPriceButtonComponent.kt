/*
 * Renders a full-width button filled with CostcoBlue and a white label, which calls the caller's
 * onClick when tapped. Unlike the join button, its label comes only from bundled string resources,
 * chosen by the pickUp flag.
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
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.dp_40

@Composable
internal fun SignInForPriceButton(onClick: () -> Unit, pickUp: Boolean) {
    // This uses the same padding, height, corner percent and text styling as JoinCostcoButton,
    // with the fill and text colours swapped and no border.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dp_8, bottom = dp_8)
            .height(dp_40),
        shape = RoundedCornerShape(10),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.CostcoBlue)
        )
    ) {
        // For example, pickUp = true shows sign_in_to_pick_up, and pickUp = false shows
        // sign_in_for_price.
        val signInText = if (pickUp) {
            stringResource(R.string.sign_in_to_pick_up)
        } else {
           stringResource(R.string.sign_in_for_price)
        }
        Text(
            text = signInText,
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
internal fun SignInForPricePreview () {
    // Renders the pickUp = true variant with a click handler that does nothing.
    SignInForPriceButton(onClick = {}, pickUp = true)
}
