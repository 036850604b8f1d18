/*
 * Lays out an ad set's category items in a wrapping row of at most five equal-width cells and
 * records where each real item lands. The list to show comes from rememberFinalItemsList and may
 * contain SpacerItem placeholders, which render as empty cells. Layout callbacks add each real
 * item's top offset and dp width to the positions that rememberMeasurement holds, but only while
 * isMeasured is false. HandleSpacerInsertion then receives those positions, the flag and its
 * setter, the raw item count and the final list.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel

@Composable
fun CategoryItemComponentRow(
    modifier: Modifier,
    data: AdSetCategoryComponentModel,
    height: String?,
    onUiClickHandler: (type: SDUIComponentTypeEnum, model: SdUiComponentType) -> Unit,
) {
    val density = LocalDensity.current
    // Only the raw size is used, as the count of real items for HandleSpacerInsertion.
    val rawList = data.categoryItems.orEmpty()

    val finalList = rememberFinalItemsList(data.categoryItems ?: emptyList())

    // The triple holds the shared positions list, the flag that stops further recording, and its
    // setter.
    val (positions, isMeasured, setMeasured) = rememberMeasurement(data.categoryItems)

    // Every cell has weight 1f, so a row's width is split evenly among its cells; for example, 3
    // items plus 2 spacers each get one fifth.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        maxItemsInEachRow = 5,
    ) {
        finalList.forEach { item ->
            if (item is SpacerItem) { // spacer placeholders take an empty share of the row
                Box(modifier = Modifier.weight(1f))
                // Acts as a continue, skipping the item cell for spacers.
                return@forEach
            }

            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
                    .onGloballyPositioned { coordinates ->
                        if (!isMeasured) {
                            // The top is in pixels relative to the FlowRow, and the width is
                            // converted to dp and stored as a plain Float.
                            val top = coordinates.positionInParent().y
                            val width = with(density) { coordinates.size.width.toDp() }
                            positions.add(ItemPosition(top, width.value))
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // Any entry that is not a SpacerItem must be an AdSetCategoryItemComponentModel,
                // or this cast throws.
                CategoryItemComponent(
                    modifier = modifier,
                    dataAdSet = data,
                    item = item as AdSetCategoryItemComponentModel,
                    placeholder = data.bgColor,
                    onUiClickHandler = onUiClickHandler,
                    alignment = Alignment.Center,
                    horizontal = Alignment.CenterHorizontally
                )
            }
        }
    }

    // Runs after the FlowRow content, and the cast requires the final list to really be mutable so
    // it can be changed in place.
    HandleSpacerInsertion(
        measuredItems = positions,
        measurementDone = isMeasured,
        setMeasurementDone = setMeasured,
        actualItems = rawList.size,
        finalItems = finalList as MutableList<Any>
    )
}
