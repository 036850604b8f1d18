/*
 * Builds and holds the state of a category landing screen by combining a server-driven page model
 * with navigation search results. fetchNavigationResults follows the current page id, loads the
 * page model, decides with canMakeLWCall whether to run the search, and passes both to
 * fetchSdUiScaffoldContentModel. That method merges search items, banners and components through
 * SdUiUseCase, adds sort and filter state, and hands the result to
 * invalidateCategoryLandingStatus, which publishes Ready or RedirectToWeb. Paging, filter requests
 * and cart and heart updates read the current Ready value of categoryLandingUiState and publish an
 * altered copy, so they act only once a Ready state exists. The flag isFiltersApplied is set by
 * fetchNavigationResults and cleared by fetchNavigationFilterResults, and it decides how the next
 * scaffold build treats tempCategoryFilterUiState.
 */
package com.eldalix.app.nativecategorylanding.domain.usecase

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featuresearch.domain.usecase.NavigationLucidworksUseCase
import com.eldalix.app.nativecategorylanding.R
import com.eldalix.app.nativecategorylanding.data.CategoryLandingSortItemProvider
import com.eldalix.app.nativecategorylanding.presentation.ui.NativeCategoryLandingViewModel
import com.eldalix.app.nativecategorylanding.util.CategoryLandingMaxHeightRowUtil
import com.eldalix.app.sdui.announcementbanner.mapper.mapToAnnouncementBannerComponentModel
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache
import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryLandingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.addToCart.ProductUIState
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.setHeartState
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.updateCartData
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.categorylanding.updateFilters
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.buildCriteoCategoryFilterQuery
import com.eldalix.app.sdui.presentation.model.filterComponent.buildCriteoFilterQuery
import com.eldalix.app.sdui.presentation.model.filterComponent.computeSelectedFiltersCount
import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.login.LoginState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.util.StringResourceProvider
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Implements NativeCategoryLandingUseCase over injected search, page-layout, preference and string
 * sources. All screen state lives in the flows and Compose states declared below, so calls on the
 * same instance share that data.
 */
