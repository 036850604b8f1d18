/*
 * Draws a full-width gray strip with a centered, bordered white button whose label comes from
 * string resources. Tapping the button only calls the supplied onClick, so the caller decides
 * everything that happens next. The component keeps no state of its own.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldalix.app.nativesearch.R
import com.eldalix.app.ui.theme.GRAY_300
import com.eldalix.app.ui.theme.CostcoBlue
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.White

@Composable
fun LoadMoreCTA(onClick: () -> Unit) {
    // The context is read from the composition so the label can be looked up with getString below.
    val context = LocalContext.current
    // Padding comes before background, so the 20dp vertical gap stays transparent and the gray
    // fill covers only the area inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dp_20, horizontal = 0.dp)
            .background(GRAY_300)
    ) {
        // Modifier order matters here: the 20dp padding sits outside the border, so the border,
        // the rounded white fill and the click target all lie inside it. Because clickable comes
        // last, only the bordered button responds to taps, not the gray margin.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .padding(vertical = dp_20, horizontal = 0.dp)
                .border(dp_1, CostcoBlue, RoundedCornerShape(dp_3))
                .background(White, shape = RoundedCornerShape(dp_3))
                .align(Alignment.Center)
                .clickable { onClick() }
        ) {
            // The 10dp by 16dp padding inside the border sets the button's inner spacing around
            // the medium-weight label.
            Text(
                modifier = Modifier.padding(vertical = dp_10, horizontal = dp_16),
                text = context.getString(R.string.load_more_results_label),
                color = CostcoBlue,
                fontSize = sp_16,
                fontWeight = FontWeight(500),
                fontFamily = FontFamily(Font(R.font.helvetica_neue))
            )
        }
    }
}

@Composable
@Preview
private fun LoadMoreCTAPreview() {
    // The preview passes a no-op callback because it only shows the layout.
    LoadMoreCTA { }
}
