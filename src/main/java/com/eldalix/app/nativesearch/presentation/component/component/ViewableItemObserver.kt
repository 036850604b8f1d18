/*
 * Layout callback that starts DelayedViewBeacon on IO when isViewVisible passes and the item has
 * the checked ItemType. Visibility is not rechecked after the one-second wait.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import android.content.Context
import androidx.compose.ui.layout.LayoutCoordinates
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.util.isViewVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ViewableItemObserver(
    private val context: Context,
    private val item: ScreenComponentModel,
    private val beaconHandler: NativeComponentBeaconHandler,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // && short-circuits, so the cast runs only for visible items; an item that is not a
        // SearchItemComponentModel then throws.
        if (isViewVisible(context, coordinates) &&
            (item as SearchItemComponentModel).itemType == ItemType.CRITEO_PRODUCT
        ) {
            // Each qualifying layout pass launches its own untracked coroutine, and the beacon
            // flag absorbs the repeats.
            CoroutineScope(Dispatchers.IO).launch {
                DelayedViewBeacon(item, beaconHandler).execute()
            }
        }
    }
}
