/*
 * Shows a heading, an optional size error and a fixed-column grid of cake size and flavour
 * options, and reports the tapped option's index through onSizeFlavourSelection. The selected
 * index is kept in saveable state and drives each item's isSelected flag. Grid items share one
 * height: each item reports its measured height, the tallest is stored in maxHeightPx, and every
 * item is then given that height in dp. The grid uses three columns when isCompact or isExpanded
 * is true and two otherwise.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeSizeFlavors

/**
 * Composable function to display a grid of cake size and flavor options.
 *
 * @param modifier Modifier to apply to the component
 * @param cakeSizeFlavourConfig The configuration containing items and heading for size/flavor
 */
@Composable
fun CakeSizeFlavorComponent(
    modifier: Modifier = Modifier,
    onSizeFlavourSelection: (Int?) -> Unit,
    isSizeValid: Boolean,
    showError: Boolean,
    cakeSizeFlavourConfig: CakeSizeFlavors,
    isCompact: Boolean,
    isExpanded: Boolean
) {
    // Stays null until an item is tapped. rememberSaveable keeps the chosen index across
    // configuration changes, so the highlight is restored along with it.
    var selectedIndex by rememberSaveable {
        mutableStateOf<Int?>(null)
    }
    // Holds the tallest item height measured so far, in pixels. A value of 0 means nothing has
    // been measured yet. Plain remember means a recreated screen measures again from 0.
    var maxHeightPx by remember {
        mutableStateOf(0)
    }
    val density = LocalDensity.current
    // Converts the pixel height using the current screen density; for example, 300 px at density
    // 2.0 gives 150 dp.
    val heightDp = with(density) {
        maxHeightPx.toDp()
    }
    // The error shows only when showError is set, so an invalid size stays silent until the caller
    // asks for errors.
    val isSizeError = showError && !isSizeValid

    // For example, with isCompact false and isExpanded false the grid has 2 columns; if either
    // flag is true it has 3.
    val columnCount = if (isCompact || isExpanded) 3 else 2

    /** Main layout */
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        /** Section heading */
        Text(
            text = cakeSizeFlavourConfig.heading,
            modifier = Modifier.semantics {
                // Marks the text as a heading, so screen readers can jump to this section.
                heading()
            },
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = 18.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 24.sp,
            )
        )
        /** Error */
        if (isSizeError) {
            // Placed between the heading and the grid, so the grid moves down while the error is
            // visible.
            ErrorTextContainerComponent(
                errorText = stringResource(R.string.size_error)
            )
        }
        /** Lazy Grid displaying the cake size and flavor options */
        LazyVerticalGrid(
            columns = GridCells.Fixed(columnCount),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    min = 200.dp,
                    max = 700.dp
                ),
            verticalArrangement = Arrangement.spacedBy(
                space = 8.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(
                space = 8.dp
            )
        ) {
            // Creates one cell per item. An empty list gives an empty grid that is still at least
            // 200 dp tall because of heightIn.
            items(count = cakeSizeFlavourConfig.items.size) { index ->
                CakeOrderSizeAndFlavourGridItem(
                    modifier = Modifier
                        .onSizeChanged { size ->
                            /** Get the maximum height among all the grid items */
                            if (size.height > maxHeightPx) {
                                // The value only ever rises. If items measure 180 px and 220 px,
                                // it ends at 220, and the recomposition that follows sizes both
                                // cells to 220 px in dp.
                                maxHeightPx = size.height
                            }
                        }
                        .then(
                            if (maxHeightPx > 0) {
                                // The fixed height applies only after a first measurement, so
                                // items are never forced to a zero height.
                                Modifier.height(heightDp)
                            } else {
                                // With nothing measured yet, an empty Modifier lets the item keep
                                // its natural height, and that height is what gets reported.
                                Modifier
                            }
                        ),
                    title = cakeSizeFlavourConfig.items[index].title,
                    size = cakeSizeFlavourConfig.items[index].detail,
                    imageUrl = cakeSizeFlavourConfig.items[index].image ?: "",
                    isSelected = selectedIndex == index,
                    onItemClick = {
                        selectedIndex = index
                        onSizeFlavourSelection(selectedIndex)
                    },
                    price = cakeSizeFlavourConfig.items[index].price,
                    flavour = cakeSizeFlavourConfig.items[index].serving,
                )
            }
        }
    }
}
