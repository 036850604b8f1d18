/*
 * Draws the full-width primary button of the onboarding screens: a Material Button at least
 * dimen40 tall, with dimen3 rounded corners, the design-token blue fill and centered white 16sp
 * text in the theme's font family.
 */
package com.eldalix.app.geofence.presentation.onboarding.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.geofence.presentation.theme.dimen12
import com.eldalix.app.geofence.presentation.theme.dimen3
import com.eldalix.app.geofence.presentation.theme.dimen40
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * The start and end insets are optional, and null becomes 0.dp. Because padding comes after
 * fillMaxWidth in the chain, the inset is taken out of the visible button rather than added
 * outside it.
 */
@Composable
fun GeofenceOnboardingCommonButtonComponent(start: Dp? = null, end: Dp? = null, clickAction : () -> Unit, buttonText: String){
    // contentPadding sets only top and bottom, so the horizontal content padding is zero and long
    // text can run to the button's edges.
    Button(
        onClick = { clickAction() },
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(
                min = dimen40
            ).padding(
                start = start ?: 0.dp,
                end = end ?: 0.dp
            )
            .semantics { role = Role.Button },
        shape = RoundedCornerShape(dimen3),
        contentPadding = PaddingValues(top = dimen12, bottom = dimen12),
        colors = ButtonDefaults.buttonColors(
            PalletColor.costcoBlue
        )
    ) {
        // align here is RowScope's vertical align, because Button content runs in a Row. The
        // explicit 16sp size and 20sp line height override the typography's values.
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = buttonText,
            textAlign = TextAlign.Center,
            color = PalletColor.white,
            lineHeight = 20.sp,
            fontSize = 16.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily
        )
    }
}
