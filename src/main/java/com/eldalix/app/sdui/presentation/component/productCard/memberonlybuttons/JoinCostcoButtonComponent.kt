/*
 * Renders a full-width outlined button, white with a 1 dp CostcoBlue border and a CostcoBlue
 * label, that calls the caller's onClick when tapped. The label comes from the
 * PDPLocalizedStringProvider singleton under PDPKeys.JOINCOSTCOBUTTON. It falls back to the
 * bundled join_costco string when the provider instance, its strings or that key yields null.
 */
package com.eldalix.app.sdui.presentation.component.productCard.memberonlybuttons

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.dp_40

@Composable
internal fun JoinCostcoButton(onClick: () -> Unit) {
    // getInstance() may return null, and the safe calls then leave this null instead of throwing,
    // so the label uses the bundled fallback.
    val localizedStrings = PDPLocalizedStringProvider.getInstance()?.localizedStrings

    // The Int given to RoundedCornerShape is a percent of the shorter side, so the corners scale
    // with the dp_40 height; padding adds dp_8 above and below it.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dp_8, bottom = dp_8)
            .height(dp_40),
        shape = RoundedCornerShape(10),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White
        ),
        border = BorderStroke(1.dp, colorResource(id = R.color.CostcoBlue))
    ) {
        // Server-provided translation first, bundled string as fallback
        val joinCostcoText = localizedStrings?.value?.get(PDPKeys.JOINCOSTCOBUTTON) ?: stringResource(R.string.join_costco)
        // lineHeight equals fontSize at 16sp, so the single line of text sits tightly inside the
        // fixed button height.
        Text(
            text = joinCostcoText,
            color = colorResource(id = R.color.CostcoBlue),
            fontSize = 16.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 16.sp
        )
    }
}

@Preview
@Composable
internal fun JoinCostcoPreview () {
    TODO()
}
