/*
 * A layout callback that sends a search item's view beacon only when the item lies wholly inside
 * its container. It writes the item's root-relative bounds into boxBoundsDelegate, reads the
 * container's bounds from containerBoundsDelegate, which is read here but not written, and
 * computes the visible share of the item's area. At exactly 1.0 it launches an IO coroutine that
 * sends onViewBeaconUrl once, guarded by onViewBeaconTriggered under a lock on the beacon model.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CriteoViewBeaconVisibilityHandler(
    private val boxBoundsDelegate: MutableState<Rect?>,
    private val containerBoundsDelegate: MutableState<Rect?>,
    private val item: ScreenComponentModel,
    private val beaconHandler: NativeComponentBeaconHandler
) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val windowPosition = layoutCoordinates.positionInRoot()
        val size = layoutCoordinates.size
        // Bounds are in root coordinates, so the container bounds must use the same space for the
        // intersection to be meaningful.
        boxBoundsDelegate.value = Rect(
            windowPosition.x,
            windowPosition.y,
            windowPosition.x + size.width,
            windowPosition.y + size.height
        )
        val boxBounds = boxBoundsDelegate.value
        val containerBounds = containerBoundsDelegate.value
        // Fraction of the item's area that lies inside the container
        val visibleArea =
            if (boxBounds != null && containerBounds != null) {
                // Example: item 0,0,100,200 and container 0,0,400,150 intersect in 0,0,100,150,
                // giving 15000 / 20000 = 0.75, so no beacon is sent.
                val intersection = boxBounds.intersect(containerBounds)
                val visibleArea = (intersection.right - intersection.left) *
                        (intersection.bottom - intersection.top)
                val totalArea = (boxBounds.right - boxBounds.left) *
                        (boxBounds.bottom - boxBounds.top)
                // A zero-size item gives 0 / 0, which is NaN and never equals 1.0f.
                visibleArea / totalArea
            } else {
                // Until both bounds are known, the item counts as hidden.
                0f
            }
        // The view beacon is sent only once the item is fully visible
        if (visibleArea == 1.0f) {
            CoroutineScope(Dispatchers.IO).launch {
                val beconModel = (item as SearchItemComponentModel).beconModel
                beconModel?.let {
                    synchronized(it) {
                        if (!it.onViewBeaconTriggered) {
                            it.onViewBeaconUrl?.let { url ->
                                beaconHandler.onTriggerCriteoViewBeacon(url)
                                it.onViewBeaconTriggered = true
                            }
                        }
                    }
                }
            }
        }
    }
}
