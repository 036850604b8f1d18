/*
 * Supplies two small pieces for a pickup-date picker: a 24 dp calendar icon tinted with the
 * palette's blue, and a label taken from string resources in the theme's font family.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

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

@Composable
internal fun CalendarIcon() {
    // The null content description gives the icon no spoken text, and the empty semantics block
    // adds no properties.
    Icon(
        painter = painterResource(R.drawable.ic_calendar_blue),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .semantics { },
        tint = PalletColor.costcoBlue
    )
}

@Composable
internal fun PickUpDateLabel() {
    Text(
        text = stringResource(R.string.pick_up_date),
        fontFamily = LocalCostcoTypography.current.fontFamily
    )
}
