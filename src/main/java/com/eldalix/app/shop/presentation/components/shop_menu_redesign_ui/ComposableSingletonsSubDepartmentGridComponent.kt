/*
 * Supplies composable lambdas that each render a blank dp_16-high spacer as a lazy list item;
 * object vals initialize once, so callers share each instance.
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
public object `ComposableSingletons$SubDepartmentGridComponentKt` {

  internal val `lambda$-578862055`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dp_16))
  }

  /**
   * Spacer paints nothing; the height modifier alone sets the gap it leaves.
   */
  internal val `lambda$-2127724638`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dp_16))
  }
}
