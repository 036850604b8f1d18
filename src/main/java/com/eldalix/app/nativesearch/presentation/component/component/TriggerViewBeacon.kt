/*
 * Sends an item's view beacon at once, at most one time per beacon model, and returns early when
 * the item has no beacon model.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

internal class TriggerViewBeacon(
    private val item: ScreenComponentModel,
    private val beaconHandler: NativeComponentBeaconHandler,
) {
    suspend fun execute() {
        val beconModel = (item as SearchItemComponentModel).beconModel ?: return
        // The lock keeps the check-and-set atomic across IO threads; a null URL leaves the flag
        // unset for later calls.
        synchronized(beconModel) {
            if (!beconModel.onViewBeaconTriggered) {
                beconModel.onViewBeaconUrl?.let { beconUrl ->
                    beaconHandler.onTriggerCriteoViewBeacon(beconUrl)
                    beconModel.onViewBeaconTriggered = true
                }
            }
        }
    }
}
