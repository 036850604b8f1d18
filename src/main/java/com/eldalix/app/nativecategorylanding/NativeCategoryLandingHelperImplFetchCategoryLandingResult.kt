/*
 * For each zip code and warehouse pair emitted, looks up a catalog search term for the page id and
 * either redirects with it or passes the page id and crosslink flag to the view model.
 */
package com.eldalix.app.nativecategorylanding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NativeCategoryLandingHelperImpl.fetchCategoryLandingResult(
    zipCodeAndWareHouseFlow: Flow<Pair<String, Int>>,
    categoryPageId: String,
    isCrosslinkSearch: Boolean
) {

    // collectLatest cancels an unfinished lookup when a newer pair arrives; the pair itself is not
    // read.
    zipCodeAndWareHouseFlow.collectLatest {
        val id = categoryPageId.substringBefore('?')
        val urlSearch = categoryLandingViewModel.getCatalogSearchTerms(id)
        // A term differing from the query-stripped id means a redirect, with any category search
        // URL prefix removed.
        if (urlSearch != id) {
            val req = if (urlSearch.startsWith(categoryLandingViewModel.getCategorySearchUrl()))
                urlSearch.substringAfter(categoryLandingViewModel.getCategorySearchUrl())
            else
                urlSearch
            handleRedirectState(req, categoryPageId)
        } else {
            categoryLandingViewModel.updateCategoryPageIdAndSearchKey(categoryPageId, isCrosslinkSearch)

        }
    }
}
