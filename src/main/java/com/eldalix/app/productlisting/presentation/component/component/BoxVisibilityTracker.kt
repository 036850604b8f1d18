/*
 * Keeps the item's box bounds and checks them against the container's bounds. It is called with
 * the item's layout coordinates and writes the item's rectangle, in root coordinates, into shared
 * state. It then computes how much of that rectangle lies inside the container rectangle, which is
 * also shared state. On every call where the item is fully inside the container, it starts
 * FullyVisibleBeaconCoroutine on the IO dispatcher.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BoxVisibilityTracker(
    private val boxBounds: MutableState<Rect?>,
    private val containerBounds: MutableState<Rect?>,
    private val item: ScreenComponentModel,
    private val beaconHandler: NativeComponentBeaconHandler
) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val boxLocation = layoutCoordinates.positionInRoot()
        val boxSize = layoutCoordinates.size
        // The item's rectangle is stored before the calculation below, so it is written even on
        // calls where the container rectangle is still null.
        boxBounds.value = Rect(
            offset = boxLocation,
            size = Size(
                width = boxSize.width.toFloat(),
                height = boxSize.height.toFloat()
            )
        )

        var visibleFraction = 0f

        val boxRect = boxBounds.value
        // The container rectangle comes from outside this class. While it is null, the fraction
        // stays 0 and nothing is launched.
        val containerRect = containerBounds.value

        if (boxRect != null && containerRect != null) {
            // Calculate visible fraction
            val visibleRect = boxRect.intersect(containerRect)
            val visibleWidth = visibleRect.width
            val visibleHeight = visibleRect.height
            val totalWidth = boxRect.width
            val totalHeight = boxRect.height

            // Example: a 100×200 item fully inside the container intersects as 100×200, which
            // gives 1. If only 100×100 of it shows, the result is 0.5. A zero-size item gives 0/0,
            // which is NaN.
            visibleFraction = (visibleWidth * visibleHeight) / (totalWidth * totalHeight)
        }

        // Only an exact 1f launches the coroutine, and NaN never equals 1f.
        if (visibleFraction == 1f) {
            CoroutineScope(Dispatchers.IO).launch {
                FullyVisibleBeaconCoroutine(layoutCoordinates, item, beaconHandler).invoke()
            }
        }
    }
}
