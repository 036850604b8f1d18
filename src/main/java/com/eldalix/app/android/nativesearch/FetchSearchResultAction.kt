/*
 * Starts a search on the helper from a fixed set of query, filter, sort and category values. A
 * repeat search calls triggerSearch once, directly. A new search instead collects the zip-code and
 * warehouse flow through a SearchTriggerCollector, so triggerSearch runs again for every value
 * that flow emits. Because collection uses collectLatest, a newer value cancels a search that is
 * still suspended.
 */
package com.eldalix.app.android.nativesearch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Implements the suspend function type `suspend CoroutineScope.() -> Unit`
 * so it can be run as a coroutine.
 */
internal class FetchSearchResultAction(
    private val isNewSearch: Boolean,
    private val helper: NativeSearchHelper,
    private val isCrossLinkSearch: Boolean,
    private val criteoFilterString: String,
    private val crossLinkFilterQuery: String,
    private val categoryUrl: String,
    private val searchKey: String,
    private val crossLinkSortQuery: String,
    private val shouldAddToSearchHistory: Boolean,
    private val categoryName: String,
    private val categoryHierarchy: String
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only a new search waits on zip code and warehouse. Otherwise the search runs once with
        // isNewSearch passed as false, and invoke returns after it.
        if (!isNewSearch) {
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
        } else {
            // This call suspends for as long as the flow keeps emitting, so the coroutine running
            // this action stays busy until that flow ends or is cancelled.
            helper.zipCodeAndWareHouseFlow.collectLatest(
                SearchTriggerCollector(
                    helper = helper,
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
            )
        }
    }
}
