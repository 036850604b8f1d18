/*
 * Provides four composable lambdas for lazy list items, each inserting an empty vertical gap whose
 * height comes from a theme value: dp_16, dp_1 or dp_8. Because they are object vals, each lambda
 * is created once on first access of the object and then shared.
 */
package com.eldalix.app.shop.presentation.components.shop_menu_redesign_ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_8

/**
 * External references to individual lambdas.
 * readonly - cannot be assigned.
 */
public object `ComposableSingletons$SubDepartmentShopScreenComponentKt` {

  internal val `lambda$-1823183438`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dp_16))
  }

  /**
   * Only this lambda uses dp_1.
   */
  internal val `lambda$-590439502`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dp_1))
  }

  internal val `lambda$785135812`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dp_8))
  }

  internal val `lambda$1902440329`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dp_16))
  }
}
