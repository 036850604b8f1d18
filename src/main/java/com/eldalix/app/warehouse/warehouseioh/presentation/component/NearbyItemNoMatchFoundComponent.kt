/*
 * Shows a "no match found" message for a nearby-warehouse search. It has a centered heading, a
 * centered description that includes the given warehouse name, and a left-aligned suggestions
 * block with a bold title and two bullet lines. The text is built only from string resources and
 * the theme's font family, with no state. Each semantics block gives screen readers its own
 * announcement in place of the visible text: the heading is read together with a second heading
 * string, and each bullet is read with its position out of two.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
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
 * warehouseName is used in only one place, as the format argument of the nearby-warehouse
 * description string.
 */
@Composable
fun NearbyItemNoMatchFoundComponent(warehouseName: String) {

    // headingText is never shown on screen; it only appears in the heading's content description,
    // after mainHeading and a space.
    val headingText = stringResource(id = R.string.heading2)
    val mainHeading = stringResource(id = R.string.WarehouseIOH_NoMarchFound)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The line height of 31.2sp is 1.3 times the 24sp font size.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .semantics { contentDescription = mainHeading + " " + headingText },
            text = mainHeading,
            color = PalletColor.black,
            textAlign = TextAlign.Center,
            fontWeight = PalletFontWeight.regular,
            fontSize = 24.sp,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 31.2.sp
        )

        // The parts are joined in the order first, fourth, third, not in the order their names
        // suggest, so the sentence naming the warehouse comes before the adjustment hint.
        val descFirstPart = stringResource(id = R.string.WarehouseIOH_NearbyNoMatchFound)
        val descThirdPart = stringResource(id = R.string.WarehouseIOH_NoMatchAdjust)
        val descFourthPart =
            stringResource(id = R.string.WarehouseIOH_NoMatchForNearbyWarehouse, warehouseName)

        // No styles are applied here, so this annotated string is a plain join with single spaces
        // between the parts.
        val mainTextDescription = buildAnnotatedString {
            append(descFirstPart)
            append(" ")
            append(descFourthPart)
            append(" ")
            append(descThirdPart)
        }

        // The color, size, weight, font family and line height are passed directly, and in
        // Material3 Text these take precedence over the matching fields of the bodyMedium style.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp),
            text = mainTextDescription,
            color = PalletColor.gray20,
            textAlign = TextAlign.Center,
            fontWeight = PalletFontWeight.regular,
            fontSize = 14.sp,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.bodyMedium
        )

        val suggestion = stringResource(id = R.string.WarehouseIOH_Suggestion)

        // The bold span covers both the suggestion text and the trailing newline and space.
        val boldText = suggestion
        val remainingAndItemCount = "\n "
        val annotatedString = buildAnnotatedString {
            withStyle(style = SpanStyle(fontWeight = PalletFontWeight.bold)) {
                append(boldText + remainingAndItemCount)
            }
        }

        val warehouse = stringResource(id = R.string.WarehouseIOH_NearbyWarehouse)
        // These strings are only content descriptions. They announce each bullet as "<label>, 1
        // <of> 2" and "<label>, 2 <of> 2", with a total of 2 to match the two bullet Texts below.
        val warehouseListOrdinalIndex = warehouse + ", 1 " + stringResource(id = R.string.of) + " 2"
        val product = stringResource(id = R.string.WarehouseIOH_NearbyProducts)
        val productListOrdinalIndex = product + ", 2 " + stringResource(id = R.string.of) + " 2"
        // The visible bullet lines reuse the same labels, adding a bullet prefix and a trailing
        // newline and space.
        val warehouseList = " •  " + stringResource(id = R.string.WarehouseIOH_NearbyWarehouse) + "\n "
        val nearbyProducts = " •  " + stringResource(id = R.string.WarehouseIOH_NearbyProducts) + "\n "
        // The count is passed to the format string as the string "2", not as a number.
        val suggestionsListText = stringResource(id = R.string.suggestion_list_with_item, "2")
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The announced text is the suggestion list string with its item count, not the
            // visible bold title.
            Text(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .height(24.dp)
                    .semantics { contentDescription = suggestionsListText },
                text = annotatedString,
                fontSize = 14.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodyMedium
            )


            // Each bullet row is fixed at 24dp, the same as its line height, so rows stack at a
            // regular spacing.
            Text(
                modifier = Modifier
                    .height(24.dp)
                    .semantics { contentDescription = warehouseListOrdinalIndex },
                text = warehouseList,
                fontSize = 14.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodyMedium
            )

            Text(
                modifier = Modifier
                    .height(24.dp)
                    .semantics { contentDescription = productListOrdinalIndex },
                text = nearbyProducts,
                fontSize = 14.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Left,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Preview
@Composable
fun ItemNotFoundPreview() {
    // The preview passes a sample warehouse name so the formatted description can be seen.
    NearbyItemNoMatchFoundComponent("issaquah")
}
