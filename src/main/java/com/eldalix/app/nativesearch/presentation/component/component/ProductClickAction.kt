/*
 * Function object for an item's click that hands the click-event flow and the beacon handler to
 * the model's onClick extension.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.onClick
import kotlinx.coroutines.flow.MutableStateFlow

internal class ProductClickAction(
    private val item: ScreenComponentModel,
    private val onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    private val beaconHandler: NativeComponentBeaconHandler,
) : () -> Unit {
    /**
     * The item must be a SearchItemComponentModel or the cast throws; onClick decides what is
     * emitted and which beacons fire.
     */
    override operator fun invoke() {
        (item as SearchItemComponentModel).onClick(
            onUiClickEventState = onUiClickEventState,
            adsBeaconHandler = beaconHandler
        )
    }
}
