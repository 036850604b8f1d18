/*
 * Shows a full-screen error message on a white background: a centered heading followed by smaller
 * gray detail text, both from string resources and the app's design-token colors and font family.
 * The column scrolls vertically, so the text stays reachable when it is taller than the screen.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

@Composable
fun NoMatchFromCStoIOHComponent(
    warehouseName: String,
    searchText: String,
) {
    // The remembered scroll state keeps the scroll position across recompositions and drives the
    // verticalScroll modifier below.
    val scrollState = rememberScrollState()
    // Modifier order matters: background comes before padding, so white also fills the padded
    // margin. verticalScroll comes before padding, so the 16dp and 32dp insets scroll with the
    // content instead of staying fixed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 31.2sp line height is 1.3 times the 24sp font size.
        Text(
            text = stringResource(id = R.string.something_went_wrong),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .semantics {
                    // Marking the text as a heading lets screen readers jump to it with heading
                    // navigation.
                    heading()
                },
            color = PalletColor.black,
            fontSize = 24.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 31.2.sp
        )
        // The explicit color, size, weight, font family and line height override the same values
        // in the bodyMedium style, because Text parameters take precedence over style. The 16dp
        // top padding separates this text from the heading.
        Text(
            text = stringResource(id = R.string.no_match_found_message_details),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp),
            color = PalletColor.gray20,
            fontSize = 14.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 19.sp,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
