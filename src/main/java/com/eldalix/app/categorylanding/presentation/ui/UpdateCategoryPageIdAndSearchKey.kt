package com.eldalix.app.categorylanding.presentation.ui

/**
 * Points the category page at a new page id and hierarchy, then fetches that page's first results:
 * CategoryPageIdUpdater's work. The caller (CategoryLandingFragmentFetchResultCollector) hands on the
 * cross-link flag in [reset] and the sort query in [currentCategorySelected]; the keyword of
 * updateTrigger becomes the category query, and its other entries the GRS filters of the fetch.
 */
internal suspend fun updateCategoryPageIdAndSearchKeyTask(
    categoryUrlTerm: String,
    updateTrigger: Map<String, String>?,
    categoryLandingViewModel: CategoryLandingViewModel,
    reset: Boolean,
    searchKey: String,
    currentCategorySelected: String?,
) {
    CategoryPageIdUpdater(
        categoryLandingViewModel, categoryUrlTerm, updateTrigger, searchKey, reset, currentCategorySelected,
    ).update()
}
