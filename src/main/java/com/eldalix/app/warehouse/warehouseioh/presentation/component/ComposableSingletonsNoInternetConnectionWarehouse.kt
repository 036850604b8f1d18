/*
 * Builds the body of an offline notice as one ColumnScope content lambda. It stacks an icon, a
 * bold title and a description, then a bold heading and a line naming the services still
 * available. All of it sits in a full-width column padded by dimen16 and centred horizontally.
 * Every text uses gray40 and the theme's font family, stepping down from 16sp to 14sp to 12sp to
 * show the order of importance.
 */
@file:Suppress("ktlint:standard:filename")

package com.eldalix.app.warehouse.warehouseioh.presentation.component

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousemain.presentation.theme.dimen16

/**
 * Storing the lambda as an object property gives every caller the same instance.
 */
internal object ComposableSingletonsNoInternetConnectionWarehouseKt {
    /** Content of the card shown while the device is offline. */
    val offlineCardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(dimen16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title string doubles as the image's content description, so a screen reader
            // announces the same words as the heading below it. The top padding adds to the
            // column's own dimen16 padding.
            Image(
                painter = painterResource(R.drawable.ic_no_internet),
                contentDescription = stringResource(R.string.WarehouseOffers_NoConnection_Offline_Title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimen16)
                    .size(56.dp),
            )
            // The gaps between the icon, title and description are equal fixed 18dp spacers.
            Spacer(Modifier.height(18.dp))
            // This is the only 16sp bold line, which makes it the visual headline of the card.
            Text(
                text = stringResource(R.string.WarehouseOffers_NoConnection_Offline_Title),
                color = PalletColor.gray40,
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
            // This uses the same 18dp gap as above, so the title sits evenly between the icon and
            // the description.
            Spacer(Modifier.height(18.dp))
            Text(
                text = stringResource(R.string.WarehouseOffers_NoConnection_Offline_Description_SomeServices),
                color = PalletColor.gray40,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
            // Before the services block the spacing switches from the fixed 18dp to the shared
            // dimen16 token.
            Spacer(Modifier.height(dimen16))
            // These two 12sp lines have no textAlign, unlike the title and description. The column
            // still centres each Text box, but text that wraps onto several lines falls back to
            // the default alignment. No spacer separates them, so the heading and the list read as
            // one block.
            Text(
                text = stringResource(R.string.WarehouseOffers_NoConnection_Offline_BelowService_Title),
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
            )
            Text(
                text = stringResource(R.string.WarehouseOffers_NoConnection_Available_Service),
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
            )
            // This trailing spacer leaves extra room at the bottom, on top of the column's dimen16
            // padding.
            Spacer(Modifier.height(dimen16))
        }
    }
}
