package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.drawersheet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.eldalix.app.pallet.designtokens.base.PalletColor

// Logic extracted from Composable lambda.
internal val bottomDrawerCloseIcon: @Composable (() -> Unit) = {
    Icon(
        contentDescription = "Close",
        imageVector = Icons.Default.Close,
        tint = PalletColor.White
    )
}
