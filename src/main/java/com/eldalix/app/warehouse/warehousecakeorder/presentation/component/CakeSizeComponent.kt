/*
 * Renders a cake-size picker made of a heading, an optional error line and a grid of size cards.
 * The chosen index lives in local saveable state, and each tap updates it and then reports it
 * through onSizeSelection. The error line does not read that local state; it depends only on the
 * hasSelection and showError values the caller passes in, so the caller must feed the result back.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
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
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeSize

/**
 * The index passed to onSizeSelection points into cakeSizeConfig.items, and this code only ever
 * passes a non-null value.
 */
@Composable
fun SizeSelectorComponent(
    modifier: Modifier = Modifier,
    onSizeSelection: (selectedIndex: Int?) -> Unit,
    hasSelection: Boolean,
    showError: Boolean,
    cakeSizeConfig: CakeSize,
    isCompact: Boolean,
    isExpanded: Boolean,
) {
    // Index of the selected size, kept across configuration changes
    val state = rememberSaveable { mutableStateOf<Int?>(null) }
    val focusManager = LocalFocusManager.current
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Marking the title focusable and as a heading lets accessibility services land on it and
        // announce it as a section heading.
        Text(
            modifier =
                Modifier
                    .focusable()
                    .semantics { heading() },
            text = cakeSizeConfig.heading,
            style =
                TextStyle(
                    color = PalletColor.gray20,
                    lineHeight = 24.sp,
                    fontSize = 18.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                ),
        )
        // The error shows only when both conditions hold: hasSelection=false with showError=true
        // shows it, and hasSelection=true hides it whatever showError is.
        if (hasSelection.not() && showError) {
            ErrorTextContainerComponent(errorText = stringResource(id = R.string.size_error))
        }
        // Either flag gives 3 columns, and neither gives 2. The 200–250dp height cap means rows
        // past 250dp scroll inside the grid.
        LazyVerticalGrid(
            columns = GridCells.Fixed(if (isCompact || isExpanded) 3 else 2),
            modifier = Modifier.fillMaxWidth().heightIn(min = 200.dp, max = 250.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Items are built by count, so `it` is the index used both to read the item fields and
            // to match the selection. An empty list produces no cards.
            items(cakeSizeConfig.items.size) {
                // Only the card whose index equals the stored state is highlighted. Tapping the
                // same card again still fires the callback with the same index.
                CakeOrderGridItem(
                    modifier = Modifier.weight(1f),
                    title = cakeSizeConfig.items[it].title,
                    subtitle = cakeSizeConfig.items[it].detail,
                    imageUrl = cakeSizeConfig.items[it].image,
                    isSelected = state.value == it,
                    onItemClick = {
                        state.value = it
                        onSizeSelection(state.value)
                    },
                    price = cakeSizeConfig.items[it].price,
                )
            }
        }
    }
}
