/*
 * Merges a load-more page of search results into the product listing screen. It first takes the
 * scaffold model as a product-landing model, or a fresh default one if the cast fails. It then
 * folds the response into the search results with loadMore set and reapplies the sort option.
 * Finally it publishes a Ready state.
 */
package com.eldalix.app.productlisting.domain

import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel

context(impl: ProductListingUseCaseImpl)
internal suspend fun fetchMoreNavigationResultsUpdate(
    model: SdUiScaffoldContentModel,
    grsModel: SearchItemsContainerComponent,
    currentPlpScaffoldModel: ProductLandingScaffoldContentModel
) {
    // A model of any other type is not an error; results are merged into an empty default model
    // instead.
    val plpModel = (model as? ProductLandingScaffoldContentModel)
        ?: ProductLandingScaffoldContentModel()

    val searchResultUpdate = impl.updateSearchResults(
        searchResponse = grsModel,
        productLandingScaffoldContentModel = plpModel,
        loadMore = true,
        searchClientInfo = impl.getSearchClientInfo(grsModel)
    )

    val updatedSortCompModel = impl.updateSortOption(searchResultUpdate)

    // The emitted state is a copy of currentPlpScaffoldModel, not plpModel, with only the search
    // items container swapped for the sorted result.
    impl.searchScreenComponentModelFlow.value = ProductListingViewModel.UiState.Ready(
        currentPlpScaffoldModel.copy(
            searchItemsContainerComponent = updatedSortCompModel
        )
    )
}
