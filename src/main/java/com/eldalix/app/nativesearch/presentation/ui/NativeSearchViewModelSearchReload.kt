package com.eldalix.app.nativesearch.presentation.ui

internal fun NativeSearchViewModel.reloadSearchComponent() {
    // Always restarts from the first page with the current term and category.
    getSearchComponentModel(
        keyword = searchTerm.value,
        categoryUrlTerm = categoryUrlTerm,
        firstPage = true
    )
}
