/*
 * Draws a product title as clickable text in the shared default colour, set in Helvetica Neue at
 * 14sp with a 20sp line height. By default the title is never truncated, because overflow is
 * Visible and maxLines is unbounded. A caller that wants an ellipsis must pass both a TextOverflow
 * and a line limit.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.nativesearch.R
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_20

@Composable
fun ProductTitle(
    modifier: Modifier = Modifier,
    title: String,
    textOverflow: TextOverflow = TextOverflow.Visible,
    maxLines: Int = Int.MAX_VALUE,
    onClick: () -> Unit
) {
    Text(
        modifier = modifier
            .clickable(onClick = onClick),
        text = title,
        color = defaultTextColor,
        fontSize = sp_14,
        fontFamily = FontFamily(
            Font(R.font.helvetica_neue)
        ),
        lineHeight = sp_20,
        overflow = textOverflow,
        maxLines = maxLines
    )
}

@Preview
@Composable
private fun ProductTitlePreview() {
    ProductTitle(
        title = "Kaelyn 5-piece Dining Table Set",
        onClick = {}
    )
}
