package com.eldalix.app.shop.presentation.components.shop_menu_redesign_ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.eldalix.app.ui.theme.dp_16

/**
 * Stands in for the top components when there are none: the same dp_16 gap the list keeps before
 * them (ComposableSingletons$ShopMegaMenuRedesignComponentKt holds this second gap).
 */
@Composable
internal fun NoShopContentTopComponent() {
    Spacer(modifier = Modifier.height(dp_16))
}
