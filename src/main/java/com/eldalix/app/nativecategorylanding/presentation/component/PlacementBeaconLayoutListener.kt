package com.eldalix.app.nativecategorylanding.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import com.eldalix.app.nativecategorylanding.NativeCategoryLandingHelperImpl
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class PlacementBeaconLayoutListener(
    private val boxBounds: MutableState<Rect?>,
    private val containerBounds: MutableState<Rect?>,
    private val item: ScreenComponentModel,
    private val beaconHandler: NativeCategoryLandingHelperImpl.ClpComponentBeaconHandlerImpl,
    private val isPlacementBeaconFired: MutableState<Boolean>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val position = coordinates.positionInRoot()
        val size = coordinates.size
        boxBounds.value = Rect(
            position.x,
            position.y,
            position.x + size.width,
            position.y + size.height
        )

        // Fraction of the box area that lies inside the container; 0 when either bounds are unknown
        val percent = run {
            val boxRect = boxBounds.value ?: return@run 0f
            val containerRect = containerBounds.value ?: return@run 0f

            val intersection = boxRect.intersect(containerRect)
            val interArea = intersection.width.coerceAtLeast(0f) * intersection.height.coerceAtLeast(0f)
            val boxArea = boxRect.width * boxRect.height

            // A box 100×50 fully inside the container gives 5000/5000 = 1; with 25 rows clipped,
            // 2500/5000 = 0.5. A zero-area box gives NaN and never fires.
            interArea / boxArea
        }

        // Fire ONLY when fully visible
        if (percent == 1f) {
            // Runs on every layout pass while the box is fully visible. The fired flag is read
            // and set here, before the coroutine is launched, so only the first Criteo product
            // sees it unset.
            val isFired = isPlacementBeaconFired.value
            if ((item as? SearchItemComponentModel)?.itemType == ItemType.CRITEO_PRODUCT) isPlacementBeaconFired.value = true
            CoroutineScope(Dispatchers.IO).launch {
                triggerOnViewBeacon(
                    item, beaconHandler,
                    isFired
                ) { }
            }
        }
    }
}
