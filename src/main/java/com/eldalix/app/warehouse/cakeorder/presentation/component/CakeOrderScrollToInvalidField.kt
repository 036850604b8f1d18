/*
 * Scrolls the cake order form to whichever field getErrorItemIndex reports for the current form
 * state. It suspends while the chosen requester brings its field into view, so it must run inside
 * a coroutine.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import com.eldalix.app.warehouse.warehousecakeorder.presentation.component.getErrorItemIndex
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.State
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderFormState

// Brings the form field reported by the error item index into view.
suspend fun scrollToInvalidField(
    scrollSchedulerPickup: BringIntoViewRequester,
    scrollCakeSize: BringIntoViewRequester,
    scrollCakeFlavor: BringIntoViewRequester,
    scrollcakeDesign: BringIntoViewRequester,
    customCakeColorTextFieldScrollRequester: BringIntoViewRequester,
    cakeOrderFormState: State<CakeOrderFormState>
) {
    // Indices 1 to 5 each pick one requester; any other result, such as 0, leaves the scroll
    // position unchanged.
    when (
        getErrorItemIndex(
            cakeOrderFormState.value
        )
    ) {
        1 -> {
            scrollSchedulerPickup.bringIntoView()
        }

        2 -> {
            scrollCakeSize.bringIntoView()
        }

        3 -> {
            scrollCakeFlavor.bringIntoView()
        }

        4 -> {
            scrollcakeDesign.bringIntoView()
        }

        5 -> {
            customCakeColorTextFieldScrollRequester.bringIntoView()
        }

        else -> {}
    }
}
