package com.eldalix.app.productlisting.domain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.featuresearch.domain.usecase.SearchUseCase
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToScreenModel
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.search.RuleEntry
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

@StabilityInferred(parameters = 0)
class ProductListingUseCaseImpl(
    private val logger: Logger,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
    private val contentstackRepository: ContentstackRepository,
    private val searchUseCase: SearchUseCase,
    private val sdUiUseCase: SdUiUseCase
) : ProductListingUseCase {

    private val searchScreenModel: MutableStateFlow<ScreenModel?> = MutableStateFlow(null)

    companion object {
        // Kept in the companion object, so all instances of this class share one load-more flag,
        // and the UI can read it without holding an instance.
        private val isLoadMoreProcessingState = mutableStateOf(false)
        fun isLoadMoreProcessingState(): MutableState<Boolean> {
            return isLoadMoreProcessingState
        }
    }

    private var searchConfig: SearchConfig? = null

    /**
     * An empty value means a plain search rather than a category page.
     */
    private val categoryUrlEntry: MutableState<String> = mutableStateOf("")

    private suspend fun fetchMoreNavigationResults(narValue: String) {
        // Category pages load further results from the category endpoint, plain searches from the search endpoint.
        val searchResultDataResponse =
            if (categoryUrlEntry.value.isNullOrEmpty()) {
                searchUseCase.fetchMoreGrsSearchResults()
            } else {
                searchUseCase.fetchMoreGrsCategorySearchResults()
            }
        searchResultDataResponse.collectLatest {
            // Cleared as soon as any response arrives, whatever its outcome, so another load-more
            // can start.
            isLoadMoreProcessingState().value = false
            when (it) {
                is ApiResponse.Failure -> {
                    isLoadMoreProcessingState().value = false
                    logger.error(
                        "NativeSearchUseCaseImpl", "Exception occur in FetchMoreNavigationResults",
                        cause = it.exception
                    )
                    searchScreenComponentModelFlow.value =
                        ProductListingViewModel.UiState.Error(it.exception)
                }

                is ApiResponse.Success -> {
                    try {
                        val response = it.data
                        var searchItems = it.data?.searchItems
                        // Throws ClassCastException when the current state is not Ready; the catch
                        // below turns that into an Error state.
                        var phase =
                            (searchScreenComponentModelFlow.value
                                    as ProductListingViewModel.UiState.Ready).searchScreenComponentModel
                        val searchScreenComponentModel = phase
                        val searchItemsContainerData =
                            searchScreenComponentModel.searchItemsContainerComponent?.searchItems
                        val resultComponentModel =
                            searchScreenComponentModel.searchItemsContainerComponent?.resultComponentModel
                        // Append the new page to the items already shown, then load the Criteo results for it.
                        if (searchItemsContainerData != null && searchItems != null && resultComponentModel != null && response != null) {
                            // The count grows by the size of the new page, for example 24 shown
                            // plus 24 fetched gives 48.
                            val totalSize =
                                resultComponentModel.currentResultCount + response.searchItems.size
                            val searchPresentationData =
                                resultComponentModel.copy(currentResultCount = totalSize)
                            // Existing items come first and the new page is appended after them,
                            // keeping the order on screen.
                            searchItems = searchItemsContainerData + searchItems
                            val searchItemsContainerComponentModel =
                                searchScreenComponentModel.searchItemsContainerComponent?.copy(
                                    searchItems = searchItems,
                                    resultComponentModel = searchPresentationData
                                )

                            phase = phase.copy(
                                searchItemsContainerComponent = searchItemsContainerComponentModel
                            )
                            // The merged list is published before the Criteo request, so new items
                            // appear without waiting for it.
                            searchScreenComponentModelFlow.value =
                                ProductListingViewModel.UiState.Ready(
                                    searchScreenComponentModel.copy(
                                        searchItemsContainerComponent = phase.searchItemsContainerComponent
                                    )
                                )

                            // The offset passed here is narValue, the same value the caller uses
                            // to page through results.
                            val activeNarList = sdUiUseCase.fetchMoreCriteoResults(
                                phase,
                                offSetValue = narValue,
                                criteoFilterQuery = searchScreenComponentModel.criteoContentModel?.criteoFilterQuery
                                    ?: "",
                                searchClientInfo = getSearchClientInfo(response)
                            )

                            // Each Criteo emission replaces the state. It is built from the model
                            // captured before the append and receives only the new page's items.
                            activeNarList.collectLatest {
                                searchScreenComponentModelFlow.value =
                                    searchScreenComponentModel.getUiStateFollowingCriteoDataCollection(
                                        logger,
                                        response.searchItems,
                                        it
                                    )
                            }
                        }
                    } catch (exception: Exception) {
                        isLoadMoreProcessingState().value = false
                        logger.error(
                            "NativeSearchUseCaseImpl", "Exception occur in FetchMoreNavigationResults",
                            cause = exception
                        )
                        searchScreenComponentModelFlow.value =
                            ProductListingViewModel.UiState.Error(exception)
                    }
                }
            }
        }
    }

    private suspend fun fetchSearchPageFromContentStack(entry: RuleEntry) {
        // Cleared before the fetch so results from the previous search do not mix with the new
        // page.
        clearDataForNewSearch()
        val dataResponse = contentstackRepository.fetchSearchPage()
        // A null page sets both the screen model and the search config to null.
        dataResponse.collectLatest { searchPage ->
            val updatedCdnInfo = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
            searchScreenModel.value =
                searchPage?.mapToScreenModel(entry, updatedCdnInfo, homeRemoteConfigProvider.getBrandFolderConfig())
            searchConfig = searchPage?.searchConfig
        }
    }
}
