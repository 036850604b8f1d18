/*
 * Adds a layout callback that fires a view beacon for a search result item once it is positioned
 * on screen. onGloballyPositioned can run on every layout pass, and each run launches a coroutine.
 * The onViewBeaconTriggered flag on the item's beacon model stops repeat firing.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun Modifier.triggerOnViewBeacon(
    scope: CoroutineScope,
    item: ScreenComponentModel,
    beaconHandler: NativeComponentBeaconHandler
) =
    onGloballyPositioned { layoutCoordinates ->
        scope.launch {
            // The coroutine may run after the node has left the layout, so detached coordinates
            // are skipped.
            if (layoutCoordinates.isAttached) {
                // item must be a SearchItemComponentModel, or this cast throws inside the
                // coroutine.
                val beconModel =  (item as SearchItemComponentModel).beconModel
                beconModel?.let {
                    // Fire the view beacon only once per item
                    if (!it.onViewBeaconTriggered) {
                        // With no URL, the flag stays false, so later layout passes check again.
                        it.onViewBeaconUrl?.let { onViewBeaconUrl ->
                            beaconHandler.onTriggerCriteoViewBeacon(onViewBeaconUrl)
                            // The flag is set only after the handler call and is stored on the
                            // model, so reusing this model prevents the beacon from firing again.
                            it.onViewBeaconTriggered = true
                        }
                    }
                }
            }
        }
    }
