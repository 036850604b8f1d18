package com.eldalix.app.categorylanding.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.network.getOrThrow
import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryLandingPageRepoModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent

/**
 * Handles each navigation results response.
 *
 * Extracts the [SearchItemsContainerComponent] from the response, records its fusion exit code
 * via `updateExitCode`, then passes it on to `handleGrsResponseProcessing`.
 */
internal class NavigationResultsCollector(
    private val impl: CategoryLandingUseCaseImpl,
    private val sdUiRepoModel: SdUiRepoModel?,
    private val pageId: String,
    private val isNewSearch: Boolean,
    private val filterQuery: List<String>,
    private val sortQuery: String,
    private val grsSortQuery: String,
    private val categoryUrl: String,
    private val criteoFilterString: String,
    private val filterGroupComponents: List<FilterGroupComponentModel>
) {
    /**
     * Updates the exit code (-1 when there is no result or fusion model), then forwards
     * the result to `handleGrsResponseProcessing`.
     */
    suspend operator fun invoke(response: ApiResponse<SearchItemsContainerComponent>) {
        // searchResult may be null; the safe calls below handle that case.
        val searchResult = getOrThrow(response)
        // A null result, a null fusionModel or a null exitFusionCode each record -1.
        val exitCode = searchResult?.fusionModel?.exitFusionCode ?: -1
        // The exit code is recorded before the response is processed.
        impl.updateExitCode(exitCode)
        // The same cast rule as the error path applies: sdUiRepoModel must be a non-null
        // CategoryLandingPageRepoModel. A null searchResult is passed on unchanged.
        impl.handleGrsResponseProcessing(
            sdUiRepoModel = sdUiRepoModel as CategoryLandingPageRepoModel,
            pageId = pageId,
            rawResponse = searchResult,
            isNewSearch = isNewSearch,
            filterListItemReq = filterQuery,
            selectedSortOptionId = sortQuery,
            grsSelectedSortOptionId = grsSortQuery,
            urlPath = categoryUrl,
            selectedCriteoUrl = criteoFilterString,
            updatedFilterGroups = filterGroupComponents
        )
    }
}
