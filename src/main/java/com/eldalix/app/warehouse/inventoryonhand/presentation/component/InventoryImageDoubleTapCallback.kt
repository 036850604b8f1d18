package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * Creates a double-tap callback that toggles between the preset zoom levels.
 *
 * Example:
 * ```kotlin
 * val onDoubleTap = InventoryImageDoubleTapCallback(
 *     zoomLevels = zoomLevels,
 *     doubleTapTextVisible = doubleTapTextVisible,
 *     scale = scale,
 *     zoomIndex = zoomIndex,
 *     offset = offset,
 * )
 * ```
 *
 * @param zoomLevels Allowed zoom levels for the fullscreen image.
 * @param doubleTapTextVisible Mutable visibility state for the double-tap hint text.
 * @param scale Mutable current zoom scale value.
 * @param zoomIndex Mutable zoom-level index value.
 * @param offset Mutable current pan offset value.
 * @return A callback that toggles the zoom state on double-tap.
 */
internal fun InventoryImageDoubleTapCallback(
    zoomLevels: List<Float>,
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableState<Float>,
    zoomIndex: MutableState<Int>,
    offset: MutableState<Offset>,
): (Offset) -> Unit = {
    doubleTapTextVisible.value = true
    if (scale.value >= 3f) {
        // Any scale of 3 or more, including pinch zoom up to 5, returns to 1. indexOf gives -1 if
        // zoomLevels lacks the value, but scale is still set.
        zoomIndex.value = zoomLevels.indexOf(1f)
        scale.value = 1f
    } else {
        // Any scale below 3, including a pinch between 1 and 3, jumps straight to 3.
        zoomIndex.value = zoomLevels.indexOf(3f)
        scale.value = 3f
    }
    offset.value = Offset.Zero
}
