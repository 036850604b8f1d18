/*
 * Lays out ad-set category items in one of two ways, chosen by the image form factor of the first
 * entry in data.categoryItems rather than of the list passed in. SQUARE puts every item in one
 * horizontally scrolling row with each item a third of the width left after spacing; any other
 * value wraps items in centred rows of at most five. Both paths draw each item with
 * CategoryItemComponent, passing data.bgColor as placeholder and forwarding onUiClickHandler
 * unchanged.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.times

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageFormFactor
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_8

@Composable
fun GridComponent(
    data: AdSetCategoryComponentModel,
    modifier: Modifier,
    list: List<AdSetCategoryItemComponentModel>?,
    onUiClickHandler: (componentTypeEnum: SDUIComponentTypeEnum, type: SdUiComponentType) -> Unit,
) {
    // Nothing is drawn for a null or empty list, and past this check list is smart-cast to
    // non-null.
    if (list.isNullOrEmpty()) return
    // If categoryItems is null or empty this is null, which takes the non-square branch below.
    val imageFormFactor = data.categoryItems?.firstOrNull()?.imageFormFactor
    // The column only ever receives one child, either the square row or the wrapping FlowRow.
    FlowColumn(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Center,
        maxItemsInEachColumn = if(imageFormFactor == ImageFormFactor.SQUARE) 1 else Int.MAX_VALUE
    ) {
        // Reads the same value again inside the content lambda, shadowing the outer one, so both
        // decisions always agree.
        val imageFormFactor = data.categoryItems?.firstOrNull()?.imageFormFactor
        when (imageFormFactor) {
            ImageFormFactor.SQUARE -> {
                SquareGirdComponent(
                    data = data,
                    modifier = modifier,
                    categoryModelList = list,
                    onUiClickHandler = onUiClickHandler
                )
            }
           else -> {
                // Items wrap after five per row, with 16dp gaps between items and between rows.
                FlowRow(
                    modifier = modifier
                        .padding(vertical = dp_16)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.spacedBy(dp_16, Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(dp_16), maxItemsInEachRow = 5,
                ) {
                    // The caller's modifier is passed to every item as well as to this row.
                    list.forEach { item ->
                        CategoryItemComponent(
                            item = item,
                            modifier = modifier,
                            dataAdSet = data,
                            placeholder = data.bgColor,
                            onUiClickHandler = onUiClickHandler,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows all items in a single row that scrolls sideways once they no longer fit the measured
 * width.
 */
@Composable
fun SquareGirdComponent(
    data: AdSetCategoryComponentModel,
    modifier: Modifier,
    categoryModelList: List<AdSetCategoryItemComponentModel>,
    onUiClickHandler: (componentTypeEnum: SDUIComponentTypeEnum, type: SdUiComponentType) -> Unit
) {
    BoxWithConstraints(

        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Reserves four 10dp gaps (40dp) before splitting the width, e.g. maxWidth 360dp gives
        // (360 - 40) / 3 ≈ 106.7dp per item.
        val totalSpacing = 4 * dp_10
        val itemWidth = (maxWidth - totalSpacing) / 3
        Row(
            modifier = modifier
                .horizontalScroll(state = rememberScrollState()).fillMaxWidth()
                .padding(vertical = dp_8),
            horizontalArrangement = Arrangement.spacedBy(dp_10, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top // Align items at the top
        ) {
            // Each item gets a fixed-width box aligned to the top, so items of different heights
            // line up along their top edges.
            categoryModelList.forEach { item ->
                Box(
                    modifier = modifier
                        .width(itemWidth)
                        .align(
                            Alignment.Top
                        )
                ) {
                    CategoryItemComponent(
                        item = item,
                        modifier = modifier,
                        dataAdSet = data,
                        placeholder = data.bgColor,
                        onUiClickHandler = onUiClickHandler
                    )
                }
            }
        }
    }

}
