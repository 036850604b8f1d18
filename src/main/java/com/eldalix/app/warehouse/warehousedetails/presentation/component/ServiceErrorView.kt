package com.eldalix.app.warehouse.warehousedetails.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.warehouse.AdditionalInfo
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * Error box of the service details sheet: the service's error message followed by its customer
 * advisory lines. Nothing is drawn when both are empty. The box is as wide as the sheet column
 * ([maxWidth]), and a little narrower on a tablet in landscape.
 */
@Composable
fun ServiceErrorView(
    errorMessage: String,
    additionalInfo: AdditionalInfo?,
    maxWidth: Dp,
    isLandscapeTablet: Boolean
) {
    val advisoryOptions = additionalInfo?.customerAdvisoryOptions.orEmpty().filter { it.isNotBlank() }
    if (errorMessage.isEmpty() && advisoryOptions.isEmpty()) return

    val boxWidth = if (isLandscapeTablet) maxWidth * 0.9f else maxWidth
    Column(
        modifier = Modifier
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 8.dp)
            .widthIn(max = boxWidth)
            .fillMaxWidth()
            .background(PalletColor.red95, RoundedCornerShape(4.dp))
            .border(1.dp, PalletColor.red40, RoundedCornerShape(4.dp))
            .padding(12.dp)
    ) {
        if (errorMessage.isNotEmpty()) {
            Text(
                text = errorMessage,
                color = PalletColor.red40,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.medium,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        advisoryOptions.forEach { option ->
            Text(
                text = option,
                modifier = Modifier.padding(top = 4.dp),
                color = PalletColor.gray20,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
