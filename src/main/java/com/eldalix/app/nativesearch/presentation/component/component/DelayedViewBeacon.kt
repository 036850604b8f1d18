/*
 * Waits one second, then fires the item's view beacon at most once through a locked check-and-set;
 * cancelling the caller during the wait sends nothing.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import kotlinx.coroutines.delay

internal class DelayedViewBeacon(
    private val item: ScreenComponentModel,
    private val beaconHandler: NativeComponentBeaconHandler,
) {
    suspend fun execute() {
        delay(1000)
        val beconModel = (item as SearchItemComponentModel).beconModel ?: return
        // The lock makes the check and the set atomic, so overlapping coroutines send one beacon;
        // a null URL leaves the flag unset.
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
