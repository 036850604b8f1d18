/*
 * Refetches navigation results for the current categoryUrl, using the filter query built from an
 * applied-filter click.
 */
package com.eldalix.app.categorylanding.presentation.ui

import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterAppliedNetworkEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.buildGrsFilterQuery

internal suspend fun CategoryLandingViewModel.handleFilterAppliedEvent(
    clickEvent: OnClickNetworkEvent,
    sortQuery: String,
) {
    // The event must be an OnFilterAppliedNetworkEvent; any other subtype makes the cast throw
    // ClassCastException.
    categoryLandingUseCase.fetchNavigationResults(
        categoryUrl,
        (clickEvent as OnFilterAppliedNetworkEvent).filterComponentModel.buildGrsFilterQuery(false, false),
        sortQuery,
        clickEvent.filterComponentModel?.filterGroupComponentModel,
        isCrossLink = false,
    )
}
