/*
 * Pushes a category page's id, hierarchy, keyword and cross-link flag into the use case, then
 * starts a fresh fetch of that page. All four updates run before the fetch.
 */
package com.eldalix.app.categorylanding.presentation.ui

import android.util.Log

internal class CategoryPageIdUpdater(
    private val viewModel: CategoryLandingViewModel,
    private val pageId: String,
    private val filtersMap: Map<String, String>?,
    private val categoryHierarchy: String?,
    private val isCrosslinkSearch: Boolean,
    private val sortQuery: String?
) {
    suspend fun update() {
        // Only ids containing "refine" are cut at "?": "shoes?refine=x" is stored as "shoes",
        // while "shoes?y=1" is stored whole. The fetch below always cuts at "?".
        val filteredPageId = if (pageId.contains("refine")) pageId.substringBefore("?") else pageId
        // A null map or a missing "keyword" entry stores an empty query.
        val searchKey = filtersMap?.get("keyword")
        viewModel.categoryLandingUseCase.updateCategoryPageId(filteredPageId)
        viewModel.categoryLandingUseCase.updateCategoryHierarchy(categoryHierarchy.orEmpty())
        viewModel.categoryLandingUseCase.updateCategoryQuery(searchKey.orEmpty())
        viewModel.categoryLandingUseCase.updateIsCrossLinkSearch(isCrosslinkSearch)
        Log.d("NativeCategoryLandingViewModel", "updateCategoryPageIdAndSearchKey -> pageId $pageId")
        // reset = true starts paging over, and the sort query is passed as categoryRank.
        viewModel.fetchCategoryPageResults(
            categoryUrlTerm = pageId.substringBefore("?"),
            facetList = viewModel.categoryLandingUseCase.mapGrsFiltersToList(filtersMap),
            categoryRank = sortQuery,
            reset = true
        )
    }
}
