/*
 * Applies a load-more page of search results to the category landing screen. The given screen
 * model is narrowed to a CategoryLandingScaffoldContentModel. The loaded container is merged into
 * it through the use case and then passed through the sort-option update. The result is published
 * as a Ready state on the shared categoryLandingUiState.
 */
package com.eldalix.app.nativecategorylanding.domain.usecase

import com.eldalix.app.nativecategorylanding.presentation.ui.NativeCategoryLandingViewModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent

private class FetchMoreNavigationResultsUpdate(
    private val useCaseImpl: NativeCategoryLandingUseCaseImpl,
    private val lwModel: SearchItemsContainerComponent
) {
    suspend fun update(model: SdUiScaffoldContentModel) {
        // Any other model type falls back to a default-constructed model, so the published screen
        // then holds only the new search items and default content.
        val sdUiModel =
            (model as? CategoryLandingScaffoldContentModel)
                ?: CategoryLandingScaffoldContentModel()
        val searchResults =
           useCaseImpl.updateSearchResults(
                searchResultContainer = lwModel,
                screenModel = sdUiModel,
                // This boolean is used to indicate that this function is being called from load more function
                isLWShuffled = true,
                clientInfo = useCaseImpl.getClientInfo(lwModel)
            )
        val updatedSortSearchResults =
           useCaseImpl.updateSortOption(searchResults)
        // Update the state with new items
        useCaseImpl.categoryLandingUiState.value = NativeCategoryLandingViewModel.CategoryLandingUiState.Ready(
            sdUiModel.copy(
                searchItemsContainerComponent = updatedSortSearchResults
            )
        )
    }
}
