/*
 * Keeps composable lambdas that each add an empty vertical gap as a lazy list item; as object
 * vals, each is built once and reused.
 */
package com.eldalix.app.shop.presentation.components.shop_menu_redesign_ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.eldalix.app.ui.theme.dp_16

/**
 * External references to individual lambdas.
 * readonly - cannot be assigned.
 */
public object `ComposableSingletons$ShopMegaMenuRedesignComponentKt` {

  /**
   * The LazyItemScope receiver limits this to lazy list item content.
   */
  internal val `lambda$867504788`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dp_16))
  }

  internal val `lambda$-1679933635`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dp_16))
  }
}
