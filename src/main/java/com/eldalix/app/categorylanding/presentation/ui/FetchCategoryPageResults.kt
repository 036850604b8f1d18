/*
 * Resolves the category key and Criteo filter for a page fetch, falling back to values remembered
 * on the view model, stores them, then asks the use case for navigation results.
 */
package com.eldalix.app.categorylanding.presentation.ui

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel

internal suspend fun CategoryLandingViewModel.fetchCategoryPageResults(
    categoryUrlKey: String,
    criteoFilterString: String?,
    filterQueryList: List<String>,
    sortQuery: String,
    filterGroupComponents: List<FilterGroupComponentModel>,
    isNewSearch: Boolean,
) {
    // An empty key falls back to the stored term; if there is none, the fetch uses an empty key.
    val urlKey = categoryUrlKey.ifEmpty {
        categoryUrlTerm ?: ""
    }
    // Without a new filter string, the previously stored Criteo term is reused
    val filter = if (criteoFilterString.isNullOrEmpty() &&
        criteoCategoryFilterTerm.isNotEmpty()
    ) {
        criteoCategoryFilterTerm
    } else {
        criteoFilterString ?: ""
    }

    categoryUrl = urlKey
    // Only a non-empty key replaces the stored term, so a call with an empty key keeps it for
    // later fallbacks.
    if (categoryUrlKey.isNotEmpty()) {
        categoryUrlTerm = categoryUrlKey
    }
    if (filter.isNotEmpty()) {
        criteoCategoryFilterTerm = filter
    }
    categoryLandingUseCase.fetchNavigationResults(
        urlKey,
        filterQueryList,
        sortQuery,
        filterGroupComponents,
        filter,
        isNewSearch
    )
}
