/*
 * Provides the pickup-time label, taken from string resources in regular weight and the theme's
 * font, and a blue downward chevron image.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

@Composable
internal fun PickUpTimeLabel() {
    Text(
        text = stringResource(R.string.pick_up_time),
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily
    )
}

@Composable
internal fun ChevronDownImage() {
    // FillWidth scales the drawable to the available width while keeping its aspect ratio; the
    // null content description leaves it without spoken text.
    Image(
        painter = painterResource(R.drawable.ic_chevron_down_blue),
        contentDescription = null,
        contentScale = ContentScale.FillWidth
    )
}
