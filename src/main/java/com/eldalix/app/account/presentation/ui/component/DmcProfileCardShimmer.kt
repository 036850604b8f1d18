package com.eldalix.app.account.presentation.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor

/**
 * The membership card's place holder while the DMC state loads (ShowMainComponent's LoadingUI):
 * a card-sized grey box, as the wallet's loading card draws it.
 */
@Composable
fun DmcProfileCardShimmer() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .height(200.dp)
            .background(PalletColor.gray80, RoundedCornerShape(12.dp))
    )
}
