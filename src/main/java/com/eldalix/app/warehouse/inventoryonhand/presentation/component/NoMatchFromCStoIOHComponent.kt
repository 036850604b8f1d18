/*
 * Fills the screen with a white, vertically scrollable message shown when no match is found: a
 * centered title saying something went wrong, followed by a lighter explanatory paragraph. Both
 * strings come from resources, and both fonts come from the passed-in FeatureFlagFontsFactory,
 * regular for the title and light for the paragraph.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.R

@Composable
fun NoMatchFromCStoIOHComponent(
    warehouseName: String,
    searchText: String,
    fonts: FeatureFlagFontsFactory,
) {
    // verticalScroll comes before padding, so the 16dp and 32dp padding sits inside the scrolling
    // content and moves with it, while the white background covers the whole area behind it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Heading semantics let screen readers announce this text as a heading and jump to it;
        // with no style argument it takes the ambient text style, overridden by the explicit size,
        // weight, family and 31.2sp line height.
        Text(
            text = stringResource(id = R.string.something_went_wrong),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .semantics { heading() },
            color = Color(0XFF000000),
            fontSize = 24.sp,
            fontWeight = FontWeight(400),
            fontFamily = fonts.helveticaNeue.regular,
            textAlign = TextAlign.Center,
            lineHeight = 31.2.sp
        )
        // The 16dp top padding spaces this paragraph from the title; the explicit values override
        // the matching body2 fields, leaving body2 to supply only what is not set here.
        Text(
            text = stringResource(id = R.string.no_match_found_message_details),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp),
            color = Color(0XFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            fontFamily = fonts.helveticaNeue.light,
            textAlign = TextAlign.Center,
            lineHeight = 19.sp,
            style = MaterialTheme.typography.body2
        )
    }
}
