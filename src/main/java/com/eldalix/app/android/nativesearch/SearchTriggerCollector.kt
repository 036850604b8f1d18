/*
 * Reruns the search with fixed parameters each time the zip-code and warehouse flow emits;
 * FetchSearchResultAction uses it for new searches.
 */
package com.eldalix.app.android.nativesearch

import kotlin.Pair

/**
 * Implements the suspend function type `suspend (Pair<String, Int>) -> Unit`
 * so it can be passed directly to `zipCodeAndWareHouseFlow.collectLatest { }`.
 */
internal class SearchTriggerCollector(
    private val helper: NativeSearchHelper,
    private val isNewSearch: Boolean,
    private val isCrossLinkSearch: Boolean,
    private val criteoFilterString: String,
    private val crossLinkFilterQuery: String,
    private val categoryUrl: String,
    private val searchKey: String,
    private val crossLinkSortQuery: String,
    private val shouldAddToSearchHistory: Boolean,
    private val categoryName: String,
    private val categoryHierarchy: String
) : suspend (Pair<String, Int>) -> Unit {

    override suspend fun invoke(pair: Pair<String, Int>) {
        // The pair's string and int are discarded, so each emission serves only as a signal. The
        // search is rebuilt from the stored values every time.
        val (_, _) = pair
        // Under collectLatest, a newer pair cancels this call if it is still suspended.
        helper.triggerSearch(
            isNewSearch = isNewSearch,
            isCrossLinkSearch = isCrossLinkSearch,
            criteoFilterString = criteoFilterString,
            crossLinkFilterQuery = crossLinkFilterQuery,
            categoryUrl = categoryUrl,
            searchKey = searchKey,
            crossLinkSortQuery = crossLinkSortQuery,
            shouldAddToSearchHistory = shouldAddToSearchHistory,
            categoryName = categoryName,
            categoryHierarchy = categoryHierarchy
        )
    }
}
