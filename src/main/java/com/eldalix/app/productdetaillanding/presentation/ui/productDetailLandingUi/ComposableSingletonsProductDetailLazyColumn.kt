package com.eldalix.app.productdetaillanding.presentation.ui.productDetailLandingUi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.eldalix.app.ui.theme.dp_16

/**
 * Shared composable lambdas used by the product detail lazy column.
 */
internal object ComposableSingletonsProductDetailLazyColumn {
  /** Lazy column item rendering a white full-width spacer */
  val lambda: @Composable
  /**
   * Declared on LazyItemScope so it can be passed straight as a list item's content; each use
   * draws a full-width white band dp_16 tall.
   */
  LazyItemScope.() -> Unit = {
    val localPadding = dp_16

    Spacer(
      modifier = Modifier.fillMaxWidth()
        .background(Color.White)
        .height(localPadding)
    )
  }
}
