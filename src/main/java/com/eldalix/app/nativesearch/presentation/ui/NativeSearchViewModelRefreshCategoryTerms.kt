package com.eldalix.app.nativesearch.presentation.ui

/**
 * Re-runs the search with the stored category URL and Criteo filter applied.
 */
internal suspend fun NativeSearchViewModel.refreshCategoryTerms() {
    getSearchComponentModel(
        searchTerm = searchTerm.value,
        isFilterApplied = true,
        categoryUrl = categoryUrlTerm,
        criteoCategoryFilter = criteoCategoryFilterTerm
    )
}
