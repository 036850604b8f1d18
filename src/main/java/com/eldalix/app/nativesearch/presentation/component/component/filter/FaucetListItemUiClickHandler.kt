/*
 * Click handler that publishes a change-button event to a shared state flow: the warehouse event
 * when isZipcode is false, the zipcode event when it is true.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

import com.eldalix.app.nativesearch.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnWarehouseChangeButtonClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnZipcodeChangeButtonClickEvent
import kotlinx.coroutines.flow.MutableStateFlow

private class FaucetListItemUiClickHandler(
    private val onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
) : (Boolean) -> Unit {
    override fun invoke(isZipcode: Boolean) {
        // StateFlow ignores a set to an equal value, so resetting to the default first makes the
        // value change even when the same event was already current.
        onUiClickEventState.value = OnDefaultUiClickEvent
        onUiClickEventState.value = if (!isZipcode) {
            OnWarehouseChangeButtonClickEvent
        } else {
            OnZipcodeChangeButtonClickEvent
        }
    }
}
