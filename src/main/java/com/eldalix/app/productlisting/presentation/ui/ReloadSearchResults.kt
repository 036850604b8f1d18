package com.eldalix.app.productlisting.presentation.ui

suspend fun ProductListingViewModel.reloadSearchResults() {
    // Full refetch that also asks for unchecked filter names, unlike the load-more paths.
    getSearchComponentModel(
        searchTerm = searchTerm.value,
        urlQuery = categoryUrlTerm,
        fetchFilterNamesNonCheckedItems = true
    )
}
