/*
 * Keeps two prebuilt composable lambdas that draw horizontal dividers inside a lazy list item
 * scope. Because they are stored vals, the same lambda instances are reused wherever they are
 * referenced.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_4

object ComposableSingletonsProductLandingScreenComponent {

  /**
   * Full-width divider of height dp_1 in gray80, with no space above it.
   */
  internal val lambda1438310543: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(modifier = Modifier.fillMaxWidth().height(dp_1), color = PalletColor.gray80)
  }

  /**
   * Lighter gray95 divider. Padding is applied before height, so the dp_4 adds space above the
   * line rather than shrinking it, for a total height of dp_4 plus dp_1.
   */
  internal val lambda766609203: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(modifier = Modifier.fillMaxWidth().padding(top = dp_4).height(dp_1), color = PalletColor.gray95)
  }
}
