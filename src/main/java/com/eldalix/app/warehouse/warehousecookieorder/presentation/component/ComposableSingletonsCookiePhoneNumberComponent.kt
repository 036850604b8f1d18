/*
 * Shows the phone-number label, loaded from string resources so it follows the device locale, in
 * regular weight with the theme's font family.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

@Composable
internal fun PhoneNumberLabel() {
    Text(
        text = stringResource(R.string.phone_number),
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily
    )
}
