/*
 * Two composables draw the same error panel, 350dp tall and scrollable, with a centred heading, a
 * centred subtitle and a blue "try again" button, all taken from string resources. They differ
 * only in what the button does. BffApiErrorComponent passes the tap to a lambda supplied by its
 * caller. BffErrorComponent runs the inventory search again itself through
 * SearchInventoryViewModel, using the current search text, the number it was given and a sort
 * built from the first entry of SearchInventoryViewModel.sortOptions.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

/**
 * Holds no state of its own, so the caller decides what a retry means, and any recomposition with
 * a new lambda takes effect on the next tap.
 */
@Composable
fun BffApiErrorComponent(
    onTryAgainButtonClick: () -> Unit
) {
    // The height is fixed at 350dp, and verticalScroll is applied after the 32dp bottom padding,
    // so content taller than the space left scrolls rather than being clipped.
    // rememberScrollState(0) starts at the top and keeps the scroll position across
    // recompositions.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(350.dp)
            .padding(
                start = 0.dp, top = 0.dp, end = 0.dp, bottom = 32.dp
            )
            .verticalScroll(
                state = rememberScrollState(0),
                reverseScrolling = false,
                flingBehavior = null
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 0.dp,
                    end = 0.dp,
                    top = 16.dp,
                    bottom = 16.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // heading() marks the title as a heading for accessibility services. The explicit
            // color, fontSize and lineHeight arguments take precedence over the matching values in
            // headlineLarge, so only the style's other attributes apply.
            Text(
                text = stringResource(R.string.WarehouseIOH_Bff_error_Title),
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { heading() },
                color = PalletColor.black,
                fontSize = 24.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 31.2.sp,
                style = MaterialTheme.typography.headlineLarge
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    end = 0.dp,
                    top = 5.dp,
                    bottom = 26.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Same override pattern as the title. The fontFamily from LocalCostcoTypography
            // replaces the one in bodyMedium.
            Text(
                text = stringResource(R.string.WarehouseIOH_Bff_error_Subtitle),
                modifier = Modifier
                    .fillMaxWidth(),
                color = PalletColor.black,
                fontSize = 14.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // The button is a Row with a fixed size of 127 by 40dp rather than a Material button.
        // align(CenterHorizontally) overrides the Column's Alignment.Start for this child only.
        // The rows above fill the full width, so Start has no visible effect on them.
        Row(
            modifier = Modifier
                .width(width = 127.dp)
                .height(height = 40.dp)
                .background(
                    color = PalletColor.costcoBlue,
                    shape = RoundedCornerShape(3.dp)
                )
                .clickable {
                    // Each tap calls the callback once. Nothing here stops repeated taps from
                    // triggering it again while a retry is still running.
                    onTryAgainButtonClick()
                }
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Because of fillMaxWidth and 16dp of padding on each side, the label is centred
            // within 127 - 32 = 95dp. Longer translations wrap inside the 40dp height.
            Text(
                text = stringResource(R.string.WarehouseIOH_Bff_try_again),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 10.dp,
                        bottom = 10.dp
                    ),
                style = TextStyle(
                    color = PalletColor.white,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.medium,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                ),
            )
        }
    }
}

/**
 * Builds the retry request itself, so it needs the util for sort mapping and the view model for
 * both the search text and the search call. Kotlin's toString() on a null number yields the string
 * "null", and that string is what searchInventory receives.
 */
@Composable
fun BffErrorComponent(warehouseIOHUtil: WarehouseIOHUtil, inventory: SearchInventoryViewModel, number: Int?) {
    // Remembered across recompositions but never reassigned in this composable. Every retry from
    // here therefore uses SearchInventoryViewModel.sortOptions[0], whatever sort the user picked
    // elsewhere.
    var sortOption = remember { mutableStateOf(SearchInventoryViewModel.sortOptions[0]) }
    // collectAsState subscribes to the view model's searchText flow. The click lambda reads
    // searchText.value when the tap happens, so it uses the latest text, not the text from when
    // the panel was first composed.
    val searchText = inventory.searchText.collectAsState()
    // Same layout as BffApiErrorComponent: 350dp fixed height, 32dp bottom padding and scrolling
    // starting at the top.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(350.dp)
            .padding(
                start = 0.dp, top = 0.dp, end = 0.dp, bottom = 32.dp
            )
            .verticalScroll(
                state = rememberScrollState(0),
                reverseScrolling = false,
                flingBehavior = null
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 0.dp,
                    end = 0.dp,
                    top = 16.dp,
                    bottom = 16.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Title text, size and heading semantics match the other composable, so the two panels
            // look the same.
            Text(
                text = stringResource(R.string.WarehouseIOH_Bff_error_Title),
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { heading() },
                color = PalletColor.black,
                fontSize = 24.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 31.2.sp,
                style = MaterialTheme.typography.headlineLarge
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    end = 0.dp,
                    top = 5.dp,
                    bottom = 26.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Unlike the subtitle in BffApiErrorComponent, this call sets no fontFamily, so the
            // font comes from MaterialTheme's bodyMedium instead of LocalCostcoTypography.
            Text(
                text = stringResource(R.string.WarehouseIOH_Bff_error_Subtitle),
                modifier = Modifier
                    .fillMaxWidth(),
                color = PalletColor.black,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // Same 127 by 40dp blue button, centred horizontally by its own align modifier.
        Row(
            modifier = Modifier
                .width(width = 127.dp)
                .height(height = 40.dp)
                .background(
                    color = PalletColor.costcoBlue,
                    shape = RoundedCornerShape(3.dp)
                )
                .clickable {
                    // The sort field and direction are both derived from the same option on every
                    // tap, so they always describe one consistent sort choice.
                    val sortField = warehouseIOHUtil.getSortField(sortOption.value)
                    val sortDirection = warehouseIOHUtil.getSortDirection(sortOption.value)
                    // Arguments go in the order text, number as a string, sort field, sort
                    // direction. Whatever the search produces next is handled by the view model,
                    // not by this composable.
                    inventory.searchInventory(searchText.value.text, number.toString(), sortField, sortDirection)
                }
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Same button label and padding as in BffApiErrorComponent, centred in the 95dp left
            // inside the button.
            Text(
                text = stringResource(R.string.WarehouseIOH_Bff_try_again),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 10.dp,
                        bottom = 10.dp
                    ),
                style = TextStyle(
                    color = PalletColor.white,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.medium,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                ),
            )
        }
    }
}
