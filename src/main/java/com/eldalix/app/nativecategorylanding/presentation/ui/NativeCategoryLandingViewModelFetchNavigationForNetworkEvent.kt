package com.eldalix.app.nativecategorylanding.presentation.ui

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel

internal suspend fun NativeCategoryLandingViewModel.fetchNavigationForNetworkEvent(
    filterQuery: String?,
    sortQuery: String?,
    filterGroupModel: List<FilterGroupComponentModel>,
) {
    // Searches the stored categoryUrl, passes no Criteo filter term, and never counts as a new or
    // crosslink search.
    nativeCategoryLandingUseCase.fetchNavigationResults(
        searchTerm = categoryUrl,
        filterQuery = filterQuery,
        sortQuery = sortQuery,
        filterGroupModel = filterGroupModel,
        isCrosslinkSearch = false,
        isNewSearch = false,
    )
}
