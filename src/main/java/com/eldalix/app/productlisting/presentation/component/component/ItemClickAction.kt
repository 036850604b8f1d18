/*
 * A click handler for a search item that forwards to the item's onClick extension, passing the
 * click-event state and the beacon handler.
 */
package com.eldalix.app.productlisting.presentation.component.component

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.onClick
import kotlinx.coroutines.flow.MutableStateFlow

class ItemClickAction(
    private val item: ScreenComponentModel,
    private val onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    private val beaconHandler: NativeComponentBeaconHandler
) : () -> Unit {

    /**
     * The cast requires item to be a SearchItemComponentModel; any other model throws
     * ClassCastException.
     */
    override fun invoke() {
        (item as SearchItemComponentModel).onClick(onUiClickEventState, beaconHandler)
    }
}
