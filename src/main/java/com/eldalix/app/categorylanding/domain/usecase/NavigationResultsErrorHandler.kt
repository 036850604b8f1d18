/*
 * Reports a failed navigation-results fetch to the use case, in two steps. It first publishes the
 * Error state. It then runs the same response processing that NavigationResultsCollector uses for
 * a success, but passes a null response along with the filter, sort, URL and Criteo values
 * captured when this handler was built.
 */
package com.eldalix.app.categorylanding.domain.usecase

import com.eldalix.app.categorylanding.presentation.ui.CategoryLandingViewModel
import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryLandingPageRepoModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles a failure while fetching navigation results.
 *
 * Transitions `categoryLandingUiState` to [CategoryLandingViewModel.CategoryLandingUiState.Error],
 * then runs the response processing without a response.
 */
internal class NavigationResultsErrorHandler(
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
    suspend operator fun invoke(collector: FlowCollector<ApiResponse<SearchItemsContainerComponent>>, error: Throwable?) {
        // A null error, or one with a null message, falls back to the fixed default text, so the
        // Error state always carries a message.
        val errorMessage = error?.message ?: "Failed to load search results"
        // The error state is set before processing runs, so it is published even if processing
        // throws. The wrapping Throwable keeps only the message, not the original cause or stack
        // trace.
        impl.updateCategoryLandingUiState(CategoryLandingViewModel.CategoryLandingUiState.Error(Throwable(errorMessage)))
        // The cast requires sdUiRepoModel to be a non-null CategoryLandingPageRepoModel, or it
        // throws before any processing starts.
        impl.handleGrsResponseProcessing(
            sdUiRepoModel = sdUiRepoModel as CategoryLandingPageRepoModel,
            pageId = pageId,
            rawResponse = null,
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
