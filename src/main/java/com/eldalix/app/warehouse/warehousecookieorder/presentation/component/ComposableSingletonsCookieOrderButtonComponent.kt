/*
 * Draws the place-order caption as white 16 sp text in regular weight and the theme's font; as a
 * RowScope extension it must sit inside a row, such as a button's content.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

@Composable
internal fun RowScope.PlaceOrderText() {
    // A line height equal to the font size keeps the single line from adding extra vertical space.
    Text(
        text = stringResource(R.string.place_order),
        color = PalletColor.white,
        fontSize = 16.sp,
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = 16.sp
    )
}
