/*
 * Holds one shared composable that fills a card with the offline state: a centred column with an
 * icon, a bold title, a description, then a smaller heading and a line about the services still
 * offered. Every text uses the gray40 palette colour and takes its font family from the typography
 * composition local, so the block follows the surrounding theme. The ColumnScope receiver means it
 * runs as column content, and it nests its own padded Column inside.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_18
import com.eldalix.app.ui.theme.DP_56
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_24

/**
 * Card content shown when there is no internet connection.
 */
internal object ComposableSingletonsNoInternetConnectionWarehouseKt {
    /**
     * The inner Column fills the width with dp_16 padding on every side, and stacks its children
     * from the top, each centred horizontally.
     */
    internal val `lambda$1648028982`: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dp_16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // fillMaxWidth comes before size, so the width is already fixed and the image box
            // spans the full width while being DP_56 tall below its top padding; the default Fit
            // scaling centres the icon. The title string doubles as the image description.
            Image(
                painter = painterResource(R.drawable.ic_no_internet),
                contentDescription = stringResource(R.string.WarehouseOffers_NoConnection_Offline_Title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dp_16)
                    .size(DP_56),
            )
            Spacer(Modifier.height(dp_18))
            // textAlign Center centres wrapped lines inside the text's own bounds, since the
            // Column alignment alone only centres the text box.
            Text(
                text = stringResource(R.string.WarehouseOffers_NoConnection_Offline_Title),
                color = PalletColor.gray40,
                fontSize = sp_16,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = sp_24,
            )
            Spacer(Modifier.height(dp_18))
            Text(
                text = stringResource(R.string.WarehouseOffers_NoConnection_Offline_Description_SomeServices),
                color = PalletColor.gray40,
                fontSize = sp_14,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = sp_24,
            )
            Spacer(Modifier.height(dp_16))
            // These two texts set no textAlign, so when they wrap, their lines are start-aligned
            // even though each text box is centred.
            Text(
                text = stringResource(R.string.WarehouseOffers_NoConnection_Offline_BelowService_Title),
                color = PalletColor.gray40,
                fontSize = sp_12,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = sp_16,
            )
            Text(
                text = stringResource(R.string.WarehouseOffers_NoConnection_Available_Service),
                color = PalletColor.gray40,
                fontSize = sp_12,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = sp_16,
            )
            // The trailing spacer adds dp_16 below the last text on top of the column's bottom
            // padding.
            Spacer(Modifier.height(dp_16))
        }
    }
}
