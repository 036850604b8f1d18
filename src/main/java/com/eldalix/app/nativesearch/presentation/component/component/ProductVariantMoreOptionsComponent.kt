/*
 * Draws a 24dp square, rounded light-gray tile showing "+N" for a count of extra product variants,
 * and calls back when it is tapped.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.nativesearch.R
import com.eldalix.app.ui.theme.DarkGray
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.LightGray
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.White

/**
 * The size value is not checked, so 3 shows "+3" and 0 shows "+0"; onLoadProductDetails runs once
 * per tap.
 */
@Composable
fun ProductVariantMoreOptions(
    size: Int, onLoadProductDetails: () -> Unit
) {
    // The context is read during composition because the semantics block is not composable, so it
    // cannot resolve string resources itself.
    val context = LocalContext.current
    // Modifiers apply in order: the tile is fixed at 24 by 24 before the border and background,
    // and clickable comes last so the whole tile takes taps.
    Box(
        modifier = Modifier
            .focusable()
            .semantics {
                // Accessibility services read this localized label for the tile.
                contentDescription = context.getString(R.string.more_option)
            }
            .height(dp_24)
            .width(dp_24)
            .border(
                width = dp_1, color = DarkGray, shape = RoundedCornerShape(dp_4)
            )
            .background(
                shape = RoundedCornerShape(dp_4), color = LightGray
            )
            .clickable { onLoadProductDetails.invoke() }, contentAlignment = Alignment.TopStart
    ) {
        // The text's own center alignment overrides the box's top-start default.
        Text(
            text = "+$size",
            modifier = Modifier.align(Alignment.Center),
            fontSize = sp_12,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
            color = White,
        )
    }
}

@Composable
@Preview
private fun ProductVariantMoreOptionsPreview() {
    // The preview renders "+2" with a click that does nothing.
    ProductVariantMoreOptions(2, {})
}
