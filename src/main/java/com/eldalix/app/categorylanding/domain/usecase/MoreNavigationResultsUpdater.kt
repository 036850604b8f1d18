package com.eldalix.app.categorylanding.domain.usecase

import com.eldalix.app.categorylanding.presentation.ui.CategoryLandingViewModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent

/**
 * Handles a scaffold model received while fetching more navigation results.
 *
 * Merges [lwModel] with the received model and updates [impl]'s `categoryLandingUiState`
 * by replacing only the [SearchItemsContainerComponent] in [currentClpScaffoldModel].
 */
internal class MoreNavigationResultsUpdater(
    private val impl: CategoryLandingUseCaseImpl,
    private val lwModel: SearchItemsContainerComponent,
    private val currentClpScaffoldModel: CategoryLandingScaffoldContentModel
) {
    /**
     * Transitions `categoryLandingUiState` to [CategoryLandingViewModel.CategoryLandingUiState.Ready]
     * with the updated search items patched into [currentClpScaffoldModel].
     * A model that is not a [CategoryLandingScaffoldContentModel] is replaced by an empty one.
     */
    suspend operator fun invoke(model: SdUiScaffoldContentModel) {
        // A received model of any other type becomes an empty CategoryLandingScaffoldContentModel,
        // so a Ready state is still produced instead of the update failing.
        val clpModel = (model as? CategoryLandingScaffoldContentModel) ?: CategoryLandingScaffoldContentModel()
        // lwModel is both the container being updated and the source of the search client info
        // passed along with it.
        val clpWithSearchItems = impl.updateSearchResults(
            processedSearchItems = lwModel,
            clpScaffolding = clpModel,
            searchClientInfo = impl.getSearchClientInfo(lwModel)
        )
        val updatedClpScaffoldModel = impl.updateSortOption(clpWithSearchItems)

        // Only searchItemsContainerComponent is replaced. Every other field keeps its value from
        // currentClpScaffoldModel, and the received model contributes nothing beyond its search
        // items.
        impl.categoryLandingUiState.value = CategoryLandingViewModel.CategoryLandingUiState.Ready(
            categoryLandingScaffoldContentModel = currentClpScaffoldModel.copy(
                searchItemsContainerComponent = updatedClpScaffoldModel
            )
        )
    }
}
