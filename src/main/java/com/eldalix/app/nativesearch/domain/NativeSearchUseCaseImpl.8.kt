package com.eldalix.app.nativesearch.domain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.nativesearch.presentation.model.InGridSponsoredProductComponentModel
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.data.mapper.mapToSearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateCommerceIngridProducts
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateIngridProductsLoadMore
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateNewProductItemsToExistingList
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.search.model.SearchResponseRootDto
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

/**
 * Appends load-more pages of search results to the Ready state held in
 * searchScreenComponentModelFlow, inserting sponsored products into each new page.
 */
@StabilityInferred(parameters = 0)
internal class NativeSearchUseCaseImpl @Inject constructor(
    private val logger: Logger,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val warehouseConfigHandler: WarehouseConfigHandler,
    private val searchScreenComponentModelFlow: MutableStateFlow<NativeSearchViewModel.UiState>,
    private val userLocale: Locale,
    private val criteoContentStackSearchResultsFlow: MutableStateFlow<ScreenSdUiComponentModel?>,
    private val criteoSponsoredSearchResultsFlow: MutableStateFlow<InGridSponsoredProductComponentModel?>,
    private val criteoConfigProvider: CriteoRemoteConfigProvider,
    private val criteoSearchConfig: MutableStateFlow<SearchConfig?>,
) : NativeSearchUseCase {

    /**
     * When this is null the sponsored-product branch is skipped, because the check below requires
     * it to equal true.
     */
    private var searchConfig: SearchConfig ?= null

    companion object {
        /**
         * Lives in the companion, so one flag is shared by every instance and is observable by
         * Compose.
         */
        val isLoadMoreProcessingState: MutableState<Boolean> = mutableStateOf(false)
    }

    private suspend fun mapLoadMoreSearchResults(
        response: Flow<Response<SearchResponseRootDto>>,
    ) {
        // collectLatest cancels the handling of an earlier emission when a newer one arrives, so
        // only the latest page is applied.
        response.collectLatest { response ->
            isLoadMoreProcessingState.value = false
            // Error and Exception are logged and give null, which leaves the list unchanged.
            // Loading returns early, but only after the flag above has already been cleared.
            val searchResponseRootDto: SearchResponseRootDto? = when (response) {
                is Response.Error -> {
                    logger.error(
                        "NativeSearchUseCaseImpl",
                        "API ERROR",
                        buildAPICallException(code = response.code, message = response.message)
                    )
                    null
                }

                is Response.Loading -> return@collectLatest
                is Response.Success -> response.data
                is Response.Exception -> {
                    logger.error(
                        "NativeSearchUseCaseImpl",
                        "API ERROR",
                        buildAPICallException(code = null, message = response.e.message)
                    )
                    null
                }
            }

            if (searchResponseRootDto != null) {
                val currentState = getSearchScreenComponentModelFlow().value
                // A page that arrives while the state is anything other than Ready is dropped.
                if (currentState is NativeSearchViewModel.UiState.Ready) {

                    val previousList = currentState.searchScreenComponentModel.searchItemComponentList
                    val previousListSize = previousList?.size ?: 0
                    // Read once per page and reused for every item in the loop below.
                    val deliveryStateCode = getDeliveryStateCode()

                    var searchItemComponentModelList =
                        searchResponseRootDto.searchResponseDto.searchItemDtos.mapIndexed { index, it ->
                            val model = it.mapToSearchItemComponentModel(
                                homeRemoteConfigProvider,
                                searchRemoteConfigProvider,
                                userLocale,
                                warehouseConfigHandler
                            )
                            model.canShowOrgPrice = canShowOrgPrice(deliveryStateCode, searchRemoteConfigProvider)
                            model.taxableFoodItem = canShowTaxableFood(
                                deliveryStateCode,
                                searchRemoteConfigProvider,
                                it.taxableProvinces
                            )
                            // Positions are 1-based and continue from the existing list. With 24
                            // items already shown, index 0 becomes position 25.
                            model.copy(

                                position = index + previousListSize + 1 //start counting from next item

                            )
                        }

                    // Add new items into the existing list for components
                    var updatedResultComponentModel: SearchScreenComponentModel =
                        updateNewProductItemsToExistingList(
                            SearchScreenComponentModel(
                                searchResultComponentModel =
                                    currentState.searchScreenComponentModel.searchResultComponentModel,
                            ),
                            searchItemComponentModelList,
                            append = true // Indicate that items need to be appended
                        )

                    // Place criteo product recommendations
                    updatedResultComponentModel.searchItemComponentList =
                        if (searchConfig?.isCriteoSponsoredProductsEnabled == true) {
                            // If no placement position is configured, this let yields null, so
                            // searchItemComponentList becomes null. The update below then falls
                            // back to the unsponsored items.
                            searchConfig?.criteoIngridSponsoredProductPlacement?.let { placementPosition ->
                                updateIngridProductsLoadMore(
                                    currentSearchScreenComponentModel = updatedResultComponentModel,
                                    newProductsList = searchItemComponentModelList,
                                    inGridCommerceProductsList = criteoSponsoredSearchResultsFlow.value?.ingridSponsoredProducts,
                                    placementPosition = placementPosition.toInt(),
                                    searchConfigSha256Hash = searchConfig?.sponsoredProductPlacement,
                                    criteoInjectionMultipleOffset = criteoConfigProvider.criteoInjectionMultipleOffset,
                                    shouldUseCriteoInjectionMultipleOffset = criteoConfigProvider.enableCriteoInjectionMultipleOffset(),
                                )
                            }
                        } else {
                            searchItemComponentModelList
                        }
                    // place criteo sdui ingrid sponsored products
                    criteoSearchConfig.value?.ingridPlacementPosition?.let { placementPosition ->
                        updateCommerceIngridProducts(
                            currentSearchScreenComponentModel = updatedResultComponentModel,
                            newProductsList = updatedResultComponentModel.searchItemComponentList,
                            ingridProductList = criteoSponsoredSearchResultsFlow.value?.ingridCommerceProducts,
                            inGridComponent = criteoContentStackSearchResultsFlow.value?.ingridComponents?.firstOrNull()?.sdUiComponentTypes,
                            placementPosition = placementPosition.toInt()
                        )
                    }?.let { updatedComponent ->
                        updatedResultComponentModel = updatedComponent
                    }

                    //search items
                    searchScreenComponentModelFlow.update { state ->
                        val updatedSearchItemList = updatedResultComponentModel.searchItemComponentList
                        // The new items are appended to the list from currentState, which was read
                        // before mapping, and not to the lambda's state.
                        val newSearchScreenComponentModel: NativeSearchViewModel.UiState.Ready? =
                            if (updatedSearchItemList != null) {
                                NativeSearchViewModel.UiState.Ready(
                                    currentState.searchScreenComponentModel.copy(
                                        searchResultComponentModel = updatedResultComponentModel.searchResultComponentModel,
                                        //search items
                                        searchItemComponentList = (currentState.searchScreenComponentModel.searchItemComponentList?.plus(
                                            updatedSearchItemList
                                        ))
                                    )
                                )
                            } else {
                                // A null here selects the fallback below, which appends the plain
                                // mapped page without any in-grid products.
                                null
                            }

                        logger.debug(
                            "NativeSearchUseCaseImpl",
                            "searchScreenComponentModel size: ${newSearchScreenComponentModel?.searchScreenComponentModel?.searchItemComponentList?.size}"
                        )

                        //return the search result update
                        newSearchScreenComponentModel ?: NativeSearchViewModel.UiState.Ready(
                            currentState.searchScreenComponentModel.copy(
                                searchResultComponentModel = updatedResultComponentModel.searchResultComponentModel,
                                searchItemComponentList = (currentState.searchScreenComponentModel.searchItemComponentList?.plus(
                                    searchItemComponentModelList
                                ))
                            )
                        )
                    }
                }
            }
        }
    }

}
