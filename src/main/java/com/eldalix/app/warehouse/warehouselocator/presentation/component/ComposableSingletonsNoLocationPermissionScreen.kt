/*
 * Holds one cached composable lambda that draws the update-location-permission label as small text
 * in a row-scoped slot, built once with the object.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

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

/** Composable singletons holder for lambda caching. */
internal object ComposableSingletonsNoLocationPermissionScreen {
  /**
   * The explicit size, 16sp line height, medium weight and font family override the matching
   * bodySmall values; the style fills in only what these leave unset.
   */
  internal val lambda_1064790901: @Composable (RowScope.() -> Unit) = {
    Text(
      text = stringResource(id = R.string.Update_Location_Permission),
      color = PalletColor.costcoBlue,
      fontSize = 12.sp,
      fontWeight = PalletFontWeight.medium,
      fontFamily = LocalCostcoTypography.current.fontFamily,
      lineHeight = 16.sp,
      style = MaterialTheme.typography.bodySmall,
    )
  }
}
