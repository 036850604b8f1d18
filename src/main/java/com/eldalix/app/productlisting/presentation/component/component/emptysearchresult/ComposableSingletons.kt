package com.eldalix.app.productlisting.presentation.component.component.emptysearchresult

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.eldalix.app.ui.theme.dp_200

/**
 * Composable lambdas shared by the empty search results screen.
 */
public object ComposableSingletons {
  // Bottom spacer item of the results list
  internal val spacerItem: @Composable LazyItemScope.() -> Unit = {
      Spacer(modifier = Modifier.height(dp_200))
  }

  // Empty result container with no strings and a no-op click handler
  internal val emptyResultContainer: @Composable () -> Unit = {
      SearchEmptyResultContainer(mutableMapOf(), {})
  }
}
