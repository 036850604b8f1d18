/*
 * Renders a PlusMinusCounter with a fixed Quantity, limited to 5 and starting at 1, wired to a
 * CakeOrderViewModel supplied by Hilt.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Quantity
import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel

object ComposableSingletons_PlusMinusCounterKt {
  /**
   * hiltViewModel needs a Hilt-enabled owner to resolve CakeOrderViewModel, so this content
   * composes only inside such a host.
   */
  internal var lambda_neg191085688: @Composable () -> Unit = {
    val quantity = Quantity(heading = "Quantity", subheading = "Select Quantity", maxquantity = 5,
        errormessage = "Maximum quantity is %d")
    val viewModel = hiltViewModel<CakeOrderViewModel>()
    PlusMinusCounter(quantity = quantity, cakeOrderViewModel = viewModel, quantityValue = 1)
  }
}
