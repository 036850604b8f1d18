package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.drawersheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.eldalix.app.ui.theme.dp_8

// Logic extracted from Composable lambda.
internal val drugFactsDisclaimerItem: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(dp_8))
    ProductDisclaimer(
        disclaimerStyles = false
    )
}
