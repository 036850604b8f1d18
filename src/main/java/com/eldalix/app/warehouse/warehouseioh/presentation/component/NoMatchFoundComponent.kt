/*
 * Renders the empty-result screen for a warehouse search in Jetpack Compose. It shows a centered
 * heading, a sentence naming the warehouse and the search term, a hint line, and a bulleted list
 * of three suggestions. Everything sits in one vertically scrollable column, so the content stays
 * reachable on short screens or with large font scaling. Each suggestion row gets a screen reader
 * description built from the same string resource as its visible text, with a position suffix
 * added.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

/**
 * Holds no state and exposes no callbacks; its output depends on the two strings passed in plus
 * the current resources and theme.
 */
@Composable
fun NoMatchFoundComponent(warehouseName: String, searchText: String) {

    // The padding comes after verticalScroll, so it is applied inside the scrolling content and
    // scrolls together with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.WarehouseIOH_NoMarchFound),
            modifier = Modifier
                .fillMaxWidth().wrapContentHeight()
                .semantics{
                    // Marking this text as a heading lets screen reader users jump straight to it
                    // with heading navigation.
                    heading()
                },
            color = PalletColor.black,
            fontSize = 24.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 31.2.sp
        )

        Text(
            text = buildAnnotatedString {
                // The sentence is assembled from three resources with a literal space after the
                // first. With the preview values, "issaquah" fills the second resource's
                // placeholder and "water" fills the bolded third one.
                append(stringResource(R.string.WarehouseIOH_NoMatchPhase))
                append(" ")
                append(stringResource(R.string.WarehouseIOH_NoMatchForWarehouse, warehouseName))
                withStyle(style = SpanStyle(fontWeight = PalletFontWeight.bold)){
                    append(stringResource(R.string.WarehouseIOH_NoMatchForWarehouse_SearchText, searchText))
                }

            },
            modifier = Modifier
                .fillMaxWidth().wrapContentHeight().padding(top = 16.dp),
            color = PalletColor.gray20,
            fontSize = 14.sp,
            fontWeight = PalletFontWeight.regular,
            lineHeight = 24.sp,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )

        // Unlike the texts around it, this one relies only on the theme's bodyMedium style and
        // sets no explicit font family, size or color.
        Text(
            text = stringResource(R.string.WarehouseIOH_NoMatchAdjust),
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )

        // The suggestions heading is bold, and a newline plus a space follows the resource text.
        val suggestionText = buildAnnotatedString {
            withStyle(style = SpanStyle(fontWeight = PalletFontWeight.bold)){
                append(stringResource(R.string.WarehouseIOH_Suggestion)+ "\n ")
            }}

        // Screen reader descriptions announce each suggestion's position in the list
        val strA = stringResource(R.string.WarehouseIOH_CheckError)+ ", 1 of 3"
        val strB = stringResource(R.string.WarehouseIOH_TryGeneralKeyWords)+ ", 2 of 3"
        val strC = stringResource(R.string.WarehouseIOH_tryDiffKeyWords)+ ", 3 of 3"
        // This inner column does not fill the width, so the outer column centers it as a block
        // while its rows stay aligned to the start.
        Column(
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = suggestionText,
                modifier = Modifier
                    .padding(top = 24.dp).height(24.dp).semantics {
                        // This description replaces the visible heading for screen readers, so the
                        // list size is announced instead of the bold text.
                        contentDescription ="Suggestions, list with 3 items"
                    } ,
                fontSize = 14.sp,
                lineHeight = 24.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.bodyMedium
            )
            // Each row puts a bullet character before the suggestion. The row height is fixed at
            // 24dp, which matches the 24sp line height, so the visible area holds one line.
            Text(
                text = " \u2022  " + stringResource(R.string.WarehouseIOH_CheckError) + "\n ",
                modifier = Modifier
                    .height(24.dp)
                    .semantics {
                        // Reading strA here means the bullet glyph is not spoken. The listener
                        // hears the suggestion followed by ", 1 of 3".
                        contentDescription = strA
                    },
                fontSize = 14.sp,
                lineHeight = 24.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.bodyMedium,
                )
            Text(
                text = " \u2022  " + stringResource(R.string.WarehouseIOH_TryGeneralKeyWords) + "\n ",
                modifier = Modifier.height(24.dp)                    .semantics {

                    // Same pattern as the first row, with the ", 2 of 3" description.
                    contentDescription = strB
                },
                fontSize = 14.sp,
                lineHeight = 24.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = " \u2022  " + stringResource(R.string.WarehouseIOH_tryDiffKeyWords) + "\n ",
                modifier = Modifier.height(24.dp)                    .semantics {

                    // The last row announces ", 3 of 3".
                    contentDescription = strC
                },
                fontSize = 14.sp,
                lineHeight = 24.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Preview with fixed sample values, for viewing the layout in the IDE without running the app.
 */
@Composable
@Preview
fun NoMatchFoundPreview() {
    NoMatchFoundComponent(warehouseName = "issaquah", searchText = "water")
}
