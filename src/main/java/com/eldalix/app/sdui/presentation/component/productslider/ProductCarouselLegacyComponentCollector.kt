/*
 * Turns each snapshot of the carousel's visible items into beacons: the placement beacon once per
 * model, then one view beacon per newly seen item key.
 */
package com.eldalix.app.sdui.presentation.component.productslider

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableState
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import kotlinx.coroutines.flow.FlowCollector

// Fires the placement beacon once, then each visible product's view beacon once per item key.
internal class ProductCarouselLegacyComponentCollector(
    private val data: ProductMultiItemCarouselComponentModel,
    private val placementOnViewBeacon: () -> Unit,
    private val onViewBeacon: (String) -> Unit,
    private val triggeredItemKeys: MutableState<MutableSet<Any>>
) : FlowCollector<List<LazyListItemInfo>> {

    override suspend fun emit(items: List<LazyListItemInfo>) {
        // A null or empty product list ends the emission before anything fires, including the
        // placement beacon.
        val totalItems = data.products ?: return
        if (totalItems.isEmpty()) return
        // The guard flag is stored on the model itself, so a replacement collector built for the
        // same model instance does not fire the placement beacon again.
        if (data.onViewBeaconUrl != null && data.onViewBeaconUrlTriggered.not()) {
            placementOnViewBeacon()
            data.onViewBeaconUrlTriggered = true
        }
        items.forEach { itemInfo ->
            val itemKey = itemInfo.key
            // An item needs an unseen key and an index inside products. For example, with 3
            // products, a visible row item at index 3 is skipped.
            if (triggeredItemKeys.value.contains(itemKey).not() &&
                totalItems.isNotEmpty() &&
                (itemInfo.index in totalItems.indices)
            ) {
                val item = totalItems.getOrNull(itemInfo.index)
                // A product with no URL still fires onViewBeacon, and its key is still recorded.
                val beaconUrl = item?.onViewBeaconUrl.orEmpty()
                onViewBeacon(beaconUrl)
                // The set is mutated in place and the MutableState is never reassigned, so
                // recording a key neither triggers recomposition nor restarts the effect.
                triggeredItemKeys.value.add(itemKey)
            }
        }
    }
}
