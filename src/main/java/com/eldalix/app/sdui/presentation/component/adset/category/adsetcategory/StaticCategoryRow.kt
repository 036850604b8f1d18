/*
 * Lays out category items in a FlowRow with a 12 dp gap and at most maxItemsInEachRow per row,
 * each inside an equally weighted Box. The list actually drawn comes from rememberFinalItemsList
 * and may hold SpacerItem entries, which take a slot but draw nothing. While hasSpacerBeenAdded is
 * false, each non-spacer item's y offset and dp width are appended to itemPositions. After the
 * FlowRow, HandleSpacerInsertion receives those measurements, the original item count, the final
 * list and onSpacerAdded.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.ui.theme.dp_12

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun StaticCategoryRow(
    modifier: Modifier,
    items: List<AdSetCategoryItemComponentModel>,
    maxItemsInEachRow: Int,
    label: String?,
    dataAdSet: Any,
    content: @Composable (item: AdSetCategoryItemComponentModel) -> Unit
) {
    // Density converts the measured pixel width to dp inside the positioning callback.
    val density = LocalDensity.current
    val finalItems = rememberFinalItemsList(items)
    // rememberMeasurement is given the original items and returns three parts, destructured here:
    // the position list, the flag that stops recording and its setter.
    val (itemPositions, hasSpacerBeenAdded, onSpacerAdded) = rememberMeasurement(items)

    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dp_12),
        maxItemsInEachRow = maxItemsInEachRow
    ) {
        finalItems.forEach { item ->
            val spacer = item is SpacerItem
            // weight(1f) splits each row's width evenly among its slots, so a spacer takes as much
            // room as a real item.
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
                    .onGloballyPositioned(remember(spacer, hasSpacerBeenAdded, itemPositions, density) {
                        { coordinates: LayoutCoordinates ->
                            // Only record positions if we haven't added a spacer yet
                            if (!spacer && !hasSpacerBeenAdded) {
                                val horizontalPosition = coordinates.positionInParent().y
                                val width = with(density) { coordinates.size.width.toDp() }
                                itemPositions.add(ItemPosition(horizontalPosition, width.value))
                            }
                        }
                    }),
                contentAlignment = Alignment.Center
            ) {
                // Only render if it's not a spacer item
                if (!spacer) {
                    // The cast is needed because finalItems is typed to also hold spacers, which
                    // never reach this branch.
                    content(item as AdSetCategoryItemComponentModel)
                }
            }
        }
    }
    
    // Hand the measured positions to the spacer handler
    HandleSpacerInsertion(
        measuredItems = itemPositions,
        measurementDone = hasSpacerBeenAdded,
        setMeasurementDone = onSpacerAdded,
        actualItems = items.size,
        finalItems = finalItems as MutableList<Any>
    )
}