@Suppress("TooManyFunctions")
class NativeCategoryLandingUseCaseImpl @Inject constructor(
    categoryLandingSortItemProvider: CategoryLandingSortItemProvider,
    val store: Store<GlobalAppState>,
    private val localeUtil: LocaleUtil,
    private val sdUiUseCase: SdUiUseCase,
    private val stringResourceProvider: StringResourceProvider,
    private val remoteStrings: RemoteStrings,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val announcementBannerCache: AnnouncementBannerCache,
    internal val navigationLucidworksUseCase: NavigationLucidworksUseCase,
    internal val logger: Logger,
    private val dataStorePrefManager: DataStorePrefManager,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    internal val maxHeightRowUtil: CategoryLandingMaxHeightRowUtil
) : NativeCategoryLandingUseCase {
    /**
     * Set by fetchNavigationResults from whether a filter query was given, and cleared by
     * fetchNavigationFilterResults. fetchSdUiScaffoldContentModel reads it to decide whether the
     * pending filter state is merged into new results, so the order of those calls changes the
     * outcome.
     */
    private var isFiltersApplied = false
    /**
     * Starts from the login flag in the store at construction time; observeLoginState keeps it
     * current after that.
     */
    override val loggedInFlow = MutableStateFlow(store.state.loginState.isLoggedIn)

    /**
     * Starts empty. fetchNavigationResults collects this flow, so each new id passed to
     * updateCategoryPageId reloads the page inside that running collection and cancels the work
     * for the previous id.
     */
    override val categoryPageId = MutableStateFlow("")
    override val searchKey = mutableStateOf("")
    /**
     * One map is used for the life of the instance. fetchLocalizedStrings overwrites its entries,
     * and the same instance goes to every Ready model as labelsMap, so a snapshot map lets readers
     * observe later writes.
     */
    private var stringsMap: SnapshotStateMap<String, String> = mutableStateMapOf()
    /**
     * Rebuilt from the banner cache each time a page id is collected, then attached to the
     * scaffold model in fetchSdUiScaffoldContentModel.
     */
    private val announcementBanner = MutableStateFlow<AnnouncementAdComponentModel?>(null)
    /**
     * Screen state shared by every method below: Idle until the first load, then Loading, Ready,
     * Error or RedirectToWeb. Paging, filter, cart and heart updates act only when the value is
     * Ready.
     */
    override val categoryLandingUiState: MutableStateFlow<NativeCategoryLandingViewModel.CategoryLandingUiState> =
        MutableStateFlow(NativeCategoryLandingViewModel.CategoryLandingUiState.Idle)
    /**
     * Filter panel state, kept apart from the page state. fetchNavigationFilterResults drives it
     * through Loading, Ready and Error, and a later scaffold build may reuse its Ready model when
     * filters are applied.
     */
    override val tempCategoryFilterUiState = MutableStateFlow<FilterUiState>(FilterUiState.Idle)
    /**
     * Seeded with the provider's sort model; updateSortOption writes the current value onto each
     * freshly built search container.
     */
    override val sortComponentModelState: MutableState<SortComponentModel> =
        mutableStateOf(categoryLandingSortItemProvider.sortComponentModel)

    /**
     * Replaces the state as a whole; the lambda ignores the previous value.
     */
    internal fun updateCategoryLandingUiState(categoryLandingUiState: NativeCategoryLandingViewModel.CategoryLandingUiState) {
        this.categoryLandingUiState.update { categoryLandingUiState }
    }

    /**
     * Delegates directly; nothing is cached here.
     */
    override suspend fun getFullNavigationSearchApi() = navigationLucidworksUseCase.getFullNavigationSearchApi()

    /**
     * Offsets advance by SEARCH_PAGE_SIZE. With a stored offset of 48, a fetch-more request gets
     * 72 and a fresh request gets 48 unchanged. The stored offset itself is not changed here.
     */
    override fun getCurrentOffset(isFetchMore: Boolean): Int {
        val offset = navigationLucidworksUseCase.currentOffset
        return if (isFetchMore) {
            offset + SEARCH_PAGE_SIZE
        } else {
            offset
        }
    }

    /**
     * Resets the navigation state that both getters below read their offset and page number from.
     */
    override suspend fun resetCurrentNavigationParams() {
        navigationLucidworksUseCase.resetCurrentNavigationParams()
    }

    /**
     * Same pattern as getCurrentOffset, counted in pages: a stored page 2 gives 3 when fetching
     * more and 2 otherwise.
     */
    override fun getCurrentPageNumber(isFetchMore: Boolean): Int {
        val pageNumber = navigationLucidworksUseCase.currentPageNumber
        return if (isFetchMore) {
            pageNumber + 1
        } else {
            pageNumber
        }
    }

    /**
     * The result is isSearchEnabled == true in both branches, so a null flag counts as false.
     * fsaChdiExempt only decides whether the two preference values are written first, which
     * happens only when it is exactly false; null takes the first branch.
     */
    private suspend fun canMakeLWCall(
        categoryLandingModel: CategoryLandingPageRepoModel
    ): Boolean {
        var canMakeLWCall = false
        if (categoryLandingModel.fsaChdiExempt != false) {
            canMakeLWCall = categoryLandingModel.isSearchEnabled == true
        } else {
            // Both writes run before the result is returned, so they come before any search
            // request made by fetchNavigationResults.
            dataStorePrefManager.setFsaChdiResponse("0")
            dataStorePrefManager.setFsaChdiExceptionResponse("1")
            canMakeLWCall = categoryLandingModel.isSearchEnabled == true
        }
        return canMakeLWCall
    }

    override fun updateSearchKey(searchKey: String) {
        this.searchKey.value = searchKey
    }

    /**
     * StateFlow skips a value equal to the current one, so setting the same id again does not
     * reload the page.
     */
    override fun updateCategoryPageId(pageId: String) {
        categoryPageId.update { pageId }
    }

    /**
     * Registers a store observer that reacts only to LoginState values. Each value is assigned to
     * loggedInFlow at once and also emitted from a new coroutine on the IO dispatcher. A StateFlow
     * drops a value equal to its current one, so the second write does not produce another change.
     */
    override suspend fun observeLoginState() {
        store.state.addObserver { state ->
            if (state is LoginState) {
                CoroutineScope(ioDispatcher).launch {
                    loggedInFlow.emit(state.isLoggedIn)
                }
                loggedInFlow.value = state.isLoggedIn
            }
        }
    }

    /**
     * Loads the page model and, when allowed, navigation results for the current page id, then
     * builds the screen through fetchSdUiScaffoldContentModel. It collects categoryPageId, a
     * StateFlow that never completes, so the call does not return until its coroutine is
     * cancelled. Each new page id restarts the inner block with the same arguments.
     */
    override suspend fun fetchNavigationResults(
        categoryUrl: String,
        filterQuery: String?,
        sortQuery: String?,
        filterGroupComponents: List<FilterGroupComponentModel>?,
        criteoFilterString: String?,
        isCrosslinkSearch: Boolean,
        isNewSearch: Boolean
    ) {
        // Loading is published before any request, so the screen leaves its previous state while
        // the first emission is pending.
        updateCategoryLandingUiState(NativeCategoryLandingViewModel.CategoryLandingUiState.Loading)
        // Recorded for fetchSdUiScaffoldContentModel. Any non-null query counts as applied, even
        // an empty one.
        isFiltersApplied = filterQuery != null
        logger.debug(TAG, "fetchNavigationResults: categoryUrl $categoryUrl")
        logger.debug(TAG, "fetchNavigationResults: filterQuery $filterQuery")
        logger.debug(TAG, "fetchNavigationResults: sortQuery $sortQuery")
        logger.debug(TAG, "fetchNavigationResults: isCrosslinkSearch $isCrosslinkSearch")
        logger.debug(TAG, "fetchNavigationResults: isNewSearch $isNewSearch")
        try {
            categoryPageId.collectLatest { pageId ->
                var iconCache = announcementBannerCache.getCache()
                // The banner is refreshed for every page id, so each rebuilt model carries the
                // latest cached banner.
                announcementBanner.value =
                    iconCache.mapToAnnouncementBannerComponentModel(homeRemoteConfigProvider)

                // mapToParam reduces the page id to its last path segment without the .html suffix
                // before the content request.
                val sdUiModelFlow = sdUiUseCase.fetchContentStackPageRepoModel(mapToParam(pageId))
                // Only the first emission of the content flow is used.
                val sdUiModel = sdUiModelFlow.first()
                // Anything other than a Success whose data is an SdUiRepoModel falls back to an
                // empty CategoryLandingPageRepoModel. A failed page fetch therefore still reaches
                // canMakeLWCall, with default flags.
                val result: SdUiRepoModel = (sdUiModel as? ApiResponse.Success<*>)
                    ?.data as? SdUiRepoModel ?: CategoryLandingPageRepoModel()
                // The cast throws for a Success that holds another SdUiRepoModel type; that
                // exception reaches the Throwable handler and becomes Error. When the search is
                // not allowed, the scaffold is built with no search model.
                if (!canMakeLWCall(result as CategoryLandingPageRepoModel)) {
                    fetchSdUiScaffoldContentModel(
                        result,
                        pageId,
                        null,
                        categoryUrl,
                        criteoFilterString,
                        filterGroupComponents
                    )
                } else {
                    // The search flow is collected with collectLatest, so a newer response cancels
                    // the scaffold build started for an older one.
                    navigationLucidworksUseCase.fetchNavigationResults(
                        categoryUrl,
                        filterQuery,
                        sortQuery,
                        isCrosslinkSearch,
                        isNewSearch
                    ).collectLatest { lwResponse ->
                        when (lwResponse) {
                            is ApiResponse.Success -> {
                                // The same page model and arguments are reused; only the search
                                // model differs from the path without search.
                                fetchSdUiScaffoldContentModel(
                                    result,
                                    pageId,
                                    lwResponse.data,
                                    categoryUrl,
                                    criteoFilterString,
                                    filterGroupComponents
                                )
                            }

                            is ApiResponse.Failure -> {
                                logger.error(
                                    TAG,
                                    "Category landing screen UiState: Error",
                                    lwResponse.exception
                                )
                                // On a search failure the loaded page model is not used; the whole
                                // screen becomes Error.
                                updateCategoryLandingUiState(
                                    NativeCategoryLandingViewModel.CategoryLandingUiState.Error(
                                        lwResponse.exception
                                    )
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // On the JVM, coroutine cancellation throws
            // java.util.concurrent.CancellationException. A page change or a cancelled caller
            // therefore returns quietly instead of showing Error.
            return
        } catch (e: Throwable) {
            // Any other failure ends here, including failures thrown inside
            // fetchSdUiScaffoldContentModel.
            logger.error(TAG, "Exception during fetchNavigationResults", e)
            updateCategoryLandingUiState(NativeCategoryLandingViewModel.CategoryLandingUiState.Error(e))
        }
    }

    /**
     * Combines a page model with an optional search model into the final scaffold and publishes
     * it. It reads isFiltersApplied, tempCategoryFilterUiState, sortComponentModelState and
     * announcementBanner, so it must run after fetchNavigationResults has set those for the
     * current request.
     */
    suspend fun fetchSdUiScaffoldContentModel(
        result: SdUiRepoModel,
        pageId: String,
        lwModel: SearchItemsContainerComponent?,
        categoryUrl: String,
        criteoFilterString: String?,
        filterGroupComponents: List<FilterGroupComponentModel>?
    ) {
        // Row heights held by maxHeightRowUtil are cleared at the start of every build.
        maxHeightRowUtil.clearMaxRowHeight()

        // The cast expects a CategoryLandingPageRepoModel, which fetchNavigationResults has
        // already cast to before calling here.
        val isSearchFilterEnabled =
            (result as CategoryLandingPageRepoModel).isSearchFilterEnabled == true
        // The filter query is chosen in order. Search filtering off gives null. Given filter
        // groups build the query from criteoFilterString and the remote config, or null if that
        // string is null. Otherwise the query comes from the search model's filter component,
        // which may itself be null.
        val filterQuery = when {
            !isSearchFilterEnabled -> null
            filterGroupComponents != null -> {
                criteoFilterString?.let {
                    it.buildCriteoCategoryFilterQuery(
                        searchRemoteConfigProvider,
                        filterGroupComponents
                    )
                }
            }

            else -> lwModel?.filterComponentModel.buildCriteoFilterQuery()
        }
        // Each emission of the content flow rebuilds and republishes the whole screen.
        // collectLatest drops an unfinished rebuild when a newer emission arrives.
        sdUiUseCase.fetchSdUiScaffoldContentModel(
            result,
            mapToParam(pageId),
            filterQuery,
            getClientInfo(lwModel),
            false
        ).collectLatest { response ->
            var categoryLandingScaffoldContentModel =
                response as CategoryLandingScaffoldContentModel?
            // Fall back to an empty model when no content was returned
            if (categoryLandingScaffoldContentModel == null) {
                categoryLandingScaffoldContentModel =
                    CategoryLandingScaffoldContentModel()
            }

            // The merge runs first; the current sort model is then written onto the merged
            // container before it is published.
            val lwResponseWithFacets = updateSortOption(
                updateSearchResults(
                    lwModel,
                    categoryLandingScaffoldContentModel
                )
            )

            // There are three cases. With filter groups given and filters applied, the pending
            // panel model is used, or the merged results' model if the panel is not Ready; the
            // given groups are swapped in and the selections recounted. With filters applied and
            // no groups, a copy of the pending panel model is reused. Otherwise no filter override
            // is made.
            val filterComponentModelWithUpdatedState = when {
                filterGroupComponents != null && isFiltersApplied -> {
                    val sourceFilterComponentModel =
                        (tempCategoryFilterUiState.value as? FilterUiState.Ready)
                            ?.filterComponentModel
                            ?: lwResponseWithFacets?.filterComponentModel
                    // selectedFilterCount is recomputed from the swapped-in groups.
                    // numOfResultsFound comes from the merged search results, not from the pending
                    // panel model.
                    sourceFilterComponentModel?.copy(
                        filterGroupComponentModel = filterGroupComponents
                    )?.let { updatedFilterComponentModel ->
                        updatedFilterComponentModel.copy(
                            selectedFilterCount = mutableIntStateOf(
                                updatedFilterComponentModel.computeSelectedFiltersCount()
                            ),
                            numOfResultsFound = lwResponseWithFacets?.filterComponentModel?.numOfResultsFound
                        )
                    }
                }

                isFiltersApplied -> {
                    (tempCategoryFilterUiState.value as? FilterUiState.Ready)?.filterComponentModel?.copy()
                }

                else -> null
            }

            // The panel is updated only when groups were given. With filters applied and no
            // groups, the panel keeps its current value.
            if (filterComponentModelWithUpdatedState != null && filterGroupComponents != null) {
                tempCategoryFilterUiState.value =
                    FilterUiState.Ready(filterComponentModelWithUpdatedState)
            }

            // The published model gets the current banner and the filter query chosen above, so
            // fetchMoreNavigationResults can later read that query back from criteoContentModel.
            // When criteoContentModel is null, the query is not stored.
            invalidateCategoryLandingStatus(
                categoryLandingScaffoldContentModel.copy(
                    announcementBanner = announcementBanner.value,
                    criteoContentModel = categoryLandingScaffoldContentModel.criteoContentModel?.copy(
                        criteoFilterQuery = filterQuery
                    )
                ),
                when {
                    // When filters are applied with an override, it replaces the search
                    // container's filter model; in every other case the merged results are
                    // published unchanged.
                    filterComponentModelWithUpdatedState != null && isFiltersApplied ->
                        lwResponseWithFacets?.copy(
                            filterComponentModel = filterComponentModelWithUpdatedState
                        )

                    else -> lwResponseWithFacets
                }
            )
        }
    }

    /**
     * Rewrites the product cards that match productItemNumber in each screen component, whether
     * held in carousels directly or inside the tabs of a ScrollableTabModel. Other component
     * types, and non-carousel entries in tabs, pass through unchanged; new lists are built through
     * copy.
     */
    private fun updateHeartStateInComponentList(
        productItemNumber: String?,
        data: ProductUIState,
        components: List<ScreenSdUiComponentItemModel>
    ): List<ScreenSdUiComponentItemModel> = components.map { screenSdUiComponentModel ->
        screenSdUiComponentModel.copy(
            sdUiComponentTypes = screenSdUiComponentModel.sdUiComponentTypes.map {
                when (it) {
                    is ProductMultiItemCarouselComponentModel -> {
                        // updateHeartStateInCarousel returns null only for a null carousel, so the
                        // fallback keeps the original.
                        updateHeartStateInCarousel(productItemNumber, data, it) ?: it
                    }

                    is ScrollableTabModel -> {
                        it.copy(
                            tab_composer = it.tab_composer.map { tabItem ->
                                tabItem.copy(
                                    components = tabItem.components.map { sdUiComponent ->
                                        if (sdUiComponent is ProductMultiItemCarouselComponentModel) {
                                            updateHeartStateInCarousel(
                                                productItemNumber,
                                                data,
                                                sdUiComponent
                                            ) ?: sdUiComponent
                                        } else {
                                            sdUiComponent
                                        }
                                    }
                                )
                            }
                        )
                    }

                    else -> it
                }
            }.toMutableList()
        )
    }

    /**
     * Null in, null out; otherwise returns a copy whose product list has been passed through
     * updateHeartStateInProducts.
     */
    private fun updateHeartStateInCarousel(
        productItemNumber: String?,
        data: ProductUIState,
        carouselModel: ProductMultiItemCarouselComponentModel?
    ): ProductMultiItemCarouselComponentModel? = carouselModel?.copy(
        products = updateHeartStateInProducts(productItemNumber, data, carouselModel.products)
    )

    /**
     * Only cards whose productItemNumber equals the given value are touched, and a null number
     * matches cards whose number is also null. Cart updates go through updateCartData and heart
     * updates through setHeartState. The same card instances are placed in the new list in every
     * case.
     */
    private fun updateHeartStateInProducts(
        productItemNumber: String?,
        data: ProductUIState,
        products: List<ProductCardComponentModel>?
    ): List<ProductCardComponentModel>? = products?.map { productCardModel ->
        if (productCardModel.productItemNumber == productItemNumber) {
            when (data) {
                is ProductUIState.CartUpdateState -> {
                    productCardModel.updateCartData(data.item)
                }

                is ProductUIState.HeartIconState -> {
                    productCardModel.setHeartState(data.isFavorite)
                }
            }
        }
        productCardModel
    }

    /**
     * Writes the new cart state into the item's own cartUiState holder in place; no new item is
     * created.
     */
    private fun updateCartData(
        searchItemComponentModel: SearchItemComponentModel,
        cartUiState: CartUiState
    ) {
        searchItemComponentModel.cartUiState.value = cartUiState
    }

    /**
     * Only a Ready state is touched. Any other state is returned as it is, so cart updates that
     * arrive while the page is loading are dropped.
     */
    override fun updateCartUiFlow(cartUiState: CartUiState) {
        categoryLandingUiState.update { current ->
            return@update if (current is NativeCategoryLandingViewModel.CategoryLandingUiState.Ready) {
                current.copy(
                    categoryLandingScaffoldContentModel = updateCartItemInList(
                        current.categoryLandingScaffoldContentModel,
                        cartUiState
                    )
                )
            } else {
                current
            }
        }
    }

    /**
     * Finds the first search item whose groupId and productId match the cart state's parent and
     * item part numbers, and updates it in place. The model passed in is returned itself, so the
     * Ready copy made in updateCartUiFlow holds the same model. Later matches are not touched.
     */
    private fun updateCartItemInList(
        categoryLandingScaffoldContentModel: CategoryLandingScaffoldContentModel,
        cartUiState: CartUiState
    ): CategoryLandingScaffoldContentModel {
        categoryLandingScaffoldContentModel.searchItemsContainerComponent?.searchItems?.firstOrNull { model ->
            model is SearchItemComponentModel &&
                model.groupId == cartUiState.cartParentPartNumber &&
                model.productId == cartUiState.cartItemPartNumber
        }?.let {
            if (it is SearchItemComponentModel) {
                updateCartData(it, cartUiState)
            }
        }
        return categoryLandingScaffoldContentModel
    }

    /**
     * Applies a cart or heart change for one product everywhere it can appear on a Ready screen.
     * That covers the header's three lists, the page's top, bottom and in-grid lists, the top
     * deals carousel and carousels held by search items. The product is matched by the state's
     * cartParentPartNumber; non-Ready states are left as they are.
     */
    override fun updateProductUIState(data: ProductUIState) {
        val productItemNumber = data.cartParentPartNumber
        categoryLandingUiState.update { current ->
            return@update if (current is NativeCategoryLandingViewModel.CategoryLandingUiState.Ready) {
                val categoryLandingScaffoldContentModel = current.categoryLandingScaffoldContentModel
                current.copy(
                    categoryLandingScaffoldContentModel = categoryLandingScaffoldContentModel.copy(
                        appHeaderComponent =
                        categoryLandingScaffoldContentModel.appHeaderComponent?.copy(
                            topComponents =
                            updateHeartStateInComponentList(
                                productItemNumber,
                                data,
                                categoryLandingScaffoldContentModel.appHeaderComponent
                                    ?.topComponents ?: listOf()
                            ).toMutableList(),
                            bottomComponents =
                            updateHeartStateInComponentList(
                                productItemNumber,
                                data,
                                categoryLandingScaffoldContentModel.appHeaderComponent
                                    ?.bottomComponents ?: listOf()
                            ).toMutableList(),
                            ingridComponents =
                            updateHeartStateInComponentList(
                                productItemNumber,
                                data,
                                categoryLandingScaffoldContentModel.appHeaderComponent
                                    ?.ingridComponents ?: listOf()
                            ).toMutableList()
                        ),
                        topComponents =
                        updateHeartStateInComponentList(
                            productItemNumber,
                            data,
                            categoryLandingScaffoldContentModel.topComponents
                        ).toMutableList(),
                        bottomComponents =
                        updateHeartStateInComponentList(
                            productItemNumber,
                            data,
                            categoryLandingScaffoldContentModel.bottomComponents
                        ).toMutableList(),
                        ingridComponents =
                        updateHeartStateInComponentList(
                            productItemNumber,
                            data,
                            categoryLandingScaffoldContentModel.ingridComponents
                        ).toMutableList(),
                        topDealsForYouItems =
                        updateHeartStateInCarousel(
                            productItemNumber,
                            data,
                            categoryLandingScaffoldContentModel.topDealsForYouItems
                        ),
                        searchItemsContainerComponent =
                        categoryLandingScaffoldContentModel.searchItemsContainerComponent?.searchItems?.map { searchScreenComponent ->
                            if (searchScreenComponent is SearchItemComponentModel) {
                                // Search items that hold a carousel get a copy with updated cards;
                                // all other search items are kept as they are.
                                val carouselModel =
                                    searchScreenComponent.sduiComponentModel as? ProductMultiItemCarouselComponentModel
                                if (carouselModel != null) {
                                    searchScreenComponent.copy(
                                        sduiComponentModel =
                                            updateHeartStateInCarousel(
                                                productItemNumber,
                                                data,
                                                carouselModel
                                            ) ?: carouselModel
                                    )
                                } else {
                                    searchScreenComponent
                                }
                            } else {
                                searchScreenComponent
                            }
                        }?.let { searchItems ->
                            categoryLandingScaffoldContentModel.searchItemsContainerComponent?.copy(
                                searchItems = searchItems
                            )
                        }
                    )
                )
            } else {
                current
            }
        }
    }

    /**
     * Loads the next page of navigation results, appends it to the Ready screen, then asks
     * SdUiUseCase for merged content for the longer list. Results are dropped if the screen is not
     * Ready, or if the current container has no items or no result component.
     */
    override suspend fun fetchMoreNavigationResults(url: String) {
        try {
            navigationLucidworksUseCase.fetchMoreNavigationResults(url)
                .collectLatest { lwResponse ->
                    when (lwResponse) {
                        is ApiResponse.Success<SearchItemsContainerComponent> -> {
                            // A Success without data ends this emission and leaves the state
                            // unchanged.
                            val newResults = lwResponse.data ?: return@collectLatest
                            val newSearchItems = newResults.searchItems
                            val requestStatus =
                                categoryLandingUiState.value
                                    as? NativeCategoryLandingViewModel.CategoryLandingUiState.Ready
                                    ?: return@collectLatest
                            val searchItemsContainer =
                                requestStatus.categoryLandingScaffoldContentModel
                                    .searchItemsContainerComponent
                            // criteoProductGid holds the search items already on screen; the new
                            // page is appended after them.
                            val criteoProductGid = searchItemsContainer?.searchItems
                            val searchResultComponentModel =
                                searchItemsContainer?.resultComponentModel
                            // Example: with 24 items shown and 24 new ones, the list grows to 48
                            // and currentResultCount rises by 24.
                            if (criteoProductGid != null &&
                                newSearchItems != null &&
                                searchResultComponentModel != null
                            ) {
                                val categoryLandingScaffoldContentModel =
                                    requestStatus.categoryLandingScaffoldContentModel
                                        .copy(
                                            searchItemsContainerComponent =
                                            searchItemsContainer?.copy(
                                                searchItems =
                                                criteoProductGid
                                                    .plus(newSearchItems),
                                                resultComponentModel =
                                                searchResultComponentModel.copy(
                                                    currentResultCount =
                                                    searchResultComponentModel.currentResultCount
                                                        .plus(newSearchItems.size)
                                                )
                                            )
                                        )
                                // The longer list is published at once, before the follow-up
                                // content request, so the new page appears even if that request is
                                // slow or emits nothing.
                                categoryLandingUiState.value =
                                    NativeCategoryLandingViewModel.CategoryLandingUiState.Ready(
                                        categoryLandingScaffoldContentModel
                                    )
                                // The filter query stored by fetchSdUiScaffoldContentModel is
                                // reused, or an empty string when none was stored; client info is
                                // built over the new page only. Each emitted model is republished
                                // with the count taken from the component as it was before the
                                // merge plus the new page size, so the count matches the one just
                                // published.
                                sdUiUseCase
                                    .fetchMoreCriteoResults(
                                        categoryLandingScaffoldContentModel,
                                        categoryPageId.value,
                                        categoryLandingScaffoldContentModel
                                            .criteoContentModel
                                            ?.criteoFilterQuery ?: "",
                                        getClientInfo(newResults)
                                    )
                                    .collectLatest { response ->
                                        // The Criteo flow emits the merged page model; a model of
                                        // another type is ignored.
                                        (response as? CategoryLandingScaffoldContentModel)
                                            ?.let { contentModel ->
                                                invalidateCategoryLandingStatus(
                                                    contentModel,
                                                    contentModel.searchItemsContainerComponent?.copy(
                                                        resultComponentModel =
                                                        searchResultComponentModel.copy(
                                                            currentResultCount =
                                                            searchResultComponentModel.currentResultCount
                                                                .plus(newSearchItems.size)
                                                        )
                                                    )
                                                )
                                            }
                                    }
                            }
                        }

                        is ApiResponse.Failure<SearchItemsContainerComponent> -> {
                            logger.error(
                                TAG,
                                "Failed to fetch more navigation results",
                                lwResponse.exception
                            )
                            // A failure here replaces the whole screen with Error, even when
                            // earlier pages were already loaded.
                            updateCategoryLandingUiState(
                                NativeCategoryLandingViewModel.CategoryLandingUiState.Error(
                                    lwResponse.exception
                                )
                            )
                        }
                    }
                }
        } catch (error: Throwable) {
            // Exceptions thrown by either flow end here and are shown as Error.
            logger.error(TAG, "Exception in fetchMoreNavigationResults", error)
            updateCategoryLandingUiState(
                NativeCategoryLandingViewModel.CategoryLandingUiState.Error(
                    error
                )
            )
        }
    }

    /**
     * True when any of the three component lists, or the model's own search item list, has
     * entries. invalidateCategoryLandingStatus passes the model before its search container is
     * replaced, so the old container is what counts here.
     */
    private fun hasContent(
        scaffoldContent: CategoryLandingScaffoldContentModel
    ) = (
        scaffoldContent.bottomComponents.isNotEmpty() ||
            scaffoldContent.ingridComponents.isNotEmpty() ||
            scaffoldContent.topComponents.isNotEmpty() ||
            scaffoldContent.searchItemsContainerComponent
                ?.searchItems?.isNotEmpty() == true
        )

    /**
     * Numbers SearchItemComponentModel entries by their place in the whole list, starting at 1.
     * Every entry takes a place, so in [banner, product, product] the products get 2 and 3. Items
     * are changed in place; a null container returns null, and a null item list becomes empty.
     */
    private fun insertIndexToSearchList(
        searchResultContainerComponent: SearchItemsContainerComponent?
    ): SearchItemsContainerComponent? = searchResultContainerComponent?.let { container ->
        searchResultContainerComponent.copy(
            searchItems = container.searchItems?.mapIndexed { index, screenComponentModel ->
                // Product tiles get a 1-based position in the full list
                if (screenComponentModel is SearchItemComponentModel) {
                    screenComponentModel.index = index + 1
                }
                screenComponentModel
            }?.toList() ?: emptyList()
        )
    }

    /**
     * Chooses between RedirectToWeb and Ready and publishes the choice. Redirect happens only when
     * the scaffold has no content and the given search result has no items. Otherwise labels are
     * refreshed, and Ready carries the given search result, the user's locale and the shared
     * labels map.
     */
    private fun invalidateCategoryLandingStatus(
        scaffoldContent: CategoryLandingScaffoldContentModel,
        searchResult: SearchItemsContainerComponent?
    ) {
        val requestStatus =
            if (!hasContent(scaffoldContent) && searchResult?.searchItems.isNullOrEmpty()) {
                NativeCategoryLandingViewModel.CategoryLandingUiState.RedirectToWeb()
            } else {
                val userLocale = localeUtil.getUserLocale()
                // Runs before Ready is built, so the map holds current labels; it writes into the
                // same map instance already held by earlier Ready models.
                fetchLocalizedStrings()
                NativeCategoryLandingViewModel.CategoryLandingUiState.Ready(
                    categoryLandingScaffoldContentModel =
                    scaffoldContent.copy(
                        searchItemsContainerComponent = searchResult,
                        useLocale = userLocale,
                        labelsMap = stringsMap
                    )
                )
            }
        updateCategoryLandingUiState(requestStatus)
    }

    /**
     * Example: "/shop/sofas.html" gives "sofas", and "/shop/sofas" also gives "sofas", since
     * substringBefore returns the whole string when the marker is missing. A string with no path
     * segment gives an empty result.
     */
    private fun mapToParam(pageUrl: String): String {
        return Uri.parse(pageUrl).lastPathSegment?.substringBefore(".html") ?: ""
    }

    /**
     * Fills stringsMap with one label per key. Each label is looked up in remote strings under the
     * same key, and the bundled resource is used when the remote text is missing or empty. Every
     * call rewrites all entries, so remote text that changes between calls is picked up.
     */
    private fun fetchLocalizedStrings() {
        stringsMap[NOT_A_MATCH] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", NOT_A_MATCH)
            ),
            R.string.empty_search_results_text
        )

        stringsMap[TRY_ANOTHER_SEARCH] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", TRY_ANOTHER_SEARCH)
            ),
            R.string.another_search_text
        )

        stringsMap[SUGGESTIONS] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", SUGGESTIONS)
            ),
            R.string.suggestions_text
        )

        stringsMap[TYPO_ERROR] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", TYPO_ERROR)
            ),
            R.string.suggestions_bullet_check_typos_text
        )

        stringsMap[TRY_MORE_GENERAL] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", TRY_MORE_GENERAL)
            ),
            R.string.suggestions_text_try_general_keywords_text
        )

        stringsMap[DIFFERENT_KEYWORDS] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", DIFFERENT_KEYWORDS)
            ),
            R.string.suggestions_text_try_different_keywords_text
        )

        stringsMap[COSTCO_CARRIES] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", COSTCO_CARRIES)
            ),
            R.string.search_results_summary_text
        )

        stringsMap[LOOSED_ERROR_RESULTS_TEXT] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", LOOSED_ERROR_RESULTS_TEXT)
            ),
            R.string.loosed_error_results_text
        )

        stringsMap[LOOSED_ERROR_RESULTS_SUPPORTING_TEXT] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", LOOSED_ERROR_RESULTS_SUPPORTING_TEXT)
            ),
            R.string.loosed_error_results_supporting_text
        )

        stringsMap[SEARCH_SPELLING_CORRECTED_TEXT] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", SEARCH_SPELLING_CORRECTED_TEXT)
            ),
            R.string.search_spelling_corrected_text
        )

        stringsMap[SEARCH_SPELLING_CORRECTED_SUPPORTING_TEXT] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", SEARCH_SPELLING_CORRECTED_SUPPORTING_TEXT)
            ),
            R.string.search_spelling_corrected_supporting_text
        )
        stringsMap[ADD_TO_CART] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", ADD_TO_CART)
            ),
            R.string.add_to_cart_label
        )
        stringsMap[SELECT_OPTIONS] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", SELECT_OPTIONS)
            ),
            R.string.select_options_label
        )
        stringsMap[SIGN_IN_FOR_DETAILS] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", SIGN_IN_FOR_DETAILS)
            ),
            R.string.sign_in_for_details
        )

        // The sort labels share the map with the search and button labels and use the same lookup
        // and fallback.
        stringsMap[BEST_MATCH] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", BEST_MATCH)
            ),
            R.string.sort_best_match
        )
        stringsMap[MOST_VIEWED] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", MOST_VIEWED)
            ),
            R.string.sort_most_viewed
        )
        stringsMap[PRICE_HIGH_TO_LOW] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", PRICE_HIGH_TO_LOW)
            ),
            R.string.sort_price_high_to_low
        )
        stringsMap[PRICE_LOW_TO_HIGH] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", PRICE_LOW_TO_HIGH)
            ),
            R.string.sort_price_low_to_high
        )

        stringsMap[RATING_HIGH_TO_LOW] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", RATING_HIGH_TO_LOW)
            ),
            R.string.sort_ratings_high_to_low
        )
        stringsMap[NEWEST] = toLocalizedString(
            remoteStrings.getText(
                RemoteText("", NEWEST)
            ),
            R.string.sort_newest
        )
    }

    /**
     * A null or empty remote text falls back to the bundled string; any other text is used as it
     * is, even whitespace.
     */
    private fun toLocalizedString(
        locPlaceholder: String?,
        localizedStringResourceId: Int
    ): String = if (locPlaceholder.isNullOrEmpty()) {
        stringResourceProvider.getString(localizedStringResourceId)
    } else {
        locPlaceholder
    }

    /**
     * Writes the current sort model onto the given container in place through apply and returns
     * that same container; null stays null.
     */
    internal fun updateSortOption(
        searchItemsContainerComponent: SearchItemsContainerComponent?
    ) = searchItemsContainerComponent?.apply {
        sortComponentModel = sortComponentModelState.value
    }

    /**
     * Requests results for a new filter selection and updates both the page and the filter panel.
     * isFiltersApplied is cleared first, so a later scaffold build leaves the panel alone until
     * fetchNavigationResults is called again with a filter query.
     */
    override suspend fun fetchNavigationFilterResults(
        filterGroupComponentModels: List<FilterGroupComponentModel>
    ) {
        tempCategoryFilterUiState.value = FilterUiState.Loading
        isFiltersApplied = false
        try {
            navigationLucidworksUseCase.fetchNavigationFiltersResults(
                filterGroupComponentModels
            ).collectLatest { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        val lwFilterResponseResource = response.data
                        // If the screen is not Ready, the response is dropped and the panel stays
                        // Loading.
                        val currentState =
                            categoryLandingUiState.value as?
                                NativeCategoryLandingViewModel.CategoryLandingUiState.Ready
                                ?: return@collectLatest
                        // updateFilters folds the filter response into the current page model. The
                        // panel then gets that model's filter component, which may be null.
                        val updatedModel =
                            currentState.categoryLandingScaffoldContentModel.updateFilters(
                                lwFilterResponseResource
                            )
                        categoryLandingUiState.value =
                            NativeCategoryLandingViewModel.CategoryLandingUiState.Ready(updatedModel)
                        tempCategoryFilterUiState.value =
                            FilterUiState.Ready(updatedModel.searchItemsContainerComponent?.filterComponentModel)
                    }

                    is ApiResponse.Failure -> {
                        logger.error(
                            TAG,
                            "Failed to fetch filter results",
                            response.exception
                        )
                        // A failure only marks the panel as Error; the page keeps its last state.
                        tempCategoryFilterUiState.value =
                            FilterUiState.Error(response.exception)
                    }
                }
            }
        } catch (error: Throwable) {
            logger.error(TAG, "Exception in fetchNavigationFilterResults", error)
            tempCategoryFilterUiState.value =
                FilterUiState.Error(error)
        }
    }

    /**
     * This and the two beacon calls below pass straight to SdUiUseCase with their arguments
     * unchanged.
     */
    override suspend fun triggerAdButlerBeacon(url: String) {
        sdUiUseCase.triggerAdButlerBeacon(url)
    }

    override suspend fun triggerAddToCartCriteoBeacon(
        quantity: Int,
        itemNumber: String,
        price: String,
        beaconUrl: String
    ) {
        sdUiUseCase.triggerAddToCartCriteoBeacon(quantity, itemNumber, price, beaconUrl)
    }

    override suspend fun triggerCriteoBeacon(url: String) {
        sdUiUseCase.triggerCriteoBeacon(url)
    }

    /**
     * Runs the search list through three SdUiUseCase merges: products (only when a container is
     * given), then banners over the numbered product result, then SDUI components. Places are
     * assigned after the product merge and again on the final list, so each product tile's index
     * matches its place in the returned list. isLWShuffled and clientInfo go to all three merges;
     * the call in this class uses the defaults.
     */
    internal fun updateSearchResults(
        searchResultContainer: SearchItemsContainerComponent?,
        screenModel: CategoryLandingScaffoldContentModel,
        isLWShuffled: Boolean = false,
        clientInfo: ClientInfo? = null
    ): SearchItemsContainerComponent? {
        val searchResultComponent =
            searchResultContainer?.let {
                // Without a search container the product merge is skipped, and the banner merge
                // receives null.
                sdUiUseCase.mergeInGidCriteoProductsWithSearchList(
                    screenModel,
                    it,
                    clientInfo,
                    isLWShuffled
                )
            }
        val sdUiComponent =
            sdUiUseCase.mergeInGidCriteoBannersWithSearchList(
                screenModel,
                insertIndexToSearchList(searchResultComponent),
                clientInfo,
                isLWShuffled
            )
        val searchResultListWithIndex = sdUiUseCase.mergeSduiComponentsWithSearchList(
            screenModel,
            sdUiComponent,
            clientInfo,
            isLWShuffled
        )
        return insertIndexToSearchList(searchResultListWithIndex)
    }

    /**
     * Each call builds a new client info over the given search response.
     */
    fun getClientInfo(
        searchResponse: SearchItemsContainerComponent? = null
    ): ClientInfo = NativeCategoryClientInfo(searchResponse, this)

    /**
     * Each string key serves both as the remote string key and as the key in stringsMap, which the
     * screen reads through labelsMap.
     */
    companion object {
        const val TAG = "NativeCategoryLandingUseCaseImpl"
        const val NOT_A_MATCH = "not_a_match"
        const val TRY_ANOTHER_SEARCH = "try_another_search"
        const val SUGGESTIONS = "suggestions"
        const val TYPO_ERROR = "typo_error"
        const val TRY_MORE_GENERAL = "try_more_general"
        const val DIFFERENT_KEYWORDS = "different_keywords"
        const val COSTCO_CARRIES = "costco_carries"
        const val LOOSED_ERROR_RESULTS_TEXT = "loosed_error_results_text"
        const val LOOSED_ERROR_RESULTS_SUPPORTING_TEXT =
            "loosed_error_results_supporting_text"
        const val SEARCH_SPELLING_CORRECTED_TEXT = "search_spelling_corrected_text"
        const val SEARCH_SPELLING_CORRECTED_SUPPORTING_TEXT =
            "search_spelling_corrected_supporting_text"
        const val ADD_TO_CART = "button_title_addToCart"
        const val SELECT_OPTIONS = "button_title_selectOptions"
        const val BEST_MATCH = "best_match"
        const val PRICE_HIGH_TO_LOW = "price_high_to_low"
        const val PRICE_LOW_TO_HIGH = "price_low_to_high"
        const val RATING_HIGH_TO_LOW = "rating_high_to_low"
        const val NEWEST = "newest"
        const val MOST_VIEWED = "most_viewed"
        const val SIGN_IN_FOR_DETAILS = "button_title_signInForDetails"

        // Page step that getCurrentOffset adds when fetching more.
        const val SEARCH_PAGE_SIZE = 24
    }
}
