/*
 * Supplies the label for the cake order's place-order button: the place_order string in white,
 * medium-weight 16 sp text using the theme typography's font family.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

object ComposableSingletons_CakeOrderButtonComponentKt {
  /**
   * The RowScope receiver lets this be passed straight in as a button's row content, and setting
   * lineHeight equal to fontSize keeps the line box as tall as the glyphs.
   */
  internal var lambda_neg1705380177: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.place_order), color = PalletColor.white, fontSize =
        16.sp, fontWeight = PalletFontWeight.medium, fontFamily =
        LocalCostcoTypography.current.fontFamily, lineHeight = 16.sp)
  }
}
