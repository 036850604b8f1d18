/*
 * Scrolls the cake order form to the first field with an error. getErrorItemIndex turns the
 * current form state into a section index, and each index brings one registered requester into
 * view. When cake add-ons are enabled, the size and flavour errors both go to the combined
 * size-and-flavour section.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.State

import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderFormState

suspend fun scrollToErrorItem(
    schedulerRequester: BringIntoViewRequester,
    isCakeAddsEnabled: Boolean,
    sizeFlavourRequester: BringIntoViewRequester,
    sizeRequester: BringIntoViewRequester,
    flavourRequester: BringIntoViewRequester,
    designRequester: BringIntoViewRequester,
    designTextRequester: BringIntoViewRequester,
    uiStateData: State<CakeOrderFormState>
) {
    // Any index other than 1 through 5 leaves the scroll position unchanged. Each branch suspends
    // until its bringIntoView call returns.
    when (getErrorItemIndex(uiStateData.value)) {
        1 -> schedulerRequester.bringIntoView()
        2 ->
            if (isCakeAddsEnabled) sizeFlavourRequester.bringIntoView()
            else sizeRequester.bringIntoView()

        3 ->
            if (isCakeAddsEnabled) sizeFlavourRequester.bringIntoView()
            else flavourRequester.bringIntoView()

        4 -> designRequester.bringIntoView()
        5 -> designTextRequester.bringIntoView()
    }
}
