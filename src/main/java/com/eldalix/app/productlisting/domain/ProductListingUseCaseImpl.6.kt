package com.eldalix.app.productlisting.domain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.network.getOrThrow
import com.eldalix.app.featuresearch.domain.usecase.SearchUseCase
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel
import com.eldalix.app.productlisting.util.MaxHeightRowUtil
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository
import com.eldalix.app.sdui.contentstack.model.common.screen.updateListItems
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.getIndexBasedOnKeyGRS
import com.eldalix.app.ui.util.CookieUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

@StabilityInferred(parameters = 0)
class ProductListingUseCaseImpl @Inject constructor(
    private val bffUseCase: BffUseCase,
    private val contentstackRepository: ContentstackRepository,
    private val searchUseCase: SearchUseCase,
    private val cookieUtil: CookieUtil,
    private val sdUiUseCase: SdUiUseCase,
    private val maxHeightRowUtil: MaxHeightRowUtil,
    private val searchPageCache: SearchPageCache,
) : ProductListingUseCase {

    companion object {
        /**
         * Lives in the companion object, so every instance shares this flag. It is cleared once a
         * scaffold update has finished.
         */
        private val isLoadMoreProcessingState = mutableStateOf(false)
    }

    override val sortComponentModelState: MutableState<SortComponentModel> = mutableStateOf(
        SortComponentModel(
            selectedSortKey = "Best Match",
            sortList = mutableListOf(),
        )
    )

    private suspend fun updateScaffoldModel(){
        // Only a Ready state carries a scaffold model to refresh, and the cast inside update
        // depends on this check.
        if (searchScreenComponentModelFlow.value !is ProductListingViewModel.UiState.Ready) return

        searchScreenComponentModelFlow.update { currentState ->
            val scaffoldModel = (currentState as ProductListingViewModel.UiState.Ready).searchScreenComponentModel

            val updatedSearchItemsContainer =
                scaffoldModel.productLandingSduiComponentModel.updateListItems(
                    cookieUtil.isPersonalizedAdvertisingOn()
                )

            ProductListingViewModel.UiState.Ready(
                scaffoldModel.copy(
                    productLandingSduiComponentModel = updatedSearchItemsContainer
                )
            )
        }
    }

    private suspend fun updateSdUiScaffoldContentModel(
        searchResponse: SearchItemsContainerComponent?,
        currentRegion: String,
        currentLocale: String,
        onDisplayEmptySearchResult: () -> Unit,
        productLandingContentstackData: SnapshotStateMap<String, String>,
        updatedProductListingScaffoldContentModel: ProductLandingScaffoldContentModel
    ) {
        // Row heights kept from the previous result list are cleared before the list is rebuilt.
        maxHeightRowUtil.clearMaxRowHeight()
        val searchItemsContainerComponent = updateSortOption(
            updateSearchResults(
                searchResponse,
                updatedProductListingScaffoldContentModel.copy(searchItemsContainerComponent = searchResponse)
            )
        )

        val updatedContentModel = updatedProductListingScaffoldContentModel.copy(
            criteoContentModel = updatedProductListingScaffoldContentModel.criteoContentModel?.copy(
                searchKeyword = currentLocale
            )
        )

        invalidateProductLandingStatus(
            updatedContentModel,
            searchItemsContainerComponent,
            onDisplayEmptySearchResult,
            productLandingContentstackData,
            currentRegion
        )

        // Cleared only after the landing status has been updated with the merged results.
        isLoadMoreProcessingState.value = false
    }

    /**
     * Merges the Criteo products, the Criteo banners and the SdUi components into the search results
     * and indexes the resulting list.
     */
    internal fun updateSearchResults(
        searchResponse: SearchItemsContainerComponent?,
        productLandingScaffoldContentModel: ProductLandingScaffoldContentModel,
        loadMore: Boolean = false,
        searchClientInfo: SearchClientInfo? = null,
    ): SearchItemsContainerComponent {
        // A null response skips the product merge, but the banner and SdUi merges still run and
        // receive null results.
        var searchItemsContainerComponent = searchResponse?.let {
            sdUiUseCase.mergeInGidCriteoProductsWithSearchList(
                productLandingScaffoldContentModel,
                searchResults = searchResponse,
                searchClientInfo = searchClientInfo,
                loadMore = loadMore
            )
        }

        // Each merge gets the scaffold model copied with the latest container, so it sees the
        // items inserted by the step before. The order is products, then banners, then SdUi
        // components.
        searchItemsContainerComponent = sdUiUseCase.mergeInGidCriteoBannersWithSearchList(
            productLandingScaffoldContentModel.copy(searchItemsContainerComponent = searchItemsContainerComponent),
            searchResults = searchItemsContainerComponent,
            searchClientInfo = searchClientInfo,
            loadMore = loadMore
        )

        searchItemsContainerComponent = sdUiUseCase.mergeSduiComponentsWithSearchList(
            productLandingScaffoldContentModel.copy(searchItemsContainerComponent = searchItemsContainerComponent),
            searchResults = searchItemsContainerComponent,
            searchClientInfo = searchClientInfo,
            loadMore = loadMore
        )

        // Indexing runs last so the indices cover every merged item.
        return insertIndexToSearchList(searchItemsContainerComponent)
    }

    internal fun updateSortOption(searchResponse: SearchItemsContainerComponent?): SearchItemsContainerComponent? {
        return searchResponse?.also {
            // Mutates the given container in place and returns the same instance. Null passes
            // through as null.
            searchResponse.sortComponentModel = sortComponentModelState.value
        }
    }

    private fun updateSortState(productSortKey: String?) {
        val currentSortComponentModel = sortComponentModelState.value
        // A null key falls back to the same default as the initial sort state.
        val selectedSortKey = productSortKey ?: "Best Match"

        // The index is clamped to the sort list. With four entries, -1 becomes 0 and 7 becomes 3.
        val selectedIndex = getIndexBasedOnKeyGRS(
            sortComponentModel = currentSortComponentModel,
            selectedSortKey = selectedSortKey
        ).coerceIn(currentSortComponentModel.sortList.indices)

        // Exactly one entry is marked selected, and it matches selectedIndex.
        sortComponentModelState.value = currentSortComponentModel.copy(
            selectedSortKey = currentSortComponentModel.sortList
                .getOrNull(selectedIndex)?.sortItemResId ?: "",
            sortList = currentSortComponentModel.sortList.mapIndexed { index, sortItem ->
                sortItem.copy(isSelected = index == selectedIndex)
            },
            selectedIndex = selectedIndex
        )
    }

    /**
     * Clears the search page cache, then the Contentstack cache, then the BFF cache.
     */
    override suspend fun clearCache() {
        searchPageCache.invalidate()
        contentstackRepository.clearCache()
        bffUseCase.clearCache()
    }

    override suspend fun fetchNavigationFilterResults(
        selectedFilters: List<FilterGroupComponentModel>,
    ) {
        // If the screen is not Ready, nothing is fetched and the filter state is not set to
        // Loading.
        val currentState = searchScreenComponentModelFlow.value
        if (currentState !is ProductListingViewModel.UiState.Ready) return

        // Update UI state to reflect loading status
        filterComponentModelFlow.value = FilterUiState.Loading

        // collectLatest drops the handling of an older emission when a newer one arrives.
        searchUseCase.fetchNavigationFiltersResults(selectedFilters)
            .collectLatest { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        val searchResponse = response.getOrThrow()
                        // A null response or a missing filter model leaves the filter state at
                        // Loading.
                        searchResponse?.filterComponentModel?.let { filterModel ->
                            val value = searchScreenComponentModelFlow.value

                            // The screen state is read again because it may have changed while the
                            // request ran.
                            if (value is ProductListingViewModel.UiState.Ready) {
                                val updated = updateFilters(
                                    value.searchScreenComponentModel,
                                    filterModel
                                )
                                // Publish the scaffold model with the new filters
                                searchScreenComponentModelFlow.value =
                                    ProductListingViewModel.UiState.Ready(updated)

                                // Publish the refreshed filters
                                filterComponentModelFlow.value = FilterUiState.Ready(
                                    updated.searchItemsContainerComponent?.filterComponentModel
                                )
                            } else {
                                // The filters can only be published on a Ready screen, so a state
                                // change during the request is reported as an error.
                                filterComponentModelFlow.value =
                                    FilterUiState.Error(
                                        IllegalStateException("Expected Ready state but found $value")
                                    )
                            }
                        }
                    }

                    is ApiResponse.Failure -> {
                        filterComponentModelFlow.value = FilterUiState.Error(response.exception)
                    }
                }
            }
    }

}
