/*
 * Turns a category page response into either page content or a GRS category search. It unwraps the
 * response, with an empty page model as the fallback, and decides whether a search request is
 * needed. If none is needed, it builds page content directly; otherwise it starts the search flow.
 * The search flow gets an error handler and a results collector built from the same constructor
 * values, so both see the same filter, sort and page context. Shared flows on the use case
 * (categoryQuery, categoryHierarchy, isCrosslinkSearch) are read at call time and shape the
 * request.
 */
package com.eldalix.app.categorylanding.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.network.getOrThrow
import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryLandingPageRepoModel
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.filterValidSortQuery
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

/**
 * Handles navigation results and the GRS category search requests.
 */
internal class NavigationResultsHandler(
    private val useCase: CategoryLandingUseCaseImpl,
    private val filterQuery: List<String>?,
    private val grsSortQuery: String?,
    private val isNewSearch: Boolean,
    private val categoryUrl: String?,
    private val sortQuery: String?,
    private val pageId: String?,
    private val criteoFilterString: String?,
    private val filterGroupComponents: List<FilterGroupComponentModel>?
) {
    suspend operator fun invoke(response: ApiResponse<SdUiRepoModel>) {
        // A non-success response does not abort; it becomes an empty category page, so later steps
        // run with null category details.
        val sdUiRepoModel = if (response is ApiResponse.Success) {
            response.getOrThrow()
        } else {
            CategoryLandingPageRepoModel()
        }
        // A successful response carrying any model other than CategoryLandingPageRepoModel throws
        // ClassCastException here.
        val categoryLandingRepoModel = sdUiRepoModel as CategoryLandingPageRepoModel
        // If none of Search/Filter/Sort - Do not make GRS call.
        if (!useCase.canMakeGrsCall(categoryLandingRepoModel) && useCase.categoryQuery.value.isEmpty()) {
            if (filterQuery == null || filterQuery.isEmpty()) {
                if (filterQuery != null && filterQuery.isNotEmpty()) {
                    useCase.handleSdUiContentModel(
                        CategoryLandingScaffoldContentModel(isFilterApplied = true),
                        null,
                        sortQuery,
                        null
                    )
                    return
                }
                // With no search request, content is built straight from the repo model with a
                // null sort query, while the GRS sort query is still passed along.
                useCase.fetchSdUiScaffoldContentModel(
                    repoModel = sdUiRepoModel,
                    pageId = pageId,
                    sortQuery = null,
                    categoryUrl = categoryUrl,
                    criteoFilterString = criteoFilterString,
                    filterGroupComponents = filterGroupComponents,
                    grsSortQuery = grsSortQuery
                )
                return
            }
        }

        // The hierarchy is seeded only when empty, so a title set earlier is kept; without
        // category details it stays empty.
        if (useCase.categoryHierarchy.value.isEmpty()) {
            useCase.categoryHierarchy.update { categoryLandingRepoModel.categoryDetails?.categoryTitle.orEmpty() }
        }
        // The flag returned here, rather than the raw fsaChdiExempt value, is what the search
        // request receives.
        val isFsaChdiException =
            useCase.updateFSAExceptionFlag(categoryLandingRepoModel.fsaChdiExempt)
        // collectLatest suspends until the flow completes and cancels work on an earlier result
        // when a newer one arrives. The catch operator handles only failures raised upstream of
        // it, not failures inside the collector.
        val grsResultModelFlow = useCase.searchUseCase.fetchGrsCategorySearchResults(
            categoryId = categoryLandingRepoModel.categoryDetails?.categoryId.orEmpty(),
            filters = categoryLandingRepoModel.categoryDetails?.categoryTitle?.let(::listOf),
            sortValue = grsSortQuery?.filterValidSortQuery(),
            isNewSearchObtained = isNewSearch,
            searchFilterQuery = filterQuery,
            categoryUrl = categoryUrl,
            categoryHierarchy = useCase.categoryHierarchy.value,
            isCrosslinkSearchQuery = useCase.isCrosslinkSearch.value,
            categoryAppliedFilterList = useCase.categoryQuery.value,
            isFsaChdiException = isFsaChdiException
        ).catch(
            fetchErrorHandler(
                useCase = useCase,
                repoModel = sdUiRepoModel,
                pageId = pageId,
                isNewSearch = isNewSearch,
                filterQuery = filterQuery,
                sortQuery = sortQuery,
                grsSortQuery = grsSortQuery,
                categoryUrl = categoryUrl,
                criteoFilterString = criteoFilterString,
                filterGroupComponents = filterGroupComponents
            )
        ).collectLatest(
            resultsCollector(
                useCase = useCase,
                repoModel = sdUiRepoModel,
                pageId = pageId,
                isNewSearch = isNewSearch,
                filterQuery = filterQuery,
                sortQuery = sortQuery,
                grsSortQuery = grsSortQuery,
                categoryUrl = categoryUrl,
                criteoFilterString = criteoFilterString,
                filterGroupComponents = filterGroupComponents
            )
        )

    }
}
