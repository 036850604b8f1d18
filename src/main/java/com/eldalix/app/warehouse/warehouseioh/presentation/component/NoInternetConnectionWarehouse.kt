package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.warehousemain.presentation.theme.dimen16
import com.eldalix.app.warehouse.warehousemain.presentation.theme.dimen8

/**
 * Offline notice card: the icon, title, description and the services still available while the
 * device has no connection.
 */
@Composable
fun NoInternetConnectionWarehouse(modifier: Modifier = Modifier) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimen16, vertical = dimen8),
        colors = CardDefaults.cardColors(containerColor = PalletColor.white),
        content = ComposableSingletonsNoInternetConnectionWarehouseKt.offlineCardContent
    )
}
