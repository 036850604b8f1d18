/*
 * Runs keyword and category searches for the product listing screen, merges sponsored products,
 * banners and server-driven components into the results, and publishes the outcome on
 * searchScreenComponentModelFlow, with filter updates on filterComponentModelFlow and timing
 * markers on performanceStateEventFlow. fetchSearchScreen is the entry point: it picks a keyword
 * or category search from the category url, passes each result to
 * fetchSearchScreenResponseHandler, and sends load-more calls to fetchMoreNavigationResults.
 * handleGrsResponse turns a search response into a redirect, a ready screen, or a zero-results
 * screen of recently viewed products. Most other methods read the current Ready state, copy it
 * with changes and write it back, so they do nothing or fail when the screen is not Ready. The
 * load-more flag lives in the companion object, so every instance shares it.
 */
package com.eldalix.app.productlisting.domain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featurehelper.data.SortItemProvider
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeCategoryLandingHelperUtil
import com.eldalix.app.featuresearch.domain.usecase.SearchUseCase
import com.eldalix.app.grs.config.GrsFeatureFlagImpl
import com.eldalix.app.productlisting.data.model.CriteoFilterParameters
import com.eldalix.app.productlisting.data.repo.ProductListingRepository
import com.eldalix.app.productlisting.presentation.model.InGridSponsoredProductComponentModel
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel
import com.eldalix.app.productlisting.util.MaxHeightRowUtil
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.StringResourceProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductListingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.search.RuleEntry
import kotlinx.coroutines.flow.collectLatest
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesDto
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.eldalix.app.common.network.getOrThrow
import com.eldalix.app.model.util.APICallException
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel.UiState
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.sdui.data.model.FusionModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.createCriteoFilterForGrs
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchResultComponent.SearchResultComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import kotlinx.coroutines.flow.update
import android.net.Uri
import com.eldalix.app.productlisting.R
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.updateListItems
import com.eldalix.app.sdui.presentation.model.sortcomponent.getIndexBasedOnKeyGRS
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryLandingPageRepoModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.filterValidSortQuery
import com.eldalix.app.sdui.presentation.model.sortcomponent.mapToGrsSortQuery
import kotlinx.coroutines.flow.catch
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import kotlinx.coroutines.sync.withLock

/**
 * sortItemProvider is read only once, to seed sortComponentModelState, so it stays a plain
 * constructor parameter and not a property. searchUseCase and crossLinkHelper are internal, so
 * other code in the same module can reach them.
 */
