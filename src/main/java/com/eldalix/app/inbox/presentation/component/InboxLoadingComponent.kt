package com.eldalix.app.inbox.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor

@Composable
fun InboxLoadingComponent(modifier: Modifier = Modifier) {
    // Box centering its content
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // 48dp spinner in Costco blue
        CircularProgressIndicator(
            modifier = Modifier.width(48.dp).height(48.dp),
            color = PalletColor.costcoBlue
        )
    }
}
