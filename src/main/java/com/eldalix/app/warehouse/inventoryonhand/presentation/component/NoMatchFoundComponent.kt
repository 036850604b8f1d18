/*
 * Draws a scrollable, centred empty-results screen. From top to bottom it shows a heading, a
 * sentence naming the warehouse with the search text in bold, a hint line, and a left-aligned
 * three-item suggestions list. All visible wording comes from string resources. The screen-reader
 * descriptions for the list reuse those strings but add hard-coded English such as ", 1 of 3".
 * Fonts come from the passed-in factory, and nothing is remembered except the scroll state. The
 * preview at the end calls the component with fixed sample arguments.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.R

/***
 * Composable function for no match found.
 * @param warehouseName warehouse's full name.
 * @param searchText text that was searched for.
 * @param fonts font family.
 */
@Composable
fun NoMatchFoundComponent(warehouseName: String, searchText: String, fonts: FeatureFlagFontsFactory) {
    // The vertical scroll lets the whole content still be reached when it is taller than the
    // screen, for example in landscape or with large font scaling.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The heading semantics let screen readers announce this line as a heading and jump to it.
        Text(
            text = stringResource(R.string.WarehouseIOH_NoMarchFound),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .semantics { this.heading() },
            color = Color(0xFF000000),
            fontSize = 24.sp,
            fontWeight = FontWeight(400),
            fontFamily = fonts.helveticaNeue.regular,
            textAlign = TextAlign.Center,
            lineHeight = 31.2.sp,
        )
        Text(
            text = buildAnnotatedString {
                // The message is built from two resource strings joined by one space, and the
                // warehouse name is passed as the format argument of the second. Nothing is
                // inserted between this part and the bold span that follows, so any spacing before
                // the search text must come from the resource strings.
                append("${stringResource(R.string.WarehouseIOH_NoMatchPhase)} ${stringResource(R.string.WarehouseIOH_NoMatchForWarehouse, warehouseName)}")
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    // Only this span, the formatted search text, is bold, which makes the searched
                    // term stand out inside the sentence.
                    append(stringResource(R.string.WarehouseIOH_NoMatchForWarehouse_SearchText, searchText))
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            fontFamily = fonts.helveticaNeue.light,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.body2,
        )
        // This line sets no explicit font or colour, so it takes them from the body2 typography
        // style.
        Text(
            text = stringResource(R.string.WarehouseIOH_NoMatchAdjust),
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2,
        )

        // The heading text ends in a newline plus a space, and the same trailing pattern appears
        // on each bullet row below.
        val suggestionText = buildAnnotatedString {
            withStyle(style = SpanStyle(fontWeight = FontWeight(700))) {
                append("${stringResource(R.string.WarehouseIOH_Suggestion)}\n ")
            }
        }
        // These descriptions replace the visible bullet text for screen readers. Each one adds its
        // position, for example the second row is read as its text followed by ", 2 of 3". If a
        // row is added or removed, every total must be changed by hand.
        val line0to1ContentDesc = "${stringResource(R.string.WarehouseIOH_CheckError)}, 1 of 3"
        val line1to2ContentDesc = "${stringResource(R.string.WarehouseIOH_TryGeneralKeyWords)}, 2 of 3"
        val line2to3ContentDesc = "${stringResource(R.string.WarehouseIOH_tryDiffKeyWords)}, 3 of 3"

        // This inner column aligns to the start edge, so the suggestions are left-aligned while
        // the rest of the screen is centred.
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Each suggestion row is given a fixed height of 24.dp, the same number as its 24.sp
            // line height. This keeps the row spacing uniform.
            Text(
                text = suggestionText,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .height(24.dp)
                    .semantics(mergeDescendants = false) {
                        // This description is a literal English string, not a resource, so it is
                        // read as written in every locale.
                        contentDescription = "Suggestions, list with 3 items"
                    },
                fontSize = 14.sp,
                fontFamily = fonts.helveticaNeue.regular,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.body2,
            )
            // Each bullet is the Unicode character U+2022, with one leading space and two
            // following spaces before the suggestion text.
            Text(
                text = " \u2022  ${stringResource(R.string.WarehouseIOH_CheckError)}\n ",
                modifier = Modifier
                    .height(24.dp)
                    .semantics(mergeDescendants = false) {
                        contentDescription = line0to1ContentDesc
                    },
                fontSize = 14.sp,
                fontFamily = fonts.helveticaNeue.regular,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.body2,
            )
            Text(
                text = " \u2022  ${stringResource(R.string.WarehouseIOH_TryGeneralKeyWords)}\n ",
                modifier = Modifier
                    .height(24.dp)
                    .semantics(mergeDescendants = false) {
                        contentDescription = line1to2ContentDesc
                    },
                fontSize = 14.sp,
                fontFamily = fonts.helveticaNeue.regular,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.body2,
            )
            Text(
                text = " \u2022  ${stringResource(R.string.WarehouseIOH_tryDiffKeyWords)}\n ",
                modifier = Modifier
                    .height(24.dp)
                    .semantics(mergeDescendants = false) {
                        contentDescription = line2to3ContentDesc
                    },
                fontSize = 14.sp,
                fontFamily = fonts.helveticaNeue.regular,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.body2,
            )
        }
    }
}

/**
 * The preview calls the component directly with literal values, so it renders with no screen state
 * or data source.
 */
@Composable
@Preview
fun NoMatchFoundPreview() {
    val warehouseName = "issaquah"
    val searchText = "water"
    // The font factory is built directly here with a literal true argument instead of being
    // supplied from outside.
    val fontsFactory = FeatureFlagFontsFactory(true)
    NoMatchFoundComponent(warehouseName, searchText, fontsFactory)
}
