package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * The service's main line and its perks as a bulleted list, no wider than [maxWidth]. Nothing is
 * drawn when the service has neither.
 */
@Composable
fun AdditionalInfoView(
    service: Service,
    maxWidth: Dp,
) {
    val main = service.main.orEmpty()
    val perks = service.perks.orEmpty().filter { it.isNotBlank() }
    if (main.isEmpty() && perks.isEmpty()) return

    Column(
        modifier = Modifier
            .widthIn(max = maxWidth)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        if (main.isNotEmpty()) {
            Text(
                text = main,
                color = PalletColor.gray20,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.medium,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        perks.forEach { perk ->
            Row(modifier = Modifier.padding(top = 4.dp)) {
                Text(
                    text = "\u2022",
                    modifier = Modifier.padding(end = 8.dp),
                    color = PalletColor.gray40,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
                Text(
                    text = perk,
                    color = PalletColor.gray40,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
