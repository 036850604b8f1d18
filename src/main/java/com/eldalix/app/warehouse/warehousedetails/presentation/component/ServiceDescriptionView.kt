package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

/**
 * Name, today's hours and description of a service. The hours line is shown only when
 * [isServiceAvailableView] is true and [hour] is not empty: red when it says "Closed", green
 * otherwise. An empty description is left out.
 */
@Composable
fun ServiceDescriptionView(
    serviceName: String,
    hour: String,
    description: String,
    isServiceAvailableView: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        if (serviceName.isNotEmpty()) {
            Text(
                text = serviceName,
                modifier = Modifier.semantics { heading() },
                style = PalletCostcoFontBold18,
                color = PalletColor.black
            )
        }
        if (isServiceAvailableView && hour.isNotEmpty()) {
            val closed = hour.contains(stringResource(id = R.string.Closed), ignoreCase = true)
            Text(
                text = hour,
                modifier = Modifier.padding(top = 4.dp),
                color = if (closed) PalletColor.red40 else PalletColor.green40,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        if (description.isNotEmpty()) {
            Text(
                text = description,
                modifier = Modifier.padding(top = 8.dp),
                color = PalletColor.gray20,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
