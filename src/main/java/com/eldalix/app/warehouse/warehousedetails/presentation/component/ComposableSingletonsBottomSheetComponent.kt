/*
 * Holds two stored composable lambdas that draw fixed, styled text labels. Because each is a
 * single value on an object, callers pass the same instance as a content slot rather than building
 * a new lambda. The RowScope receiver fits row-based slots such as the content of a Material 3
 * button.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

// Button labels for the directions and call-warehouse actions.
object ComposableSingletonsBottomSheetComponent {
    /**
     * Shows the localized directions string at 12sp, medium weight, 16sp line height. These
     * explicit arguments override the matching values in bodySmall, which still supplies the rest
     * of the style. The font family comes from LocalCostcoTypography in the current composition.
     */
    internal val lambda1175832561: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(id = R.string.directions),
                color = PalletColor.costcoBlue,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.medium,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }

    /**
     * Uses the same styling as lambda1175832561 but with the call-warehouse string, so any change
     * to size, colour or font must be made in both to keep the labels alike.
     */
    internal val lambda997861178: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(id = R.string.call_warehouse),
                color = PalletColor.costcoBlue,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.medium,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
}
