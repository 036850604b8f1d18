package com.eldalix.app.categorylanding.presentation.ui

/**
 * Points the category page at a new page id and hierarchy, then fetches that page's first results.
 * A "refine" id loses its query part; the fetch always uses the id without its query. The keyword of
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
    val useCase = categoryLandingViewModel.categoryLandingUseCase
    val filteredPageId =
        if (categoryUrlTerm.contains("refine")) categoryUrlTerm.substringBefore("?") else categoryUrlTerm
    useCase.updateCategoryPageId(filteredPageId)
    useCase.updateCategoryHierarchy(searchKey)
    useCase.updateCategoryQuery(updateTrigger?.get("keyword").orEmpty())
    categoryLandingViewModel.fetchCategoryPageResults(
        categoryUrlTerm = categoryUrlTerm.substringBefore("?"),
        facetList = useCase.mapGrsFiltersToList(updateTrigger),
        sortByItem = currentCategorySelected,
        reset = reset,
    )
}
