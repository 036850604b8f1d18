/*
 * Draws a full-width gray band with a centered, bordered white button that shows a localized "load
 * more" label and passes taps to the caller's onClick. The outer Box fills the width, and the
 * inner Box wraps its content, so the button is only as wide as its text plus padding.
 */
package com.eldalix.app.sdui.presentation.component.loadMoreCTA

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.sp_16

@Composable
fun LoadMoreCTA(
    onClick: () -> Unit
) {
    // The label is read through the current context during composition, so it follows the active
    // locale.
    val ctx = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(PalletColor.gray90)
    ) {
        // Order matters here. Padding comes before border, background and clickable, so the 20dp
        // vertical gap shows the gray band, and the tap area matches only the outlined box.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .padding(vertical = dp_20)
                .border(
                    width = dp_1,
                    color = PalletColor.costcoBlue,
                    shape = RoundedCornerShape(dp_3)
                )
                .background(
                    color = PalletColor.white,
                    shape = RoundedCornerShape(dp_3)
                )
                .align(Alignment.Center)
                .clickable(onClick = { onClick() })
        ) {
            // The text's 16dp horizontal and 10dp vertical padding set the button's inner size.
            Text(
                text = ctx.getString(R.string.load_more_results_label),
                modifier = Modifier
                    .padding(horizontal = dp_16, vertical = dp_10),
                color = PalletColor.costcoBlue,
                fontSize = sp_16,
                fontWeight = PalletFontWeight.medium,
                fontFamily = LocalCostcoTypography.current.fontFamily,
            )
        }
    }
}

@Composable
@Preview
private fun LoadMoreCTAPreview() {
    // Uses an empty lambda, so taps in the preview do nothing.
    LoadMoreCTA(onClick = {})
}
