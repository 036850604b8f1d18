/*
 * Routes the outcome of a navigation search request. On success, the returned search-items
 * container goes to fetchSdUiScaffoldContentModel, which builds the screen content. It is sent
 * together with the stored repo model, page id, category URL, Criteo filter string and filter
 * groups. On failure, the exception is logged and the screen moves to an Error state.
 */
package com.eldalix.app.nativecategorylanding.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.nativecategorylanding.presentation.ui.NativeCategoryLandingViewModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent

private class FetchNavigationResultsUpdate(
    private val useCaseImpl: NativeCategoryLandingUseCaseImpl,
    private val sdUiRepoModel: SdUiRepoModel,
    private val pageId: String,
    private val categoryUrl: String,
    private val criteoFilterString: String?,
    private val filterGroupComponents: List<FilterGroupComponentModel>?
) {
    suspend fun update(response: ApiResponse<SearchItemsContainerComponent>) {
        when (response) {
            is ApiResponse.Success -> {
                // The nullable Criteo filter string and filter groups are passed on unchanged, so
                // handling a null value is left to the callee.
                useCaseImpl.fetchSdUiScaffoldContentModel(
                    result = sdUiRepoModel,
                    pageId = pageId,
                    lwModel = response.data,
                    categoryUrl = categoryUrl,
                    criteoFilterString = criteoFilterString,
                    filterGroupComponents = filterGroupComponents
                )
            }
            is ApiResponse.Failure -> {
                useCaseImpl.logger.error(
                    "NativeCategoryLandingUseCaseImpl",
                    "Failed to fetch navigation results",
                    response.exception
                )
                // Goes through updateCategoryLandingUiState, so observers of the landing UI state
                // receive an Error holding the same exception that was logged.
                useCaseImpl.updateCategoryLandingUiState(
                    NativeCategoryLandingViewModel.CategoryLandingUiState.Error(response.exception)
                )
            }
        }
    }
}
