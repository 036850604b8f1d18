package com.eldalix.app.android.productlisting

/**
 * This function reports the search page load API error analytics event for the search term retrieved from ViewModel and the given search source
 */
internal fun reportApiErrorSearch(helper: ProductListingHelper, searchSourceType: String) {
    // Reads the search term's value at call time, so the latest term is reported.
    helper.productListingViewModel.reportAPIErrorSearchPageLoadAnalytics(
        helper.productListingViewModel.searchTerm.value,
        searchSourceType
    )
}
