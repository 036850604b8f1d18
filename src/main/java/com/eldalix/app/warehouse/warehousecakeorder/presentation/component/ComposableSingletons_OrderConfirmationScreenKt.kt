/*
 * Holds the confirmation screen's button labels and two renderings of OrderConfirmationScreen, one
 * for a cake order and one for a cookies order, each with callbacks that do nothing.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousemain.util.BakeryOrderType

object ComposableSingletons_OrderConfirmationScreenKt {
  /**
   * Label for the button that starts another order; like the two after it, it is centered 16 sp
   * medium text in the theme font.
   */
  internal var lambda_954995743: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.order_another_cake_button), fontSize =
        16.sp, fontWeight = PalletFontWeight.medium, fontFamily =
        LocalCostcoTypography.current.fontFamily, textAlign = TextAlign.Center)
  }

  /**
   * This back-to-warehouse-tools label is repeated exactly in the next lambda, so a wording or
   * style change has to be made in both.
   */
  internal var lambda_914504413: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.back_to_warehouse_tools_button), fontSize =
        16.sp, fontWeight = PalletFontWeight.medium, fontFamily =
        LocalCostcoTypography.current.fontFamily, textAlign = TextAlign.Center)
  }

  internal var lambda_neg1655060588: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.back_to_warehouse_tools_button), fontSize =
        16.sp, fontWeight = PalletFontWeight.medium, fontFamily =
        LocalCostcoTypography.current.fontFamily, textAlign = TextAlign.Center)
  }

  /**
   * With empty onOrderAnotherCake and onBackToWarehouse lambdas, taps do nothing here; only
   * bakeryOrderType differs from the next rendering, so Cake and Cookies can be compared.
   */
  internal var lambda_1234903672: @Composable () -> Unit = {
    OrderConfirmationScreen(email = "address@email.example", bakeryOrderType = BakeryOrderType.Cake,
        onOrderAnotherCake = {

      }, onBackToWarehouse = {

      })
  }

  /**
   * Cookies variant, still passing onOrderAnotherCake, since the screen uses that one parameter
   * for both order types.
   */
  internal var lambda_neg1124456462: @Composable () -> Unit = {
    OrderConfirmationScreen(email = "address@email.example", bakeryOrderType = BakeryOrderType.Cookies,
        onOrderAnotherCake = {

      }, onBackToWarehouse = {

      })
  }
}
