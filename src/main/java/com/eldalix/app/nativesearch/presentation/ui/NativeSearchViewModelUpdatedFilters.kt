/*
 * Passes the filter group components of an updated-filters event on to getUpdatedFilterComponents,
 * and the cast throws for any other event type.
 */
package com.eldalix.app.nativesearch.presentation.ui

import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUpdatedFiltersNetworkEvent

internal fun NativeSearchViewModel.applyUpdatedFilters(clickEvent: OnClickNetworkEvent) {
    getUpdatedFilterComponents(
        (clickEvent as OnUpdatedFiltersNetworkEvent).filterGroupComponentsList
    )
}
