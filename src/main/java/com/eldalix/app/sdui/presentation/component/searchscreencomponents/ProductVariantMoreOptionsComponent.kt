/*
 * Draws a small 24dp gray badge whose white label is a plus sign followed by a count. The badge
 * stands in for swatches that are not drawn individually. A tap on it calls
 * onLoadProductDetails(true). The badge can take focus and carries its own accessibility label
 * read from string resources.
 */
package com.eldalix.app.sdui.presentation.component.searchscreencomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_12

/**
 * currentItem is printed as given with no bounds check, so 2 shows "+2" and 0 shows "+0". The
 * caller decides the count. This badge only ever passes true to the callback.
 */
@Composable
fun ProductVariantMoreOptions(
    currentItem: Int,
    onLoadProductDetails: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    Box(
        modifier =
            Modifier
                .focusable(true)
                .semantics(false) {
                    // The label comes from the more_option string resource via the context
                    // captured above. Because mergeDescendants is false, the "+N" text stays a
                    // separate accessibility node.
                    contentDescription = context.getString(R.string.more_option)
                }.height(dp_24)
                .width(dp_24)
                .border(dp_1, PalletColor.gray20, RoundedCornerShape(dp_4))
                .background(PalletColor.gray50, RoundedCornerShape(dp_4))
                .clickable(onClick = { onLoadProductDetails(true) }),
        contentAlignment = Alignment.TopStart,
    ) {
        // The count text is centred, bold, 12sp and white, and uses the theme's font family so it
        // matches the surrounding typography.
        Text(
            text = "+$currentItem",
            modifier =
                Modifier
                    .align(Alignment.Center),
            color = PalletColor.white,
            fontSize = sp_12,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
        )
    }
}

@Preview
@Composable
private fun ProductVariantMoreOptionsPreview() {
    // The preview renders "+2" with a no-op click callback.
    ProductVariantMoreOptions(currentItem = 2) {}
}