class ProductListingUseCaseImpl @Inject constructor(
        sortItemProvider: SortItemProvider,
        private val bffUseCase: BffUseCase,
        private val repository: ProductListingRepository,
        private val logger: Logger,
        private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
        private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
        private val announcementBannerCache: AnnouncementBannerCache,
        private val searchPageCache: SearchPageCache,
        private val searchRulesCache: SearchRulesCache,
        private val store: Store<GlobalAppState>,
        private val cookieUtil: CookieUtil,
        private val maxHeightRowUtil: MaxHeightRowUtil,
        private val contentstackRepository: ContentstackRepository,
        internal val searchUseCase: SearchUseCase,
        private val sdUiUseCase: SdUiUseCase,
        private val localeUtil: LocaleUtil,
        @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
        private val nativeCategoryLandingHelperUtil: NativeCategoryLandingHelperUtil,
        internal val crossLinkHelper: CrossLinkHelper,
        private val dataStorePrefManager: DataStorePrefManager,
        private val stringResourceProvider: StringResourceProvider,
        private val featureFlagImpl: GrsFeatureFlagImpl,
) : ProductListingUseCase {
    /**
     * Values in the companion object are shared by every instance of this class, not kept per
     * screen.
     */
    companion object {
        private const val TAG = "NativeSearchUseCaseImpl"
        /**
         * RECENTLY_VIEWED_MBOX_ID, NATIVE_SEARCH_UID_SUFFICE and TITLE_RECENTLY_VIEWED_PRODUCTS
         * hold the same strings that handleGrsResponse sends as literal userToken, gid and
         * effectiveSearchTerms for the zero-results page, so changing only one side makes them
         * differ.
         */
        private const val RECENTLY_VIEWED_MBOX_ID = "cs-recently-viewed"
        private const val WAREHOUSE_LOCATIONS = "/warehouse-locations"
        const val NATIVE_SEARCH_UID_SUFFICE = "_native_search"
        const val TITLE_RECENTLY_VIEWED_PRODUCTS = "Recently Viewed Products"

        /**
         * Process-wide flag. It is set true when a load-more request starts and set false when
         * that request's first response arrives, on failure, or after
         * updateSdUiScaffoldContentModel publishes a screen. fetchSearchScreen ignores load-more
         * calls while it is true. As a Compose MutableState, composition that reads it recomposes
         * when it changes.
         */
        val isLoadMoreProcessingState: MutableState<Boolean> = mutableStateOf(false)
        /**
         * The property getter and this function would share the JVM name isLoadMoreProcessingState
         * with the same signature, so JvmName gives the function another JVM name; Kotlin callers
         * still use the same name for both.
         */
        @JvmName("loadMoreProcessingState")
        fun isLoadMoreProcessingState(): MutableState<Boolean> {
            return isLoadMoreProcessingState
        }
}
    override var criteoFilterParameters: CriteoFilterParameters? = null
    override var criteoFilterQueryString: String? = null

    /**
     * Written by fetchSearchPageFromContentStack from the fetched page and read by
     * updateFSAExceptionFlag. Until the first such fetch it is null, which means no keyword counts
     * as an exception.
     */
    private var searchConfig: SearchConfig? = null
    /**
     * Main screen state. It starts as Loading, and writers replace it with Ready, Error or one of
     * the redirect states. Many methods act only while it holds Ready.
     */
    override val searchScreenComponentModelFlow: MutableStateFlow<ProductListingViewModel.UiState> =
            MutableStateFlow(ProductListingViewModel.UiState.Loading)
    /**
     * Separate state for the filter panel, so a filter request can show Loading or an error
     * without replacing the whole screen state.
     */
    override val filterComponentModelFlow: MutableStateFlow<FilterUiState> =
            MutableStateFlow(FilterUiState.Idle)
    /**
     * Performance markers as plain strings: a START value when fetchSearchScreen begins, a START
     * and STOP pair around the recently viewed products load, and a STOP value when
     * handleGrsResponse ends. Because this is a StateFlow, writing the same string twice in a row
     * emits nothing the second time.
     */
    override val performanceStateEventFlow: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Holds the id returned by store.state.addObserver, not a count; removeLoginObserver passes it
     * back to remove that observer.
     */
    private var stateObserverCount = 0
    /**
     * Seeded from the store at construction and kept in sync only after observeLoginState
     * registers its observer. Searches send isLoggedIn as true only when this holds exactly true,
     * so null counts as logged out.
     */
    override val loggedInFlow: MutableStateFlow<Boolean?> =
            MutableStateFlow(store.getState().loginState.isLoggedIn)
    /**
     * The selected sort option. updateSortState rewrites it on each search, and updateSortOption
     * copies it onto every published result container.
     */
    override val sortComponentModelState: MutableState<SortComponentModel> =
            mutableStateOf(sortItemProvider.getSortComponentModel())
    /**
     * Serialises the filtering in removeCriteoAdobeItems when isLongVisitor is false.
     */
    private val mutex = Mutex()
    /**
     * clearDataForNewSearch resets this holder and the three below it to null at the start of each
     * content page fetch.
     */
    private val criteoContentStackSearchResultsFlow:
            MutableStateFlow<ScreenSdUiComponentModel?> =
            MutableStateFlow(null)
    private val criteoSponsoredSearchResultsFlow: MutableStateFlow<InGridSponsoredProductComponentModel?>  =
            MutableStateFlow(null)
    private val criteoSearchConfig: MutableStateFlow<SearchConfig?> =
            MutableStateFlow(null)
    private val searchRuleSdUiComponents: MutableStateFlow<ScreenSdUiComponentModel?> =
            MutableStateFlow(null)

    /**
     * Screen model built from the content page by fetchSearchPageFromContentStack.
     */
    private val searchScreenModel: MutableStateFlow<ScreenModel?> = MutableStateFlow(null)

    /**
     * Category url of the last search that was not a load-more call. An empty value makes
     * fetchMoreNavigationResults page through keyword results; any other value makes it page
     * through category results.
     */
    private val categoryUrlEntry: MutableState<String> = mutableStateOf("")

    /**
     * The three component lists are set to null on the current ScreenModel object before the
     * reference is dropped, so any other holder of that same object also loses them. The
     * sponsored, rule and config holders are reset afterwards.
     */
    internal fun clearDataForNewSearch() {
        searchScreenModel.value?.topComponents = null
        searchScreenModel.value?.ingridComponents = null
        searchScreenModel.value?.bottomComponents = null
        searchScreenModel.value = null

        criteoSponsoredSearchResultsFlow.value = null
        searchRuleSdUiComponents.value = null
        criteoContentStackSearchResultsFlow.value = null
        criteoSearchConfig.value = null
    }

    /**
     * Sends the beacon only when the cookie setting allows personalized advertising; otherwise it
     * returns without a request.
     */
    override suspend fun triggerCriteoBeacon(value: String) {
        if (cookieUtil.isPersonalizedAdvertisingOn()) {
            bffUseCase.triggerCriteoBeacon(value)
        }
    }
    /**
     * Add-to-cart variant with the same consent check. It forwards quantity, product id, name and
     * brand.
     */
    override suspend fun triggerCriteoBeacon(
            quantity: Int,
            productId: String,
            productName: String,
            brand: String
    ) {
        if (cookieUtil.isPersonalizedAdvertisingOn()) {
            bffUseCase.trigerAddToCartCriteoBecon(quantity, productId, productName, brand)
        }
    }
    /**
     * Loads the next page of results and appends it to the Ready screen. narValue goes to the
     * sponsored request as gid; fetchSearchScreen passes the search key here. Each emission first
     * clears the shared load-more flag, so another page can be requested as soon as any response
     * arrives.
     */
    private suspend fun fetchMoreNavigationResults(narValue: String) {
        // Category pages load further results from the category endpoint, plain searches from the search endpoint.
        val searchResultDataResponse =
            if (categoryUrlEntry.value.isNullOrEmpty()) {
                searchUseCase.fetchMoreGrsSearchResults()
            } else {
                searchUseCase.fetchMoreGrsCategorySearchResults()
            }
        // A null flow from the search use case skips everything, including clearing the load-more
        // flag.
        searchResultDataResponse?.collectLatest {
            isLoadMoreProcessingState().value = false
            when (it) {
                is ApiResponse.Failure -> {
                    isLoadMoreProcessingState().value = false
                    logger.error(
                        "NativeSearchUseCaseImpl", "Exception occur in FetchMoreNavigationResults",
                        it.exception
                    )
                    // A failure replaces the whole screen with Error and drops the items already
                    // shown.
                    searchScreenComponentModelFlow.value =
                        ProductListingViewModel.UiState.Error(it.exception)
                }

                is ApiResponse.Success -> {
                    try {
                        val response = it.data
                        var searchItems = it.data?.searchItems
                        // The cast needs the screen to be Ready. Any other state throws
                        // ClassCastException, and the catch below turns that into an Error state.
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
                            // The fetched page adds its own size to the running count, so 24 shown
                            // plus 24 fetched gives a currentResultCount of 48. If any of the four
                            // values above is null, the page is dropped and the screen is left as
                            // it was.
                            val totalSize =
                                resultComponentModel.currentResultCount + response.searchItems.size
                            val searchPresentationData =
                                resultComponentModel.copy(currentResultCount = totalSize)
                            // New items go after the existing ones, so the earlier order is kept.
                            searchItems = searchItemsContainerData + searchItems
                            val searchItemsContainerComponentModel =
                                searchScreenComponentModel.searchItemsContainerComponent?.copy(
                                    searchItems = searchItems,
                                    resultComponentModel = searchPresentationData
                                )

                            phase = phase.copy(
                                searchItemsContainerComponent = searchItemsContainerComponentModel
                            )
                            // The merged list is published before the sponsored request, so the
                            // appended products show without waiting for it.
                            searchScreenComponentModelFlow.value =
                                ProductListingViewModel.UiState.Ready(
                                    searchScreenComponentModel.copy(
                                        searchItemsContainerComponent = phase.searchItemsContainerComponent
                                    )
                                )

                            // The sponsored request gets the updated model and the filter query
                            // stored on the current model, or an empty string if there is none.
                            // Its client info wraps the fetched page, not the merged list.
                            val activeNarList = sdUiUseCase.fetchMoreCriteoResults(
                                phase,
                                effectiveSearchTerms = searchScreenComponentModel.criteoContentModel?.criteoFilterQuery
                                    ?: "",
                                gid = narValue,
                                clientInfo = getSearchClientInfo(response)
                            )

                            // Each emission goes to fetchMoreNavigationResultsUpdate together with
                            // the merged container and the model from before the append.
                            activeNarList.collectLatest {
                                phase.searchItemsContainerComponent?.let { grsModel ->
                                    fetchMoreNavigationResultsUpdate(it, grsModel, searchScreenComponentModel)
                                }
                            }
                        }
                    } catch (exception: Exception) {
                        isLoadMoreProcessingState().value = false
                        logger.error(
                            "NativeSearchUseCaseImpl", "Exception occur in FetchMoreNavigationResults",
                            exception
                        )
                        searchScreenComponentModelFlow.value =
                            ProductListingViewModel.UiState.Error(exception)
                    }
                }
            }
        }
    }
    /**
     * Earlier data is cleared first, so nothing from a previous search remains if the fetch emits
     * nothing. Each emission overwrites the model and the config. A page that is not a
     * ProductListingPageRepoModel yields a null model. The rule entry and the current CDN and
     * brand folder settings go into the mapping.
     */
    private suspend fun fetchSearchPageFromContentStack(entry: RuleEntry) {
        clearDataForNewSearch()
        val dataResponse = contentstackRepository.fetchSearchPage()
        dataResponse.collectLatest { searchPage ->
            val updatedCdnInfo = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
            searchScreenModel.value =
                (searchPage as? ProductListingPageRepoModel)?.mapToScreenModel(entry, updatedCdnInfo, homeRemoteConfigProvider.getBrandFolderConfig())
            searchConfig = searchPage?.searchConfig
        }
    }

    private var pageCount: Int = 1
    private var currentMetaInfo: Any? = null

    /**
     * Picks the search rule for a query from the cached rules. An entry matches when any of its
     * keywords equals the query, ignoring case. With several matches, only the one with
     * rulePriority 1 is returned, or null if none has it. With a single match, that entry is
     * returned. With no match or no cache, the result is null. For example, the query Tv matching
     * rules with priorities 2 and 1 returns the priority 1 rule.
     */
    private suspend fun fetchSearchRuleUid(searchQuery: String): RuleEntry? {
        // The cached value is cast to SearchRulesDto?, so a null cache gives null here and no
        // rule.
        val rulesEntries = searchRulesCache.getCache() as SearchRulesDto?
        val ruleEntryList = rulesEntries?.pageEntries?.filter { entry ->
            entry.searchKeywords.any { it.contentEquals(searchQuery, true) }
        }

        return if (ruleEntryList.isNullOrEmpty().not()) {
            if (ruleEntryList?.size?.let { it > 1 } == true) {
                ruleEntryList?.find { it.rulePriority == 1 }
            } else {
                ruleEntryList?.find {
                    // Nothing much, just returning the first option in the list
                    true
                }
            }
        } else {
            null
        }
    }
    /**
     * Returns the first token of wa- followed by digits from a path that starts with
     * /warehouse-locations, and null otherwise. For /warehouse-locations/wa-123/details that is
     * wa-123. A warehouse path without such a token also gives null.
     */
    private fun fetchWarehouseId(warehousePath: String?): String? {
        return if (warehousePath?.startsWith("/warehouse-locations") == true) {
            Regex("wa-\\d+")
                .find(warehousePath, 0)
                ?.value
        } else {
            null
        }
    }
    /**
     * Each call builds a new client info object around the given container and this use case.
     */
    internal fun getSearchClientInfo(
        component: SearchItemsContainerComponent? = null,
    ): SearchClientInfo = ProductListingSearchClientInfo(component, this)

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
        // Failure shows Error. Success picks one outcome in this order: product page redirect,
        // category landing redirect, warehouse redirect, then either the results or the
        // zero-results page.
        when (response) {
            is ApiResponse.Failure -> {
                searchScreenComponentModelFlow.update {
                    UiState.Error(message = response.exception)
                }
            }

            is ApiResponse.Success -> {
                val searchItemsContainerComponent: SearchItemsContainerComponent? = response.getOrThrow()

                // A direct-load response opens the product page. The id comes from the first item
                // when it is a SearchItemComponentModel, and from the query otherwise. It replaces
                // @@ in the remote url format, so /product/@@.html with id 123 becomes
                // /product/123.html. A missing format gives RedirectToWeb with an empty url.
                if (searchItemsContainerComponent?.loadDetailsPageDirectly == true) {
                    val productId =
                        (searchItemsContainerComponent.searchItems.first() as? SearchItemComponentModel)?.productId
                            ?: query
                    val productDetailPageUrlFormat: String? = homeRemoteConfigProvider.productDetailPageUrlFormat
                    val webUrl = productDetailPageUrlFormat?.replace("@@", productId ?: "")

                    searchScreenComponentModelFlow.update {
                        UiState.RedirectToWeb(webUrl ?: "")
                    }
                } else {
                    val fusionModel: FusionModel? = searchItemsContainerComponent?.fusionModel

                    // A missing fusion model stores exit code -1, which maps to the na string.
                    val exitCode = fusionModel?.exitFusionCode ?: -1
                    updateExitCode(exitCode)

                    val isRedirectToPLP = crossLinkRedirectState is CrossLinkRedirectState.RedirectStateToPLP

                    val isZeroSearchResult = isZeroSearchResult(searchItemsContainerComponent?.searchItems)

                    val morpheusRedirectUrl = fusionModel?.redirect
                    val warehouseId = fetchWarehouseId(morpheusRedirectUrl)

                    // A category landing redirect needs a CLP cross-link state, a non-empty
                    // redirect, no search items, and the helper accepting that redirect. The
                    // state's filters, or an empty map, go with it.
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
                        // A warehouse redirect needs a PLP cross-link state and a redirect that
                        // either yields a warehouse id or contains /warehouse-locations anywhere.
                        // The full redirect is sent, not the id.
                        searchScreenComponentModelFlow.update {
                            UiState.RedirectToWarehouse(morpheusRedirectUrl)
                        }
                    } else if (!isZeroSearchResult) {
                        // The current filter groups become the sponsored filter string. If that
                        // string is non-empty and a scaffold model was given, the sponsored
                        // results request runs; otherwise the search page request runs with the
                        // rule entry.
                        val criteoFilterForGrs =
                            createCriteoFilterForGrs(filterGroupComponentModel?.filterGroupComponentModel)

                        Log.d(
                            featureFlagImpl.getSearchProvider(),
                            "isNewSearch: $isNewSearch criteoFilterQuery:$criteoFilterForGrs " +
                                "searchScreenComponentModelFlow: ${searchScreenComponentModelFlow.value}",
                        )

                        if (!criteoFilterForGrs.isNullOrEmpty() && sdUiModel != null) {
                            sdUiUseCase.fetchCriteoResults(
                                model = sdUiModel,
                                effectiveSearchTerms = query,
                                gid = criteoFilterForGrs,
                                clientInfo = getSearchClientInfo(searchItemsContainerComponent),
                            ).collectLatest { sdUiModel ->
                                val productLandingScaffoldContentModel =
                                    sdUiModel as? ProductLandingScaffoldContentModel ?: ProductLandingScaffoldContentModel()
                                // Both branches end the same way. An emission that is not a
                                // scaffold is replaced by an empty scaffold.
                                // updateSdUiScaffoldContentModel gets categoryUrl in its
                                // currentRegion slot, which becomes the web fallback url, and the
                                // filter string in its currentLocale slot. A null callback becomes
                                // a no-op and a null map becomes a new empty map.
                                updateSdUiScaffoldContentModel(
                                    searchItemsContainerComponent,
                                    categoryUrl,
                                    criteoFilterForGrs,
                                    fetchLocalizedStrings ?: {},
                                    stringsMap ?: androidx.compose.runtime.mutableStateMapOf(),
                                    productLandingScaffoldContentModel,
                                )
                            }
                        } else {
                            sdUiUseCase.fetchSearchPage(
                                clientInfo = getSearchClientInfo(searchItemsContainerComponent),
                                ruleEntry = criteoToken,
                                keyword = query ?: "",
                                activeFilter = criteoFilterForGrs,
                            ).collectLatest { sdUiModel ->
                                val productLandingScaffoldContentModel =
                                    sdUiModel as? ProductLandingScaffoldContentModel ?: ProductLandingScaffoldContentModel()
                                // Same handling as the sponsored branch above, for the search page
                                // request.
                                updateSdUiScaffoldContentModel(
                                    searchItemsContainerComponent,
                                    categoryUrl,
                                    criteoFilterForGrs,
                                    fetchLocalizedStrings ?: {},
                                    stringsMap ?: androidx.compose.runtime.mutableStateMapOf(),
                                    productLandingScaffoldContentModel,
                                )
                            }
                        }
                    } else {
                        // zero search result case
                        performanceStateEventFlow.value =
                            "START_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD"
                        // The zero-results screen starts from an empty container that keeps only
                        // the attribution token and experiment info of the response.
                        val productLandingScaffoldContentModel = ProductLandingScaffoldContentModel()

                        productLandingScaffoldContentModel.searchItemsContainerComponent = SearchItemsContainerComponent(
                            listOf(),
                            FilterComponentModel(),
                            SortComponentModel(),
                            SearchResultComponentModel(),
                            FusionModel(),
                            attributionToken = searchItemsContainerComponent?.attributionToken,
                            experimentInfo = searchItemsContainerComponent?.experimentInfo,
                        )

                        // Consent is read once and sent along with the request.
                        val isPersonalizedAdvertisingOn = cookieUtil.isPersonalizedAdvertisingOn()

                        // A null flow leaves the screen in its current state. The query goes as
                        // pageType.
                        sdUiUseCase.fetchPlPZeroResultsScaffolding(
                            model = productLandingScaffoldContentModel,
                            userToken = "cs-recently-viewed",
                            effectiveSearchTerms = "Recently Viewed Products",
                            gid = "_native_search",
                            isCriteoBeaconEnabled = isPersonalizedAdvertisingOn,
                            pageType = query.orEmpty(),
                        )?.collectLatest { sdUiModel ->
                            performanceStateEventFlow.value =
                                "STOP_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD"
                            // A null emission shows Error with a new APICallException. Any other
                            // value must be a ProductLandingScaffoldContentModel, or the as cast
                            // throws.
                            if (sdUiModel == null) {
                                searchScreenComponentModelFlow.value = UiState.Error(
                                    message = APICallException(),
                                )
                            } else {
                                searchScreenComponentModelFlow.update {
                                    UiState.Ready(
                                        searchScreenComponentModel = sdUiModel as ProductLandingScaffoldContentModel,
                                    )
                                }
                            }
                        }
                    }
                }
            }

            else -> {}
        }
        // Runs after every branch, including Failure and the redirects, and only once all
        // collection above has ended, because collectLatest returns only when its flow completes.
        performanceStateEventFlow.value = "STOP_NATIVE_UI_SEARCH_PAGE_FULL_LOAD"
    }
    /**
     * Keeps the filter groups but clears the result count and marks the model to sync with default
     * filters. A container without a filter model gets a default FilterComponentModel, and a
     * missing container stays missing.
     */
    private fun resetToDefaultFilters(existedData: ProductLandingScaffoldContentModel): ProductLandingScaffoldContentModel {
        Log.e("PLP", "resetToDefaultFilters.........")
        return existedData.copy(
            searchItemsContainerComponent = existedData.searchItemsContainerComponent?.copy(
                filterComponentModel = existedData.searchItemsContainerComponent?.filterComponentModel?.copy(
                    numOfResultsFound = null,
                    syncWithDefaultFilters = true
                ) ?: FilterComponentModel(),
            )
        )
    }

    /**
     * This function updates the filter data by copying the necessary information from the filterData and updating the existed SearchItemsContainerComponent object with the copied filterComponentData using the copy() method.
     * The mapExpandedState() function is also used to update the filterComponentData based on the previously expanded and selected filters.
     */
    private fun updateFilters(
        existedData: ProductLandingScaffoldContentModel,
        filterData: FilterComponentModel
    ): ProductLandingScaffoldContentModel {
        // syncWithDefaultFilters is set when the response brings no filter groups, whether null or
        // empty. The new groups are changed in place to restore the expanded and selected flags
        // from the current temporary groups.
        return existedData.copy(
            searchItemsContainerComponent = existedData.searchItemsContainerComponent?.copy(
                filterComponentModel = existedData.searchItemsContainerComponent?.filterComponentModel?.copy(
                    filterGroupComponentModel = filterData.filterGroupComponentModel.mapExpandedState(
                        existedData.searchItemsContainerComponent?.filterComponentModel
                    ),
                    numOfResultsFound = filterData.numOfResultsFound,
                    syncWithDefaultFilters = filterData.filterGroupComponentModel.isNullOrEmpty()
                ) ?: FilterComponentModel(),
            )
        )
    }
    private fun updateProductLandingUiState(state: ProductListingViewModel.UiState) {
        searchScreenComponentModelFlow.update { state }
    }

    /**
     * Stores the text for the exit code in the data store as the response header type, for example
     * the corrected results text for code 2.
     */
    private suspend fun updateExitCode(exitCode: Int) {
        dataStorePrefManager.setResponseHeaderType(
            mapExitCodeToString(exitCode)
        )
    }
    /**
     * This function checks if the fetchSearchPage function should be executed based on whether the clpFilters and searchKeyword are null or not,
     * and if the refreshScreenData parameter is true or the clearFilters flag is not true.
     */
    private fun shouldFetchSearchPage(
        refreshScreenData: Boolean,
        clpFilters: List<String>?,
        searchKeyword: String?,
        clearFilters: Boolean
    ) = if (refreshScreenData.not() && ((clpFilters == null && searchKeyword == null) || clearFilters)) {
        // Returns false only when refreshScreenData is false and either both lists are null or
        // clearFilters is true. So (false, null, null, false) gives false, and any call with
        // refreshScreenData true gives true. fetchSearchScreen passes sortQuery as searchKeyword
        // and isLoadMore as clearFilters.
        false
    } else {
        true
    }

    /**
     * function updateFSAExceptionFlag is checking if the given searchKeyword (the method parameter)
     * is present in the list of searchKeywords, which is extracted from the searchConfig?.fsaSearchKeywords?.searchKeywords variable.
     * If the searchKeyword is present in the list, then the function will return true, else it will return false.
     * The function also stores the FSA/CHDI exception response in dataStorePrefManager ("1" or "0") based on whether searchKeyword
     * is present in the list or not.
     */
    private suspend fun updateFSAExceptionFlag(searchKeyword: String): Boolean {
        // contains gives null when the config or its keyword list is missing; the store then gets
        // 0 and the result is false. The match is exact and case sensitive.
        val isFsaException =
            searchConfig?.fsaSearchKeywords?.searchKeywords?.contains(searchKeyword).also {
                dataStorePrefManager.setFsaChdiExceptionResponse(
                    if (it == true) "1" else "0"
                )
            } ?: false
        return isFsaException
    }

    /**
     * function mapExitCodeToString returns the string representation of an integer exit code which represents a particular type of search result.
     * The function uses a when statement to match the exit code to corresponding string representations and returns them. If the exit code does not match any of the defined options, the function returns a string representation for "na" (not available).
     */
    private fun mapExitCodeToString(exitCode: Int) = when (exitCode) {
        // Exit codes 1 to 6 each have their own string. The -1 used when there is no fusion model,
        // and every other value, fall to na.
        1 -> {
            stringResourceProvider.getString(R.string.expected_search_results)
        }

        2 -> {
            stringResourceProvider.getString(R.string.corrected_search_results)
        }

        3 -> {
            stringResourceProvider.getString(R.string.semantic_search_results)
        }

        4 -> {
            stringResourceProvider.getString(R.string.loosened_search_results)
        }

        5 -> {
            stringResourceProvider.getString(R.string.redirected_search_results)
        }

        6 -> {
            stringResourceProvider.getString(R.string.zero_search_results)
        }

        else -> {
            stringResourceProvider.getString(R.string.na)
        }
    }

    /**
     * True when any of the top, in-grid or bottom component lists, or the search items, has at
     * least one entry.
     */
    private fun hasContent(productLandingScaffoldContentModel: ProductLandingScaffoldContentModel): Boolean {
        return productLandingScaffoldContentModel.productLandingSduiComponentModel?.bottomComponents.isNullOrEmpty().not() ||
                productLandingScaffoldContentModel.productLandingSduiComponentModel?.ingridComponents.isNullOrEmpty().not() ||
                productLandingScaffoldContentModel.productLandingSduiComponentModel?.topComponents.isNullOrEmpty().not() ||
                (productLandingScaffoldContentModel.searchItemsContainerComponent?.searchItems.isNullOrEmpty().not())
    }

    /**
     * Gives every search item its 1-based position in the list.
     */
    private fun insertIndexToSearchList(
        searchItemsContainerComponent: SearchItemsContainerComponent?
    ): SearchItemsContainerComponent? {
        // mapIndexed returns the same item objects, so the index is written onto the existing
        // items and every list holding them sees it. Items of other types keep their own values
        // but still take a position, so a banner in position 2 makes the next product's index 3. A
        // null container gives null.
        val searchItems = searchItemsContainerComponent?.searchItems?.mapIndexed { index, item ->
            if (item is SearchItemComponentModel) {
                item.index = index + 1
            }
            item
        }?.toList() ?: emptyList()
        return searchItemsContainerComponent?.copy(searchItems = searchItems)
    }

    /**
     * Redirects to the web page when there is neither content nor search items to show,
     * otherwise emits the ready state with the given search items.
     */
    private fun invalidateProductLandingStatus(
        productLandingScaffoldContentModel: ProductLandingScaffoldContentModel,
        searchItemsContainerComponent: SearchItemsContainerComponent? = null,
        onContentReady: () -> Unit,
        searchParams: SnapshotStateMap<String, String>,
        fallbackUrl: String?
    ) {
        // Redirects only when the scaffold has no content and the passed items are empty as well.
        // The redirect url is fallbackUrl, or an empty string if it is null.
        val state: ProductListingViewModel.UiState =
            if (!hasContent(productLandingScaffoldContentModel) && searchItemsContainerComponent?.searchItems.isNullOrEmpty()) {
                ProductListingViewModel.UiState.RedirectToWeb(fallbackUrl.orEmpty())
            } else {
                // onContentReady runs only on this branch, before the state is published. The
                // passed container replaces the scaffold's own, and the user locale is attached.
                val userLocale = localeUtil.getUserLocale()
                onContentReady()
                ProductListingViewModel.UiState.Ready(
                    productLandingScaffoldContentModel.copy(
                        productLandingSduiComponentModel = productLandingScaffoldContentModel.productLandingSduiComponentModel,
                        searchItemsContainerComponent = searchItemsContainerComponent,
                        useLocale = userLocale
                    )
                )
            }
        updateProductLandingUiState(state)
    }
    private fun isRedirectToNativeCategoryLanding(
        fusionModel: FusionModel?,
        searchItems: List<ScreenComponentModel>?
    ): Boolean {
        // All three must hold: a non-empty redirect, no search items, and the helper accepting the
        // redirect. A null fusion model gives false.
        return !fusionModel?.redirect.isNullOrEmpty() &&
                searchItems.isNullOrEmpty() &&
                nativeCategoryLandingHelperUtil.canNavigateToClp(fusionModel?.redirect.orEmpty())
    }
    private fun isZeroSearchResult(searchItems: List<ScreenComponentModel>?): Boolean {
        return searchItems.isNullOrEmpty()
    }

    /**
     * Restores the expanded state of each filter group from the matching temporary group,
     * and the selected state of the items of every expanded group.
     */
    private fun List<FilterGroupComponentModel>?.mapExpandedState(
        filterComponentModel: FilterComponentModel?
    ): List<FilterGroupComponentModel>? {
        // Groups are changed in place and the same list is returned. Each group takes its expanded
        // flag from the temporary group with the same label, and a group without a match is
        // collapsed. When labels repeat, the last temporary group wins.
        if (this == null) return null
        val previousGroups = filterComponentModel?.tempFilterGroupComponentModel
            ?.associateBy { it.groupLabel } ?: emptyMap()
        forEach { group ->
            val previousGroup = previousGroups[group.groupLabel]
            group.isExpanded = previousGroup?.isExpanded ?: false
            // Selections are restored only inside groups that end up expanded; a collapsed group
            // keeps the selection the response brought.
            if (group.isExpanded) {
                group.filterItemComponentModel?.mapSelectedState(previousGroup?.filterItemComponentModel)
            }
        }
        return this
    }

    /**
     * An item stays expanded when it was selected before or one of its sub categories is selected or expanded;
     * items without sub categories keep their previous selection.
     */
    private fun List<FilterItemComponentModel>?.mapSelectedState(
        previousItems: List<FilterItemComponentModel>?
    ): List<FilterItemComponentModel>? {
        // Items are matched by label and changed in place. Items with no previous match are left
        // as they are.
        if (this == null) return null
        val previousByLabel = previousItems?.associateBy { it.label } ?: emptyMap()
        // An item is expanded when its previous copy was selected or when any of the new item's
        // own sub categories is selected or expanded.
        forEach { item ->
            previousByLabel[item.label]?.let { previousItem ->
                item.isExpanded = previousItem.isSelected ||
                        item.subCategoryList?.any { it.isSelected || it.isExpanded } == true
                // Selection is copied only when the sub category list exists and is empty; a null
                // list leaves the new item's selection unchanged.
                if (item.subCategoryList?.isEmpty() == true) {
                    item.isSelected = previousItem.isSelected
                }
            }
        }
        return this
    }

    /**
     * Returns the last path segment of an ".html" url without its extension, or an empty string.
     */
    private fun mapToParam(url: String): String {
        // A url without .html gives an empty string, which fetchSearchScreen treats as a keyword
        // search. A path like /c/tv-stands.html gives tv-stands.
        if (!url.contains(".html")) return ""
        return Uri.parse(url).lastPathSegment?.substringBefore(".html") ?: ""
    }
    private suspend fun updateScaffoldModel(){
        // Does nothing unless the screen is Ready. Otherwise it reapplies updateListItems to the
        // server-driven components using the current advertising consent. fetchSearchScreen calls
        // it last, after all collection has ended.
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
        // Cached row heights are cleared first, so no height from earlier results carries over.
        maxHeightRowUtil.clearMaxRowHeight()
        // Search results are merged first, with the scaffold copied to carry the raw response. The
        // current sort model is then set on the merged container.
        val searchItemsContainerComponent = updateSortOption(
            updateSearchResults(
                searchResponse,
                updatedProductListingScaffoldContentModel.copy(searchItemsContainerComponent = searchResponse)
            )
        )

        // criteoContentModel is copied, so the published scaffold holds a new instance of it.
        val updatedContentModel = updatedProductListingScaffoldContentModel.copy(
            criteoContentModel = updatedProductListingScaffoldContentModel.criteoContentModel?.copy()
        )

        // fallbackUrl receives currentRegion, and onContentReady receives
        // onDisplayEmptySearchResult.
        invalidateProductLandingStatus(
            updatedContentModel,
            searchItemsContainerComponent,
            onDisplayEmptySearchResult,
            productLandingContentstackData,
            currentRegion
        )

        // Clears the shared load-more flag after every publish, including the redirect case.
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
    ): SearchItemsContainerComponent? {
        // Three merges run in order: sponsored products, then banners, then server-driven
        // components. Each one gets a scaffold copy carrying the container from the step before,
        // so later merges see the entries inserted earlier. A null response skips only the first
        // merge; the later ones receive null.
        var searchItemsContainerComponent = searchResponse?.let {
            sdUiUseCase.mergeInGidCriteoProductsWithSearchList(
                productLandingScaffoldContentModel,
                searchResponse,
                searchClientInfo,
                loadMore
            )
        }

        searchItemsContainerComponent = sdUiUseCase.mergeInGidCriteoBannersWithSearchList(
            productLandingScaffoldContentModel.copy(searchItemsContainerComponent = searchItemsContainerComponent),
            searchItemsContainerComponent,
            searchClientInfo,
            loadMore
        )

        searchItemsContainerComponent = sdUiUseCase.mergeSduiComponentsWithSearchList(
            productLandingScaffoldContentModel.copy(searchItemsContainerComponent = searchItemsContainerComponent),
            searchItemsContainerComponent,
            searchClientInfo,
            loadMore
        )

        // Positions are assigned last, so they count every inserted entry.
        return insertIndexToSearchList(searchItemsContainerComponent)
    }
    internal fun updateSortOption(searchResponse: SearchItemsContainerComponent?): SearchItemsContainerComponent? {
        // Writes the current sort model onto the given container in place and returns that same
        // object; null stays null.
        return searchResponse?.also {
            searchResponse.sortComponentModel = sortComponentModelState.value
        }
    }
    private fun updateSortState(productSortKey: String?) {
        // A null key means Best Match. The index found for the key is clamped to the list's range,
        // so with five options 7 becomes 4 and -1 becomes 0. Exactly one option is then marked
        // selected, and its resource id becomes sortName.
        val currentSortComponentModel = sortComponentModelState.value
        val selectedSortKey = productSortKey ?: "Best Match"

        val selectedIndex = currentSortComponentModel.getIndexBasedOnKeyGRS(
            selectedSortKey
        ).coerceIn(currentSortComponentModel.sortList.indices)

        sortComponentModelState.value = currentSortComponentModel.copy(
            sortName = currentSortComponentModel.sortList
                .getOrNull(selectedIndex)?.sortItemResId ?: "",
            sortList = currentSortComponentModel.sortList.mapIndexed { index, sortItem ->
                sortItem.copy(isSelected = index == selectedIndex)
            },
            selectedSortIndex = selectedIndex
        )
    }

    /**
     * Invalidates the search page cache, then clears the content cache and the bff cache, in that
     * order.
     */
    override suspend fun clearCache() {
        searchPageCache.invalidate()
        contentstackRepository.clearCache()
        bffUseCase.clearCache()
    }
    override suspend fun fetchNavigationFilterResults(
        selectedFilters: List<FilterGroupComponentModel>,
    ) {
        // Returns at once unless the screen is Ready, and leaves the filter state untouched.
        val currentState = searchScreenComponentModelFlow.value
        if (currentState !is ProductListingViewModel.UiState.Ready) return

        // Update UI state to reflect loading status
        filterComponentModelFlow.value = FilterUiState.Loading

        // A null flow leaves the filter state at Loading. So does a success whose response has no
        // filter model.
        searchUseCase.fetchNavigationFiltersResults(selectedFilters)
            ?.collectLatest { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        val searchResponse = response.getOrThrow()
                        searchResponse?.filterComponentModel?.let { filterModel ->
                            val value = searchScreenComponentModelFlow.value

                            // The state is read again because it may have changed while the
                            // request ran. If it is no longer Ready, the filter panel gets an
                            // Error and the screen is left as it is.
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
    override suspend fun fetchSearchScreen(
        searchKey: String?,
        previousSelectedFilter: FilterComponentModel?,
        filterQuery: List<String>?,
        refreshData: Boolean,
        sortQuery: String?,
        categoryUrl: String?,
        criteoCategoryFilter: String,
        criteoOtherFiltersQuery: String?,
        sortComponentModel: SortComponentModel,
        isLoadMore: Boolean,
        shouldAddToSearchHistory: Boolean,
        isCrossLinkSearch: Boolean,
        stringsMap: SnapshotStateMap<String, String>,
        fetchLocalizedStrings: () -> Unit,
        isNewSearch: Boolean,
        categoryHierarchy: String?,
    ) {

        val searchScreenModel =
            if (!isNewSearch) {
                (searchScreenComponentModelFlow.value as? UiState.Ready)?.searchScreenComponentModel
            } else {
                null
            }

        logger.debug(
            "NativeSearchUseCaseImpl",
            "---UseCase-fetchSearchResult---"
        )
        logger.debug(
            "NativeSearchUseCaseImpl",
            "searchKey-> $searchKey"
        )
        logger.debug(
            "NativeSearchUseCaseImpl",
            "filterQuery-> $filterQuery"
        )
        logger.debug(
            "NativeSearchUseCaseImpl",
            "sortQuery-> $sortQuery"
        )
        logger.debug(
            "NativeSearchUseCaseImpl",
            "categoryUrl-> $categoryUrl"
        )
        logger.debug(
            "NativeSearchUseCaseImpl",
            "isCrossLinkSearch-> $isCrossLinkSearch"
        )

        // Marks the start of a full load; handleGrsResponse emits
        // STOP_NATIVE_UI_SEARCH_PAGE_FULL_LOAD.
        performanceStateEventFlow.value = "START_NATIVE_UI_SEARCH_PAGE_FULL_LOAD"

        // The incoming sort query is mapped to the search sort key once. It is used for the sort
        // state and, after validation, for the request.
        val mappedSortQuery = mapToGrsSortQuery(sortQuery)
        updateSortState(mappedSortQuery)

        // The rule entry is looked up on every call, load-more included, and passed on to the
        // response handler.
        val ruleEntry = fetchSearchRuleUid(searchKey.orEmpty())
        // contentstack : begin
        if (shouldFetchSearchPage(refreshData, filterQuery, sortQuery, isLoadMore)) {
            // The screen shows Loading unless refreshData is false and either filterQuery and
            // sortQuery are both null or this is a load-more call. The content page is fetched
            // only when refreshData is set and a rule matched.
            searchScreenComponentModelFlow.value = UiState.Loading
            if (refreshData) {
                ruleEntry?.let { fetchSearchPageFromContentStack(it) }
            }
        }
        // contentstack : end

        // Start pagination only when no other load-more call is processing
        if (isLoadMore && !isLoadMoreProcessingState.value) {
            isLoadMoreProcessingState.value = true
            // Pagination uses categoryUrlEntry as the previous full search left it, because this
            // path returns before that value is updated.
            fetchMoreNavigationResults(searchKey ?: "")
            return
        }
        // A load-more call that arrives while another one is processing is ignored.
        if (isLoadMore) return

        // Set before the search, so later load-more calls page through the same kind of endpoint.
        categoryUrlEntry.value = categoryUrl.orEmpty()

        // Also stores the 1 or 0 exception flag for this keyword in the data store.
        val isFsaExceptionApplied = updateFSAExceptionFlag(searchKey.orEmpty())

        val mappedCategoryUrl = categoryUrl?.let { mapToParam(categoryUrl) }

        // An empty mapped url, which comes from a null url or one without .html, runs a keyword
        // search. Otherwise the category page is loaded first and the category search is built
        // from it.
        if (mappedCategoryUrl.isNullOrEmpty()) {
            val fetchGrsSearchResultsFlow = searchUseCase.fetchGrsSearchResults(
                searchTerm = searchKey ?: "",
                sortType = filterValidSortQuery(mappedSortQuery),
                appliedFiltersList = filterQuery,
                isLoggedIn = loggedInFlow.value == true,
                storeId = null
            )
            // Errors thrown by the flow go to fetchSearchScreenSearchError and end collection.
            // Each result goes to fetchSearchScreenResponseHandler together with the Ready model
            // that is current when it arrives.
            fetchGrsSearchResultsFlow
                ?.catch { error ->
                    logger.debug(
                        "NativeSearchUseCaseImpl",
                        "fetchSearchScreen error for $searchKey: ${error.message}"
                    )
                    fetchSearchScreenSearchError(error, searchKey)
                }
                ?.collectLatest { searchResult ->
                    fetchSearchScreenResponseHandler(
                        response = searchResult,
                        previousSelectedFilter = previousSelectedFilter,
                        filterQuery = filterQuery,
                        refreshData = refreshData,
                        sortQuery = sortQuery,
                        categoryUrl = categoryUrl,
                        criteoCategoryFilter = criteoCategoryFilter,
                        criteoOtherFiltersQuery = criteoOtherFiltersQuery,
                        sortComponentModel = sortComponentModel,
                        isLoadMore = isLoadMore,
                        shouldAddToSearchHistory = shouldAddToSearchHistory,
                        isCrossLinkSearch = isCrossLinkSearch,
                        localizedStringsMap = stringsMap,
                        fetchLocalizedStrings = fetchLocalizedStrings,
                        isNewSearch = isNewSearch,
                        categoryHierarchy = categoryHierarchy,
                        searchKey = searchKey,
                        currentPlpScaffoldModel = (searchScreenComponentModelFlow.value as? UiState.Ready)?.searchScreenComponentModel,
                        ruleEntry = ruleEntry,
                    )
                }

        } else {
            val categoryLandingModelFlow = sdUiUseCase.fetchContentStackPageRepoModel(
                mappedCategoryUrl
            )
            // A failed category page response is replaced by an empty
            // CategoryLandingPageRepoModel, so the category search still runs, with an empty
            // refinement and no excluded filters. Page models of any other type do nothing.
            categoryLandingModelFlow
                .catch { error ->
                    logger.debug(
                        "NativeSearchUseCaseImpl",
                        "fetchSearchScreen error for $searchKey ($categoryUrl): ${error.message}"
                    )
                    fetchSearchScreenCategoryError(error, categoryUrl.orEmpty(), searchKey.orEmpty())
                }
                .collectLatest { searchLandingModel ->

                    val model = if (searchLandingModel is ApiResponse.Success) {
                        searchLandingModel.getOrThrow()
                    } else {
                        CategoryLandingPageRepoModel()
                    }

                    when (model) {
                        is CategoryLandingPageRepoModel -> {
                            val categoryDetails =
                                model.categoryDetails
                            val searchKeyword = categoryDetails?.categoryId ?: ""

                            // The category title, when it is a String, is excluded as a filter and
                            // also sent as the refinement.
                            val searchCategories =
                                when (val category = categoryDetails?.categoryTitle) {
                                    is String -> listOf(category)
                                    else -> null
                                }

                            // The category id sent is the .html segment of the url, not
                            // categoryDetails.categoryId.
                            val mappedCategoryUrl = mapToParam(categoryUrl.orEmpty())

                            val categoryTitle = categoryDetails?.categoryTitle ?: ""

                            val fetchGrsCategorySearchResultsFlow = searchUseCase.fetchGrsCategorySearchResults(
                                categoryId = mappedCategoryUrl,
                                excludeFilters = searchCategories,
                                sortType = filterValidSortQuery(mappedSortQuery),
                                appliedFiltersList = filterQuery,
                                storeId = null,
                                refinement = categoryTitle,
                                isLoggedIn = loggedInFlow.value == true,
                                preLoad = false
                            )
                            fetchGrsCategorySearchResultsFlow
                                ?.catch { error ->
                                    logger.debug(
                                        "NativeSearchUseCaseImpl",
                                        "fetchSearchScreen category error for $searchKey ($categoryUrl): ${error.message}"
                                    )
                                    fetchSearchScreenKeywordError(error, searchKey.orEmpty(), categoryUrl.orEmpty())
                                }
                                ?.collectLatest { categorySearchFlow ->
                                    fetchSearchScreenResponseHandler(
                                        response = categorySearchFlow,
                                        previousSelectedFilter = previousSelectedFilter,
                                        filterQuery = filterQuery,
                                        refreshData = refreshData,
                                        sortQuery = sortQuery,
                                        categoryUrl = categoryUrl,
                                        criteoCategoryFilter = criteoCategoryFilter,
                                        criteoOtherFiltersQuery = criteoOtherFiltersQuery,
                                        sortComponentModel = sortComponentModel,
                                        isLoadMore = isLoadMore,
                                        shouldAddToSearchHistory = shouldAddToSearchHistory,
                                        isCrossLinkSearch = isCrossLinkSearch,
                                        localizedStringsMap = stringsMap,
                                        fetchLocalizedStrings = fetchLocalizedStrings,
                                        isNewSearch = isNewSearch,
                                        categoryHierarchy = categoryHierarchy,
                                        searchKey = searchKey,
                                        currentPlpScaffoldModel = (searchScreenComponentModelFlow.value as? UiState.Ready)?.searchScreenComponentModel,
                                        ruleEntry = ruleEntry,
                                    )
                                }
                        }
                    }
                }
        }
        // Runs only after all collection above has ended, because collectLatest suspends until its
        // flow completes. It does nothing unless the screen is Ready.
        updateScaffoldModel()
    }
    val facetQueryParameters: MutableStateFlow<Map<String, String>?> = MutableStateFlow(null)
    val isInitialSearchParams: MutableStateFlow<Boolean> = MutableStateFlow(true)
    /**
     * Both values are read from the search use case on every access; nothing is cached here.
     */
    override val currentOffset: Int
        get() = searchUseCase.getCalculatedOffset()
    override val currentPageNumber: Int
        get() = searchUseCase.getCurrentPageNumber()
    val showUncategorizedProducts: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override suspend fun forceUpdateSearchScreen(isLongVisitor: Boolean) {
        val currentState = searchScreenComponentModelFlow.value
        // Criteo items are only refreshed while personalized advertising is off
        if (currentState is UiState.Ready && !cookieUtil.isPersonalizedAdvertisingOn()) {
            // The new state is built from the state read at the start, not from the value passed
            // to update. Only SearchItemComponentModel entries are kept, so other component types
            // in the list are dropped. removeCriteoAdobeItems then filters the rest by visitor
            // type.
            searchScreenComponentModelFlow.update { state ->
                val currentRawProductItems = currentState.searchScreenComponentModel
                val updatedProductLandingSduiComponentModel =
                    currentRawProductItems.productLandingSduiComponentModel.updateListItems(isLongVisitor)
                val updatedSearchItemsContainerComponent =
                    currentRawProductItems.searchItemsContainerComponent?.run {
                        val searchItemsList =
                            currentRawProductItems.searchItemsContainerComponent?.searchItems?.filterIsInstance<SearchItemComponentModel>()
                                ?.toMutableList()
                        copy(searchItems = removeCriteoAdobeItems(isLongVisitor, searchItemsList) ?: emptyList())
                    }

                UiState.Ready(
                    currentRawProductItems.copy(
                        productLandingSduiComponentModel = updatedProductLandingSduiComponentModel,
                        searchItemsContainerComponent = updatedSearchItemsContainerComponent
                    )
                )
            }
        }
    }
    /**
     * Delegates the conversion of the filter map to the search use case.
     */
    override suspend fun mapGrsFiltersToList(grsFilters: Map<String, String>?): List<String>? =
        searchUseCase.mapGrsFiltersToList(grsFilters)

    /**
     * Adds a global app state observer that tracks login state changes.
     */
    override suspend fun observeLoginState() {
        // The id returned by addObserver is stored for removeLoginObserver, so calling this twice
        // overwrites the first id. The observer writes loggedInFlow only when the login value
        // differs from it.
        stateObserverCount = store.state.addObserver {
            if (loggedInFlow.value != store.state.loginState.isLoggedIn) {
                loggedInFlow.value = store.state.loginState.isLoggedIn
            }
        }
    }

    override suspend fun removeCriteoAdobeItems(
        isLongVisitor: Boolean,
        searchItems: List<SearchItemComponentModel>?
    ): List<SearchItemComponentModel> =
        if (isLongVisitor.not()) mutex.withLock {
            // Null input gives an empty list. When isLongVisitor is false, items of both
            // ItemType.CRITEO_BANNER and ItemType.CRITEO_PRODUCT are removed while holding the
            // mutex; otherwise the list is returned unchanged.
            searchItems?.filter { it.itemType != ItemType.CRITEO_BANNER && it.itemType != ItemType.CRITEO_PRODUCT }.orEmpty()
        } else {
            searchItems.orEmpty()
        }
    override fun removeLoginObserver() {
        // Must follow observeLoginState; it removes the observer whose id was stored last.
        store.state.removeObserver(stateObserverCount)
    }

    /**
     * Resets the current search params in the repository.
     */
    override fun resetCurrentSearchParams() {
        repository.resetCurrentSearchParams()
    }
    override suspend fun resetTemporaryFilters() {
        // Only a Ready screen is reset. The filter groups stay, while the result count is cleared
        // and syncing with default filters is requested.
        if (searchScreenComponentModelFlow.value is UiState.Ready) {
            searchScreenComponentModelFlow.update { state ->
                UiState.Ready(
                    searchScreenComponentModel =
                    resetToDefaultFilters((state as UiState.Ready).searchScreenComponentModel)
                )
            }
        }
    }
}
