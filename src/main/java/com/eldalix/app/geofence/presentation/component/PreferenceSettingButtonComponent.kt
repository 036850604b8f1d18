/*
 * Draws a full-width filled button with a centered text label and forwards each click to the
 * caller's callback. The caller's modifier comes first, and width, minimum height, side padding
 * and a button role are chained after it. Colors, corner shape, padding and text styling come from
 * the theme dimension constants and the palette design tokens. The font family is read from the
 * current composition local.
 */
package com.eldalix.app.geofence.presentation.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.eldalix.app.geofence.presentation.theme.dimen12
import com.eldalix.app.geofence.presentation.theme.dimen16
import com.eldalix.app.geofence.presentation.theme.dimen3
import com.eldalix.app.geofence.presentation.theme.dimen40
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

@Composable
fun PreferenceSettingButtonComponent(
    modifier: Modifier = Modifier,
    clickAction: () -> Unit,
    buttonText: String
) {
    // Only the background color is overridden, so the other button colors keep the Material
    // defaults.
    val buttonDefaultColor = ButtonDefaults.buttonColors(backgroundColor = PalletColor.costcoBlue)
    Button(
        onClick = { clickAction() },
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = dimen40)
            .padding(start = dimen16, end = dimen16)
            .semantics { role = Role.Button },
        shape = RoundedCornerShape(dimen3),
        colors = buttonDefaultColor,
        contentPadding = PaddingValues(top = dimen12, bottom = dimen12)
    ) {
        // The explicit white color here takes precedence over the content color that the button
        // colors would supply.
        Text(
            text = buttonText,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = PalletColor.white,
            fontSize = 16.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
    }
}
