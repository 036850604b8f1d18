/*
 * Resolves the category and Criteo filter terms by falling back to values stored on the view
 * model. It saves the non-empty ones for later calls, then asks the use case to fetch navigation
 * results with them.
 */
package com.eldalix.app.nativecategorylanding.presentation.ui

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel

internal suspend fun NativeCategoryLandingViewModel.fetchCategoryPageResults(
    categoryUrlKey: String,
    criteoFilterString: String?,
    filterQuery: String?,
    filterGroupComponents: List<FilterGroupComponentModel>,
    isCrosslinkSearch: Boolean,
    isNewSearch: Boolean,
) {
    // An empty key reuses the stored categoryUrlTerm. For example, key "" with stored "shoes"
    // searches "shoes", and with nothing stored it searches "".
    val searchCategoryTerm: String = categoryUrlKey.ifEmpty { categoryUrlTerm ?: "" }
    // Falls back to the last stored Criteo filter when none is passed in
    val filterTerm =
        if (criteoFilterString.isNullOrEmpty() && criteoCategoryFilterTerm.isNotEmpty())
            criteoCategoryFilterTerm
        else criteoFilterString.orEmpty()
    categoryUrl = searchCategoryTerm
    // Only non-empty values overwrite the stored terms, so a call with empty input keeps the
    // earlier fallback.
    if (categoryUrlKey.isNotEmpty()) {
        categoryUrlTerm = categoryUrlKey
    }
    if (filterTerm.isNotEmpty()) {
        criteoCategoryFilterTerm = filterTerm
    }

    nativeCategoryLandingUseCase.fetchNavigationResults(
        categoryUrl = searchCategoryTerm,
        filterQuery = filterQuery,
        filterGroupComponents = filterGroupComponents,
        criteoFilterString = filterTerm,
        isCrosslinkSearch = isCrosslinkSearch,
        isNewSearch = isNewSearch
    )
}
