/*
 * Supplies the phone number field's label: the phone_number string in the theme typography's font
 * family, with other style values taken from the current text style.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

object ComposableSingletons_PhoneNumberComponentKt {
  internal var lambda_neg180792306: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.phone_number), fontFamily =
        LocalCostcoTypography.current.fontFamily)
  }
}
