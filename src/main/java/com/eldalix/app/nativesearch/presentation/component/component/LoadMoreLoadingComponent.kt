/*
 * Draws a spinner row: a 24 dp indeterminate progress indicator at the top-left of a full-width
 * gray90 box, with a parameterless preview.
 */
package com.eldalix.app.nativesearch.presentation.component.component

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
    // Padding comes before background, so the gray fill leaves out the 20 dp bands above and
    // below.
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = dp_20).background(PalletColor.gray90),
        contentAlignment = Alignment.TopStart,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(dp_24),
            color = PalletColor.costcoBlue,
        )
    }
}

@Composable
@Preview
private fun LoadMoreLoadingPreview() {
    // Takes no arguments, so the preview needs no sample data.
    LoadMoreLoading()
}
