/*
 * Suspending routine that waits one second before sending a view beacon. After the wait, it goes
 * on only if the layout is still attached, its window bounds are not empty, the item has a beacon
 * model and that beacon has not been sent yet.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

import kotlinx.coroutines.delay

internal class ViewBeaconCoroutine(
    private val layoutCoordinates: LayoutCoordinates,
    private val item: ScreenComponentModel,
    private val beaconHandler: NativeComponentBeaconHandler
) {

    suspend fun invoke() {
        delay(1_000) // Fire View Beacon after 1 second

        // Check if component is still attached
        if (!layoutCoordinates.isAttached) return
        // Check if component is still visible on screen
        if (layoutCoordinates.boundsInWindow().isEmpty) return
        // The cast throws if the item is not a SearchItemComponentModel. A null beacon model just
        // ends the routine.
        val beacon = (item as SearchItemComponentModel).beconModel ?: return
        if (!beacon.onViewBeaconTriggered) {
            beacon.onViewBeaconUrl?.let {
                beaconHandler.onTriggerCriteoViewBeacon(it)
                // The flag is set only after the handler is called. A beacon with a null URL keeps
                // the flag false, so later runs check it again.
                beacon.onViewBeaconTriggered = true
            }
        }
    }
}
