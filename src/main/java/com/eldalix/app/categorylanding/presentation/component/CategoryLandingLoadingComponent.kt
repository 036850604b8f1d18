package com.eldalix.app.categorylanding.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor

/**
 * Draws a 48 x 48 dp circular progress indicator in the pallet's Costco blue, centered in a box
 * that takes the caller's modifier.
 */
@Composable
fun CategoryLandingLoadingComponent(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier.width(48.dp).height(48.dp),
            color = PalletColor.costcoBlue
        )
    }
}
