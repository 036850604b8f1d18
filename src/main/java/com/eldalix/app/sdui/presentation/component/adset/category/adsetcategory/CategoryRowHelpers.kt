package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
internal fun rememberFinalItemsList(initial: List<Any>): List<Any> {
    val finalItems = remember(initial) { mutableStateListOf<Any>() }
    // Filled only while empty, so added spacers persist until initial changes.
    if (finalItems.isEmpty()) finalItems.addAll(initial)
    return finalItems
}

@Composable
internal fun rememberMeasurement(key: Any?): Triple<MutableList<ItemPosition>, Boolean, (Boolean) -> Unit> {
    // Keyed like rememberFinalItemsList, so a new item list is measured and padded again.
    val measuredItems = remember(key) { mutableStateListOf<ItemPosition>() }
    val measurementDone = remember(key) { mutableStateOf(false) }
    // The Boolean is read now; the setter writes state, triggering recomposition.
    return Triple(measuredItems, measurementDone.value, { measurementDone.value = it })
}

@Composable
internal fun HandleSpacerInsertion(
    measuredItems: MutableList<ItemPosition>,
    measurementDone: Boolean,
    setMeasurementDone: (Boolean) -> Unit,
    actualItems: Int,
    finalItems: MutableList<Any>
) {
    // Reruns whenever another item is measured; the done flag limits padding to a single pass.
    LaunchedEffect(measuredItems.size) {
        if (!measurementDone && measuredItems.isNotEmpty()) {
            setMeasurementDone(true)
            // Group measured items into rows by their vertical position, then pad the grid
            // with spacers so every row holds as many cells as the first one.
            val rows = measuredItems.groupBy { it.rowY }
            val columns = rows.values.first().size
            val totalRows = rows.size
            // Columns come from the first row measured. E.g. 7 items in rows of 3, 3, 1: 9 − 7 = 2
            // spacers.
            val requiredItems = columns * totalRows
            val spacersToAdd = requiredItems - actualItems
            if (spacersToAdd > 0) {
                val itemWidth = rows.values.first().first().widthDp
                repeat(spacersToAdd) {
                    finalItems.add(SpacerItem(itemWidth))
                }
            }
        }
    }
}
