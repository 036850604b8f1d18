/*
 * Handles a fetch result by looking up the catalog search term for the category page id. If the
 * term differs from the id, the fragment redirects to it; otherwise the view model is updated with
 * the page id, hierarchy, filters and a sort query built from those filters.
 */
package com.eldalix.app.android.categorylanding

import kotlin.Pair

internal class CategoryLandingFragmentFetchResultCollector(
    private val categoryPageId: String,
    private val fragment: CategoryLandingFragment,
    private val categoryHierarchy: String,
    private val isCrosslinkSearch: Boolean,
    private val filtersMap: Map<String, String>,
) {
    operator fun invoke(it: Pair<String, Int?>) {
        val (searchKey, _) = it
        // Any query string is dropped before the lookup, so "123?x=1" becomes "123"; an id without
        // '?' stays whole.
        val categoryIdKey = categoryPageId.substringBefore('?')
        val searchValue = fragment.categoryLandingViewModel.getCatalogSearchTerms(categoryIdKey)
        // An unchanged value means no search term is mapped to this category, so the page loads
        // normally.
        if (searchValue != categoryIdKey) {
            // The category search URL prefix is stripped, so only the trailing query is passed on
            // as the redirect location.
            val searchQuery = if (searchValue.startsWith(fragment.categoryLandingViewModel.getCategorySearchUrl())) {
                searchValue.substringAfter(fragment.categoryLandingViewModel.getCategorySearchUrl())
            } else {
                searchValue
            }
            fragment.handleRedirectState(
                locationUrl = searchQuery,
                keyword = categoryPageId,
            )
        } else {
            fragment.categoryLandingViewModel.updateCategoryPageIdAndSearchKey(
                categoryPageId,
                isCrosslinkSearch,
                categoryHierarchy,
                filtersMap,
                fragment.mapToSortQuery(filtersMap),
            )
        }
    }
}
