package com.eldalix.app.productlisting.presentation.ui

/**
 * Re-runs the current search from the first page using the stored criteoCategoryFilterTerm, and
 * passes categoryHierarchy through as given, null included.
 */
suspend fun ProductListingViewModel.searchWithCategoryHierarchy(categoryHierarchy: String?) {
    getSearchComponentModel(
        searchKey = searchTerm.value,
        isLoadMore = false,
        categoryUrl = categoryUrlTerm,
        criteoCategoryFilter = criteoCategoryFilterTerm,
        criteoFilterQuery = null,
        isNewSearch = false,
        categoryHierarchy = categoryHierarchy
    )
}
