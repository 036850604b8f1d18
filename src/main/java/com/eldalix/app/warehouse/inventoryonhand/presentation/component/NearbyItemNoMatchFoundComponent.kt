/*
 * Renders the message shown when a nearby item search finds nothing. It shows a large centered
 * notice, then a paragraph naming the warehouse, then a bold suggestions heading followed by two
 * bullet items. The caller supplies the warehouse name, which is formatted into the paragraph. The
 * caller also supplies a FeatureFlagFontsFactory, whose Helvetica Neue families style every text.
 * Spoken descriptions are set apart from the visible text, so screen readers hear list positions
 * rather than bullet glyphs.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.R

/**
 * Holds no state. Every string is read from resources during composition, so the output depends
 * only on warehouseName, fonts and the current locale.
 */
@Composable
fun NearbyItemNoMatchFoundComponent(
    warehouseName: String,
    fonts: FeatureFlagFontsFactory
) {
    val noMatchFoundTitle = stringResource(R.string.heading2)
    val noMatchFoundDesc = stringResource(R.string.WarehouseIOH_NoMarchFound)

    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the description is drawn. The title string appears only in the accessibility
        // description, where it is spoken after the description text.
        Text(
            text = noMatchFoundDesc,
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .semantics { contentDescription = "$noMatchFoundDesc $noMatchFoundTitle" },
            color = Color.Black,
            fontSize = 24.sp,
            fontWeight = FontWeight(400),
            fontFamily = fonts.getHelveticaNeue().regular,
            textAlign = TextAlign.Center,
            lineHeight = 31.2.sp,
        )
        // Joins three resource strings with single spaces into one paragraph. warehouseName fills
        // the format argument of the middle string, so an empty name still leaves both surrounding
        // spaces in place.
        val deptAccessPromptBodyHybrid = buildAnnotatedString {
            append(stringResource(R.string.WarehouseIOH_NearbyNoMatchFound))
            append(" ")
            append(stringResource(R.string.WarehouseIOH_NoMatchForNearbyWarehouse, warehouseName))
            append(" ")
            append(stringResource(R.string.WarehouseIOH_NoMatchAdjust))
        }
        Text(
            text = deptAccessPromptBodyHybrid,
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            fontFamily = fonts.getHelveticaNeue().light,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.body2,
        )
        // Builds the bold heading for the suggestion list: the suggestion label, then a newline
        // and a space.
        val spacedDotText = buildAnnotatedString {
            withStyle(style = androidx.compose.ui.text.SpanStyle(fontWeight = FontWeight(700))) {
                append(stringResource(R.string.WarehouseIOH_Suggestion) + "\n" + " ")
            }
        }
        val nearbyWarehouseLabel = stringResource(R.string.WarehouseIOH_NearbyWarehouse)
        // Used by screen readers only. With label L and the "of" word, this yields "L, 1 of 2",
        // which announces the first entry's position in the two-item list. The counts are literal,
        // so adding a bullet means updating both position strings and the count passed to
        // suggestions.
        val nearbyWarehouse = "${nearbyWarehouseLabel}, 1 ${stringResource(R.string.of)} 2"
        val nearbyProduct = stringResource(R.string.WarehouseIOH_NearbyProducts)
        val nearbyProducts = "${nearbyProduct}, 2 ${stringResource(R.string.of)} 2"
        // The count "2" is passed as text into the format argument and has to match the number of
        // bullet Texts below.
        val suggestions = stringResource(R.string.suggestion_list_with_item, "2")
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Its contentDescription replaces the visible heading for accessibility and announces
            // the list with its item count instead. The fixed 24dp height matches one 24sp line.
            Text(
                spacedDotText,
                modifier = Modifier.padding(top = 24.dp).height(24.dp)
                    .semantics { contentDescription = suggestions },
                fontSize = 14.sp,
                fontFamily = fonts.getHelveticaNeue().regular,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.body2
            )
            // A bullet glyph with surrounding spaces comes before the label. The
            // contentDescription makes screen readers speak nearbyWarehouse instead of the bullet
            // text.
            Text(
                " \u2022  ".plus(stringResource(R.string.WarehouseIOH_NearbyWarehouse) + "\n" + " "),
                modifier = Modifier.height(24.dp).semantics { contentDescription = nearbyWarehouse },
                fontSize = 14.sp,
                fontFamily = fonts.getHelveticaNeue().regular,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.body2
            )
            Text(
                " \u2022  ".plus(stringResource(R.string.WarehouseIOH_NearbyProducts) + "\n" + " "),
                modifier = Modifier.height(24.dp).semantics { contentDescription = nearbyProducts },
                fontSize = 14.sp,
                fontFamily = fonts.getHelveticaNeue().regular,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

@Preview
@Composable
fun ItemNotFoundPreview() {
    // Renders NoMatchFoundComponent with sample place and item strings and a
    // FeatureFlagFontsFactory created with true.
    NoMatchFoundComponent("issaquah", "water", FeatureFlagFontsFactory(true))
}
