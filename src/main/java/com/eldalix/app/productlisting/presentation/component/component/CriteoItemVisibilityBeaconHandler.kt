/*
 * A layout callback for a search result that sends a product's view beacon once it is on screen.
 * Each call checks visibility, and only for CRITEO_PRODUCT items starts an IO coroutine that
 * waits, then sends onViewBeaconUrl through beaconHandler and sets onViewBeaconTriggered on the
 * item's beacon model so later calls skip it.
 */
package com.eldalix.app.productlisting.presentation.component.component

import android.content.Context
import androidx.compose.ui.layout.LayoutCoordinates
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.util.isViewVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CriteoItemVisibilityBeaconHandler(
    private val context: Context,
    private val item: ScreenComponentModel,
    private val beaconHandler: NativeComponentBeaconHandler
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // The cast requires item to be a SearchItemComponentModel, and it runs only when the view
        // is visible.
        if (isViewVisible(context, layoutCoordinates) && (item as SearchItemComponentModel).itemType == ItemType.CRITEO_PRODUCT) {
            CoroutineScope(Dispatchers.IO).launch {
                // Wait a second before sending the view beacon
                delay(1000)
                val beconModel = item.beconModel
                beconModel?.let {
                    // Locking the beacon model makes the check-and-set atomic, so coroutines from
                    // repeated layout passes send the URL at most once.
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
