package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.FlowCollector

/**
 * Creates a collector that restores the fullscreen viewer to its default state.
 *
 * Example:
 * ```kotlin
 * InventoryImageResetCollector(
 *     doubleTapTextVisible = doubleTapTextVisible,
 *     scale = scale,
 *     zoomIndex = zoomIndex,
 *     offset = offset,
 * )
 * ```
 *
 * @param doubleTapTextVisible Mutable visibility state for the gesture hint.
 * @param scale Mutable current zoom scale value.
 * @param zoomIndex Mutable current zoom preset index.
 * @param offset Mutable current visual offset.
 * @return A flow collector that resets the fullscreen image state for every emitted value.
 */
internal fun InventoryImageResetCollector(
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableState<Float>,
    zoomIndex: MutableState<Int>,
    offset: MutableState<Offset>,
): FlowCollector<Int> = FlowCollector {
    // Every emission resets the viewer and shows the hint again, whatever page index was emitted.
    doubleTapTextVisible.value = true
    // Scale 1 with a zero offset is the unzoomed state, where the transform callback's pan bounds
    // are zero on both axes.
    scale.value = 1f
    zoomIndex.value = 0
    offset.value = Offset.Zero
}
