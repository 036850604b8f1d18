/*
 * Layout callback that records an item's root-space bounds in shared state and launches an
 * immediate view beacon on IO when those bounds lie wholly within the container bounds. Many
 * layout passes may launch many coroutines, but the flag in TriggerViewBeacon keeps the beacon to
 * one send.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ItemVisibilityObserver(
    private val boxBounds: MutableState<Rect?>,
    private val containerBounds: MutableState<Rect?>,
    private val item: ScreenComponentModel,
    private val beaconHandler: NativeComponentBeaconHandler,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val position = layoutCoordinates.positionInRoot()
        val size = layoutCoordinates.size
        // The bounds are stored before the check, so other readers of boxBounds see the latest
        // position.
        boxBounds.value = Rect(
            left = position.x,
            top = position.y,
            right = position.x + size.width,
            bottom = position.y + size.height
        )

        val boxRect = boxBounds.value
        val containerRect = containerBounds.value
        // The beacon fires only when the item lies completely inside the container.
        val isFullyVisible = if (boxRect != null && containerRect != null) {
            val intersection = boxRect.intersect(containerRect)
            val visibleArea =
                (intersection.right - intersection.left) * (intersection.bottom - intersection.top)
            val totalArea = (boxRect.right - boxRect.left) * (boxRect.bottom - boxRect.top)
            // The ratio equals 1 only on full containment: a box of 0,0,100,50 in a container of
            // 0,0,100,40 gives 4000/5000 = 0.8, so no beacon; a zero-size box gives NaN, which is
            // also false.
            visibleArea / totalArea == 1f
        } else {
            // The container bounds stay null until they are set elsewhere, so nothing fires before
            // then.
            false
        }

        if (isFullyVisible) {
            CoroutineScope(Dispatchers.IO).launch {
                TriggerViewBeacon(item, beaconHandler).execute()
            }
        }
    }
}
