package com.eldalix.app.productlisting.domain

import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.network.getOrThrow
import com.eldalix.app.grs.config.GrsFeatureFlagImpl
import com.eldalix.app.model.util.APICallException
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel.UiState
import com.eldalix.app.sdui.contentstack.model.search.RuleEntry
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.sdui.data.model.FusionModel
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.createCriteoFilterForGrs
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.searchResultComponent.SearchResultComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class ProductListingUseCaseImpl @Inject constructor(
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val cookieUtil: CookieUtil,
    private val sdUiUseCase: SdUiUseCase,
    private val featureFlagImpl: GrsFeatureFlagImpl,
) : ProductListingUseCase {

    /**
     * Starts Idle, and each handled response replaces the whole state. Unmatched response types
     * leave it unchanged.
     */
    private val searchScreenComponentModelFlow = MutableStateFlow<UiState>(UiState.Idle)

    /**
     * Handles the GRS search response: redirects to a product page, a category landing page or a
     * warehouse, loads the search page, or loads the recently viewed products when nothing was found.
     */
    internal suspend fun handleGrsResponse(
        response: ApiResponse<SearchItemsContainerComponent>,
        query: String?,
        filterGroupComponentModel: FilterComponentModel?,
        isNewSearch: Boolean,
        sdUiModel: ProductLandingScaffoldContentModel?,
        categoryUrl: String,
        stringsMap: SnapshotStateMap<String, String>?,
        fetchLocalizedStrings: (() -> Unit)?,
        criteoToken: RuleEntry?,
        crossLinkRedirectState: CrossLinkRedirectState?,
    ) {
        when (response) {
            is ApiResponse.Failure -> {
                searchScreenComponentModelFlow.update {
                    UiState.Error(exception = response.exception)
                }
            }

            is ApiResponse.Success -> {
                // Success can still carry a null container, which the null-safe checks below
                // handle.
                val searchItemsContainerComponent: SearchItemsContainerComponent? = response.getOrThrow()

                // A direct-to-details response skips the fusion exit code, the redirect checks and
                // the search page fetch.
                if (searchItemsContainerComponent?.loadDetailsPageDirectly == true) {
                    // Falls back to the raw query when the first item is not a
                    // SearchItemComponentModel or has no productId.
                    val productId =
                        (searchItemsContainerComponent.searchItems.first() as? SearchItemComponentModel)?.productId
                            ?: query
                    val productDetailPageUrlFormat: String? = homeRemoteConfigProvider.productDetailPageUrlFormat
                    // Fills the "@@" placeholder, e.g. format "p-@@" with id "123" gives "p-123".
                    // With no configured format the UI gets an empty URL.
                    val webUrl = productDetailPageUrlFormat?.replace("@@", productId ?: "")

                    searchScreenComponentModelFlow.update {
                        UiState.RedirectToWeb(webUrl ?: "")
                    }
                } else {
                    val fusionModel: FusionModel? = searchItemsContainerComponent?.fusionModel

                    // -1 stands for "no fusion model", so the exit code is updated on every
                    // non-direct response.
                    val exitCode = fusionModel?.exitFusionCode ?: -1
                    updateExitCode(exitCode)

                    val isRedirectToPLP = crossLinkRedirectState is CrossLinkRedirectState.RedirectStateToPLP

                    val isZeroSearchResult = isZeroSearchResult(searchItemsContainerComponent?.searchItems)

                    val morpheusRedirectUrl = fusionModel?.redirect
                    val warehouseId = fetchWarehouseId(morpheusRedirectUrl)

                    // Branch order matters. A native category redirect wins over a warehouse
                    // redirect, and both win over the zero-result check, so a zero-result search
                    // that carries a warehouse redirect still goes to the warehouse.
                    if (!isRedirectToPLP &&
                        crossLinkRedirectState is CrossLinkRedirectState.RedirectStateToCLP &&
                        isRedirectToNativeCategoryLanding(fusionModel, searchItemsContainerComponent?.searchItems)
                    ) {
                        searchScreenComponentModelFlow.update {
                            UiState.RedirectToCLP(
                                fusionModel?.redirect ?: "",
                                crossLinkRedirectState.filtersMap ?: emptyMap()
                            )
                        }
                    } else if (isRedirectToPLP &&
                        !morpheusRedirectUrl.isNullOrEmpty() &&
                        (warehouseId?.isNotEmpty() == true || morpheusRedirectUrl.contains("/warehouse-locations"))
                    ) {
                        searchScreenComponentModelFlow.update {
                            UiState.RedirectToWarehouse(morpheusRedirectUrl)
                        }
                    } else if (!isZeroSearchResult) {
                        val criteoFilterForGrs =
                            createCriteoFilterForGrs(filterGroupComponentModel?.filterGroupComponentModel)

                        // The log tag is the current search provider, and the message includes the
                        // state before this response is applied.
                        Log.d(
                            featureFlagImpl.getSearchProvider(),
                            "isNewSearch: $isNewSearch criteoFilterQuery:$criteoFilterForGrs " +
                                "searchScreenComponentModelFlow: ${searchScreenComponentModelFlow.value}",
                        )

                        // The Criteo path needs both a non-empty filter and a cached page model.
                        // Otherwise the search page is fetched, passing the filter even when it is
                        // null or empty.
                        if (!criteoFilterForGrs.isNullOrEmpty() && sdUiModel != null) {
                            sdUiUseCase.fetchCriteoResults(
                                cachedPlPModel = sdUiModel,
                                fileName = query,
                                rule = criteoFilterForGrs,
                                searchClientInfo = getSearchClientInfo(searchItemsContainerComponent),
                            ).collectLatest { sdUiModel ->
                                val productLandingScaffoldContentModel =
                                    sdUiModel as? ProductLandingScaffoldContentModel ?: ProductLandingScaffoldContentModel()
                                // collectLatest cancels this block when a newer model arrives, so
                                // only the latest emission is guaranteed to finish. A null or
                                // non-scaffold emission becomes an empty default model.
                                updateSdUiScaffoldContentModel(
                                    searchItemsContainerComponent,
                                    categoryUrl,
                                    criteoFilterForGrs,
                                    fetchLocalizedStrings,
                                    stringsMap,
                                    productLandingScaffoldContentModel,
                                )
                            }
                        } else {
                            sdUiUseCase.fetchSearchPage(
                                searchClientInfo = getSearchClientInfo(searchItemsContainerComponent),
                                ruleEntry = criteoToken,
                                pageVersion = query ?: "",
                                rule = criteoFilterForGrs,
                            ).collectLatest { sdUiModel ->
                                val productLandingScaffoldContentModel =
                                    sdUiModel as? ProductLandingScaffoldContentModel ?: ProductLandingScaffoldContentModel()
                                updateSdUiScaffoldContentModel(
                                    searchItemsContainerComponent,
                                    categoryUrl,
                                    criteoFilterForGrs,
                                    fetchLocalizedStrings,
                                    stringsMap,
                                    productLandingScaffoldContentModel,
                                )
                            }
                        }
                    } else {
                        // zero search result case
                        getPerformanceStateEventFlow().value =
                            "START_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD"
                        val productLandingScaffoldContentModel = ProductLandingScaffoldContentModel()

                        // The zero-result page gets an empty container, but the attribution token
                        // and experiment info are kept from the response.
                        productLandingScaffoldContentModel.searchItemsContainerComponent = SearchItemsContainerComponent(
                            listOf(),
                            FilterComponentModel(),
                            SortComponentModel(),
                            SearchResultComponentModel(),
                            FusionModel(),
                            attributionToken = searchItemsContainerComponent?.attributionToken,
                            experimentInfo = searchItemsContainerComponent?.experimentInfo,
                        )

                        // Read per request so the recently viewed content follows the current
                        // advertising consent.
                        val isPersonalizedAdvertisingOn = cookieUtil.isPersonalizedAdvertisingOn()

                        sdUiUseCase.fetchPlPZeroResultsScaffolding(
                            cachedPlPModel = productLandingScaffoldContentModel,
                            cpsUrl = "cs-recently-viewed",
                            dcrContentUid = "Recently Viewed Products",
                            query = "_native_search",
                            isPersonalizedAdvertisingOn = isPersonalizedAdvertisingOn,
                            sourceAppPage = query.orEmpty(),
                        ).collectLatest { sdUiModel ->
                            getPerformanceStateEventFlow().value =
                                "STOP_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD"
                            // A null model means the recently viewed load failed, so it is
                            // reported as a generic APICallException. A non-null model is cast to
                            // ProductLandingScaffoldContentModel.
                            if (sdUiModel == null) {
                                searchScreenComponentModelFlow.value = UiState.Error(
                                    exception = APICallException(),
                                )
                            } else {
                                searchScreenComponentModelFlow.update {
                                    UiState.Ready(
                                        responseModel = sdUiModel as ProductLandingScaffoldContentModel,
                                    )
                                }
                            }
                        }
                    }
                }
            }

            else -> {}
        }
        // Runs after every branch, including Failure and unmatched response types, so the
        // full-load stop event is always emitted. Because collectLatest suspends until its flow
        // completes, this runs only once the chosen fetch has finished.
        getPerformanceStateEventFlow().value = "STOP_NATIVE_UI_SEARCH_PAGE_FULL_LOAD"
    }
}
