package com.eldalix.app.productlisting.presentation.ui

suspend fun ProductListingViewModel.searchWithCriteoFilter() {
    // Like a reload, but narrowed by the current criteoCategoryFilterTerm.
    getSearchComponentModel(
        searchTerm = searchTerm.value,
        urlQuery = categoryUrlTerm,
        criteoCategoryFilterTerm = criteoCategoryFilterTerm,
        fetchFilterNamesNonCheckedItems = true
    )
}
