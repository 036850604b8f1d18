/*
 * Provides two reusable pieces for the date picker field, a leading calendar icon and a
 * pick-up-date label, both read from app resources when composed.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

object ComposableSingletons_DatePickerComponentKt {
  /**
   * The 24 dp icon is tinted with the palette's costcoBlue, and its null contentDescription and
   * empty semantics block add no spoken text, leaving meaning to the label.
   */
  internal var lambda_1328568010: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_calendar_blue), contentDescription =
        null, modifier = Modifier.size(24.dp).semantics { }, tint = PalletColor.costcoBlue)
  }

  /**
   * Only the font family comes from the theme typography, while size and weight come from the
   * current LocalTextStyle.
   */
  internal var lambda_neg1737419142: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.pick_up_date), fontFamily =
        LocalCostcoTypography.current.fontFamily)
  }
}
