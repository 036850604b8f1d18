package com.eldalix.app.productlisting.presentation.ui

suspend fun ProductListingViewModel.searchWithCategoryHierarchy(categoryHierarchy: String) {
    // Keeps the Criteo filter term and also passes the given categoryHierarchy.
    getSearchComponentModel(
        searchTerm = searchTerm.value,
        urlQuery = categoryUrlTerm,
        criteoCategoryFilterTerm = criteoCategoryFilterTerm,
        fetchFilterNamesNonCheckedItems = true,
        categoryHierarchy = categoryHierarchy
    )
}
