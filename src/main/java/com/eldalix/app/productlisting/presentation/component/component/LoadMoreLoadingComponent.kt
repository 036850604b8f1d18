/*
 * Draws an indeterminate progress spinner inside a full-width gray90 band, and provides a preview
 * that renders it on its own.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_24

@Composable
internal fun LoadMoreLoading() {
  // Padding comes before background, so the dp_20 vertical space sits outside the gray fill and
  // stays uncoloured.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .padding(vertical = dp_20)
      .background(color = PalletColor.gray90),
    contentAlignment = Alignment.TopStart
  ) {
    // Spinner is fixed at dp_24 and sits in the top-start corner, not centred, because of the
    // Box's TopStart alignment.
    CircularProgressIndicator(
      modifier = Modifier
        .size(dp_24),
      color = PalletColor.costcoBlue
    )
  }
}

/**
 * Needs no arguments, so the preview shows exactly what callers render.
 */
@Preview
@Composable
private fun LoadMoreLoadingPreview() {
  LoadMoreLoading()
}
