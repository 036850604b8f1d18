/*
 * Runs on each layout callback it receives: it records the box's bounds in root coordinates, works
 * out how much of the box lies within containerBounds, and, when the box is fully contained,
 * launches an IO coroutine that calls triggerOnViewBeacon for the item. boxBounds must be written
 * before the ratio is computed, because calculateVisibilityPercentage reads the box back from that
 * state. A null containerBounds counts as zero visibility.
 */
package com.eldalix.app.categorylanding.presentation.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BoxVisibilityBeaconListener(
	private val boxBounds: MutableState<Rect?>,
	private val containerBounds: MutableState<Rect?>,
	private val item: ScreenComponentModel,
	private val beaconHandler: NativeComponentBeaconHandler,
	private val isPlacementBeaconFired: MutableState<Boolean>
) : (LayoutCoordinates) -> Unit {

	override fun invoke(layoutCoordinates: LayoutCoordinates) {
		val position = layoutCoordinates.positionInRoot()
		val size = layoutCoordinates.size
		val x = position.x
		val y = position.y
		// For example, a root position of (10, 20) and a size of 100×50 give Rect(10, 20, 110,
		// 70).
		boxBounds.value = Rect(x, y, size.width.toFloat() + x, size.height.toFloat() + y)
		val visibilityPercentage = calculateVisibilityPercentage()
		// The view beacon is sent only when the box lies fully inside the container.
		if (visibilityPercentage == 1f) {
			// The fired flag is read and set on the layout thread before the coroutine starts,
			// so only the first launch for a Criteo product sees it unset.
			val isFired = isPlacementBeaconFired.value
			if ((item as? SearchItemComponentModel)?.itemType == ItemType.CRITEO_PRODUCT) isPlacementBeaconFired.value = true
			CoroutineScope(Dispatchers.IO).launch {
				triggerOnViewBeacon(
					item = item,
					beaconHandler = beaconHandler,
					isPlaConfigEnabled = isFired,
					onFirstBeaconFired = { }
				)
			}
		}
	}

	/**
	 * Returns the intersection area divided by the box area, or null before any box bounds exist;
	 * a 100×50 box with 40 px outside the container gives 3000 / 5000 = 0.6.
	 */
	private fun calculateVisibilityPercentage(): Float? {
		return boxBounds.value?.let { box ->
			val container = containerBounds.value ?: return@let 0f
			val intersection = box.intersect(container)
			// Negative spans from rects that don't overlap are clamped to zero area.
			val intersectionArea = (intersection.right - intersection.left).coerceAtLeast(0f) * (intersection.bottom - intersection.top).coerceAtLeast(0f)
			val boxArea = (box.right - box.left) * (box.bottom - box.top)
			intersectionArea / boxArea
		}
	}
}
