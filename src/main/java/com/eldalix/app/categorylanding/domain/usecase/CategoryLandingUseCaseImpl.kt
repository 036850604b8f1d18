/*
 * Loads a category page's server-driven content and its paged search results, merges them, and
 * publishes the result as one UI state flow. fetchNavigationResults sets Loading and looks up the
 * page's repo model. It then either requests GRS category results first, when search is enabled
 * for the page, or goes straight to the SDUI scaffold. Both paths end in handleSdUiContentModel,
 * which merges search items, sort and filter state into the scaffold and picks Ready or
 * RedirectToWeb. Load-more, filter, cart and heart updates then read the current Ready state and
 * emit a new Ready state. Shared fields carry state between these calls: the filter flag, the
 * one-time SDUI visibility choice, the banner and stringsMap.
 */
package com.eldalix.app.categorylanding.domain.usecase

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.eldalix.app.categorylanding.R
import com.eldalix.app.categorylanding.data.CategoryLandingSortItemProvider
import com.eldalix.app.categorylanding.presentation.ui.CategoryLandingViewModel
import com.eldalix.app.categorylanding.util.CategoryLandingMaxHeightRowUtil
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.network.getOrThrow
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featuresearch.domain.usecase.NavigationLucidworksUseCase
import com.eldalix.app.featuresearch.domain.usecase.SearchUseCase
import com.eldalix.app.sdui.announcementbanner.mapper.mapToAnnouncementBannerComponentModel
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache
import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryLandingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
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
import com.eldalix.app.sdui.presentation.model.filterComponent.createCriteoCategoryFilterForGrs
import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.sortcomponent.getIndexBasedOnKeyGRS
import com.eldalix.app.sdui.presentation.model.sortcomponent.mapToGrsSortQuery
import com.eldalix.app.sdui.presentation.model.sortcomponent.updateSortIndex
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.login.LoginProgress
import com.eldalix.app.statemanagement.login.LoginState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.util.StringResourceProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Dependencies arrive through injection. The injected ioDispatcher is used only to clear the
 * screen cache when the login state changes.
 */
class CategoryLandingUseCaseImpl @Inject constructor(
    categoryLandingSortItemProvider: CategoryLandingSortItemProvider,
    val store: Store<GlobalAppState>,
    private val localeUtil: LocaleUtil,
    val sdUiUseCase: SdUiUseCase,
    private val stringResourceProvider: StringResourceProvider,
    private val remoteStrings: RemoteStrings,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val announcementBannerCache: AnnouncementBannerCache,
    private val navigationLucidworksUseCase: NavigationLucidworksUseCase,
    internal val searchUseCase: SearchUseCase,
    private val logger: Logger,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    internal val maxHeightRowUtil: CategoryLandingMaxHeightRowUtil,
    private val dataStorePrefManager: DataStorePrefManager
) : CategoryLandingUseCase {
    /**
     * Holds the banner mapped from the cache each time a page id is collected.
     * handleSdUiContentModel copies whatever value it holds at merge time into the scaffold.
     */
    private val announcementBanner = MutableStateFlow<AnnouncementAdComponentModel?>(null)
    /**
     * Set when fetchNavigationResults receives a non-null filter query, even an empty list, and
     * cleared when a filter-only request starts. handleSdUiContentModel keeps the filter model
     * from tempCategoryFilterUiState only while this is true.
     */
    private var isFiltersApplied = false
    /**
     * Makes the skip decision once per instance, together with shouldSkipSdUiContent. The first
     * GRS response decides it and every later response reuses that choice.
     */
    private var isSdUiContentVisibilityHandled = false
    /**
     * When true, GRS results are placed in an empty scaffold instead of the fetched SDUI layout.
     */
    private var shouldSkipSdUiContent = false

    /**
     * Compose-observable label texts keyed by the companion constants. The same map instance
     * becomes the scaffold's labelsMap, so entries written later by fetchLocalizedStrings reach
     * the UI without a new state.
     */
    var stringsMap: SnapshotStateMap<String, String> = mutableStateMapOf()
    /**
     * Refinement text sent with GRS category requests. A non-empty value on a new search makes the
     * SDUI content be skipped.
     */
    internal val categoryQuery = MutableStateFlow("")

    internal val isCrosslinkSearch = MutableStateFlow(false)
    /**
     * Seeded from the store's login state at construction and refreshed by observeLoginState. Its
     * value is sent as isLoggedIn on GRS category requests.
     */
    override val loggedInFlow = MutableStateFlow(store.getState().loginState.isLoggedIn)

    /**
     * Current page id. fetchNavigationResults restarts its work on each new value. The value is
     * also used to clear the screen cache on login and to request more ad content.
     */
    override val categoryPageId: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Category id sent with GRS search, filter and load-more ad requests.
     */
    override val categoryHierarchy: MutableStateFlow<String> = MutableStateFlow("")
    override val searchKey: MutableState<String> = mutableStateOf("")

    /**
     * Single source of the screen state, starting at Idle. Most updates below act only when it is
     * Ready.
     */
    override val categoryLandingUiState =
        MutableStateFlow<CategoryLandingViewModel.CategoryLandingUiState>(CategoryLandingViewModel.CategoryLandingUiState.Idle)

    /**
     * Filter panel state, kept apart from the screen state while a filter request runs.
     * handleSdUiContentModel reuses its Ready model when filters are applied.
     */
    override val tempCategoryFilterUiState =
        MutableStateFlow<FilterUiState>(FilterUiState.Idle)

    /**
     * Sort model shared by every search container. updateSortOption assigns this same object and
     * changes its index in place, so the change shows here as well.
     */
    override val sortComponentModelState = mutableStateOf(categoryLandingSortItemProvider.sortComponentModel)

    /**
     * Load-more asks for the page after the current one, so a current page of 2 gives 3. Otherwise
     * the current page is returned unchanged.
     */
    override fun getCurrentPageNumber(isLoadMore: Boolean): Int {
        return if (isLoadMore) {
            searchUseCase.getCurrentPageNumber() + 1
        } else {
            searchUseCase.getCurrentPageNumber()
        }
    }

    /**
     * Load-more moves the offset by one page of SEARCH_PAGE_SIZE items, so a calculated offset of
     * 48 gives 72. Without load-more the offset is returned as is.
     */
    override fun getCurrentOffset(isLoadMore: Boolean): Int {
        return if (isLoadMore) {
            (searchUseCase.getCalculatedOffset() + SEARCH_PAGE_SIZE)
        } else {
            searchUseCase.getCalculatedOffset()
        }
    }

    override fun updateCategoryHierarchy(categories: String) {
        categoryHierarchy.update { categories }
    }

    /**
     * Invalidate category landing status: shows the content when there is any, otherwise redirects to web
     * @param searchListComponent can be null when search component is absent or by default isn't received
     */
    fun invalidateCategoryLandingStatus(
        clpScaffoldModel: CategoryLandingScaffoldContentModel,
        searchListComponent: SearchItemsContainerComponent?
    ) {
        // Content exists if the scaffold has any top, in-grid or bottom component or search items
        // of its own, or if the passed list has items. For example, an empty scaffold with a
        // zero-item search list becomes RedirectToWeb.
        val status =
            if (clpScaffoldModel.hasContent() ||
                (searchListComponent?.searchItems?.isNotEmpty() == true)
            ) {
                val userCurrentLocale = localeUtil.getUserLocale()
                // Labels are written before the Ready state is built, so labelsMap already holds
                // them when the UI first reads the state.
                fetchLocalizedStrings()
                // The passed search list replaces the scaffold's own container, even when the
                // passed list is null.
                CategoryLandingViewModel.CategoryLandingUiState.Ready(
                    clpScaffoldModel.copy(
                        searchItemsContainerComponent = searchListComponent,
                        useLocale = userCurrentLocale,
                        labelsMap = stringsMap
                    )
                )
            } else {
                CategoryLandingViewModel.CategoryLandingUiState.RedirectToWeb()
            }
        updateCategoryLandingUiState(status)
    }

    /**
     * True when any of the three component lists, or the scaffold's own search item list, is
     * non-empty.
     */
    private fun CategoryLandingScaffoldContentModel.hasContent(): Boolean =
        (
            bottomComponents.isNotEmpty() || ingridComponents.isNotEmpty() ||
                topComponents.isNotEmpty() ||
                !searchItemsContainerComponent?.searchItems.isNullOrEmpty()
            )

    /**
     * Only a Ready state is changed; any other state is emitted back unchanged. The new Ready
     * wraps the same model object, whose matching search item updateCartItemInList changed in
     * place.
     */
    override fun updateCartUiFlow(cartUiState: CartUiState) {
        categoryLandingUiState.update {
            if (it is CategoryLandingViewModel.CategoryLandingUiState.Ready) {
                CategoryLandingViewModel.CategoryLandingUiState.Ready(
                    updateCartItemInList(it.categoryLandingScaffoldContentModel, cartUiState)
                )
            } else {
                it
            }
        }
    }

    private fun updateCartItemInList(
        model: CategoryLandingScaffoldContentModel,
        cartUiState: CartUiState
    ): CategoryLandingScaffoldContentModel = model.apply {
        // A search item matches only when its group id equals the cart parent part number and its
        // product id equals the cart item part number. Only the first match is updated, and no
        // match leaves the model as it was.
        val searchListComponents = model.searchItemsContainerComponent
        val searchItem =
            searchListComponents?.searchItems?.find {
                it is SearchItemComponentModel &&
                    it.groupId == cartUiState.cartParentPartNumber &&
                    it.productId == cartUiState.cartItemPartNumber
            } as? SearchItemComponentModel
        searchItem?.updateCartData(cartUiState)
    }

    private fun SearchItemComponentModel.updateCartData(cartUiState: CartUiState) {
        // Writes into the item's own state holder, so UI reading this item sees the new cart state
        // without the list being rebuilt.
        this.cartUiState.value = cartUiState
    }

    /**
     * Rebuilds as copies every place a product carousel can appear: the app header lists, top
     * deals, search items and the screen's own three lists. A card matches when its
     * productItemNumber equals the state's cart parent part number. States other than Ready pass
     * through unchanged.
     */
    override fun updateProductUIState(data: ProductUIState) {
        val referenceNo = data.cartParentPartNumber
        categoryLandingUiState.update {
            if (it is CategoryLandingViewModel.CategoryLandingUiState.Ready) {
                with(it.categoryLandingScaffoldContentModel) {
                    // Header lists that are null are treated as empty, so the copied header gets
                    // empty lists in their place.
                    val updatedAppHeaderComponent =
                        appHeaderComponent?.let { appHC ->
                            appHC.copy(
                                topComponents =
                                    updateProductUIStateHeartStateInComponentList(
                                        referenceNo,
                                        data,
                                        appHC.topComponents
                                            ?: arrayListOf()
                                    ).toMutableList(),
                                bottomComponents =
                                    updateProductUIStateHeartStateInComponentList(
                                        referenceNo,
                                        data,
                                        appHC.bottomComponents
                                            ?: arrayListOf()
                                    ).toMutableList(),
                                ingridComponents =
                                    updateProductUIStateHeartStateInComponentList(
                                        referenceNo,
                                        data,
                                        appHC.ingridComponents
                                            ?: arrayListOf()
                                    ).toMutableList()
                            )
                        }
                    val dealForYouComponent =
                        this.topDealsForYouItems?.let { pc ->
                            updateProductUIStateHeartStateInCarousel(
                                referenceNo,
                                data,
                                pc
                            )
                        }
                    // Only search items that wrap a product carousel are rebuilt. Other item
                    // types, and items wrapping other components, are kept as they are.
                    val updatedSearchItemsContainerComponent =
                        this.searchItemsContainerComponent?.searchItems?.let { searchItems ->
                            val updatedSearchItems =
                                searchItems.map { iterate ->
                                    if (iterate is SearchItemComponentModel) {
                                        (iterate.sduiComponentModel as? ProductMultiItemCarouselComponentModel)?.let { pcm ->
                                            iterate.copy(
                                                sduiComponentModel =
                                                    updateProductUIStateHeartStateInCarousel(
                                                        referenceNo,
                                                        data,
                                                        pcm
                                                    )
                                                        ?: pcm
                                            )
                                        } ?: iterate
                                    } else {
                                        iterate
                                    }
                                }
                            this.searchItemsContainerComponent?.copy(searchItems = updatedSearchItems)
                        }
                    val clpScaffolding =
                        this.copy(
                            appHeaderComponent = updatedAppHeaderComponent,
                            topComponents =
                                updateProductUIStateHeartStateInComponentList(
                                    referenceNo,
                                    data,
                                    this.topComponents
                                ).toMutableList(),
                            bottomComponents =
                                updateProductUIStateHeartStateInComponentList(
                                    referenceNo,
                                    data,
                                    this.bottomComponents
                                ).toMutableList(),
                            ingridComponents =
                                updateProductUIStateHeartStateInComponentList(
                                    referenceNo,
                                    data,
                                    this.ingridComponents
                                ).toMutableList(),
                            topDealsForYouItems = dealForYouComponent,
                            searchItemsContainerComponent = updatedSearchItemsContainerComponent
                        )
                    CategoryLandingViewModel.CategoryLandingUiState.Ready(
                        clpScaffolding
                    )
                }
            } else {
                it
            }
        }
    }

    /**
     * A card whose productItemNumber equals referenceNo gets cart data or the favourite flag,
     * depending on the state variant. The card object itself stays in the returned list. A null
     * product list gives null.
     */
    private fun updateProductUIStateHeartStateInProducts(
        referenceNo: String?,
        data: ProductUIState,
        products: List<ProductCardComponentModel>?
    ): List<ProductCardComponentModel>? = products?.map {
        if (it.productItemNumber == referenceNo) {
            when (data) {
                is ProductUIState.CartUpdateState -> {
                    it.updateCartData(data.item)
                }
                is ProductUIState.HeartIconState -> {
                    it.setHeartState(data.isFavorite)
                }
            }
        }
        it
    }

    /**
     * Inside a scrollable tab, only carousels that are direct components of a tab entry are
     * updated; deeper nesting is not walked. Component types that are neither carousels nor tabs
     * are kept as they are.
     */
    private fun updateProductUIStateHeartStateInComponentList(
        referenceNo: String?,
        data: ProductUIState,
        components: List<ScreenSdUiComponentItemModel>
    ): List<ScreenSdUiComponentItemModel> = components.map { item ->
        item.copy(
            sdUiComponentTypes =
                item.sdUiComponentTypes.map { sduiComponentModel ->
                    if (sduiComponentModel is ProductMultiItemCarouselComponentModel) {
                        updateProductUIStateHeartStateInCarousel(
                            referenceNo,
                            data,
                            sduiComponentModel
                        ) ?: sduiComponentModel
                    } else if (sduiComponentModel is ScrollableTabModel) {
                        sduiComponentModel.copy(
                            tab_composer =
                                sduiComponentModel.tab_composer.map { entry ->
                                    entry.copy(
                                        components =
                                            entry.components.map { m ->
                                                if (m is ProductMultiItemCarouselComponentModel) {
                                                    updateProductUIStateHeartStateInCarousel(
                                                        referenceNo,
                                                        data,
                                                        m
                                                    ) ?: m
                                                } else {
                                                    m
                                                }
                                            }
                                    )
                                }
                        )
                    } else {
                        sduiComponentModel
                    }
                }.toMutableList()
        )
    }

    /**
     * A null carousel gives null, which callers replace with the original model through the elvis
     * operator.
     */
    private fun updateProductUIStateHeartStateInCarousel(
        referenceNo: String?,
        data: ProductUIState,
        model: ProductMultiItemCarouselComponentModel?
    ): ProductMultiItemCarouselComponentModel? = model?.copy(
        products =
            updateProductUIStateHeartStateInProducts(
                referenceNo,
                data,
                model.products
            )
    )

    override fun updateCategoryPageId(pageId: String) {
        categoryPageId.update { pageId }
    }

    override fun updateSearchKey(searchKey: String) {
        this.searchKey.value = searchKey
    }

    override fun updateCategoryQuery(query: String) {
        categoryQuery.update { query }
    }

    override fun updateIsCrossLinkSearch(isCrossLinkSearch: Boolean) {
        isCrosslinkSearch.update { isCrossLinkSearch }
    }

    /**
     * Because categoryPageId is a StateFlow, this call keeps suspending until its coroutine is
     * cancelled. Each new page id cancels the running body and starts it again with the same
     * arguments.
     */
    override suspend fun fetchNavigationResults(
        categoryUrl: String,
        filterQuery: List<String>?,
        sortQuery: String?,
        filterGroupComponents: List<FilterGroupComponentModel>?,
        criteoFilterString: String?,
        isNewSearch: Boolean
    ) {
        updateCategoryLandingUiState(CategoryLandingViewModel.CategoryLandingUiState.Loading)
        // The sort key is converted to GRS form once and reused for both the search request and
        // the later sort selection.
        val grsSortQuery = mapToGrsSortQuery(sortQuery)
        isFiltersApplied = filterQuery != null

        logger.debug(
            TAG,
            "fetchNavigationResults: categoryUrl $categoryUrl"
        )
        logger.debug(
            TAG,
            "fetchNavigationResults: filterQuery $filterQuery"
        )
        logger.debug(
            TAG,
            "fetchNavigationResults: sortQuery $sortQuery"
        )
        logger.debug(
            TAG,
            "fetchNavigationResults: isCrosslinkSearch ${isCrosslinkSearch.value}"
        )
        logger.debug(
            TAG,
            "fetchNavigationResults: isNewSearch $isNewSearch"
        )
        logger.debug(
            TAG,
            "fetchNavigationResults: query ${categoryQuery.value}"
        )

        // The banner is re-read from the cache on each page id before content is fetched, so the
        // merge step picks up the current one.
        categoryPageId.collectLatest { pageId ->

            announcementBanner.value = announcementBannerCache.getCache()
                .mapToAnnouncementBannerComponentModel(homeRemoteConfigProvider)

            // The page model is looked up by the url's last path segment. A non-success response
            // reaches the body as null, which then returns without touching the state.
            sdUiUseCase.fetchContentStackPageRepoModel(mapToParam(categoryUrl))
                .collectLatest {
                    fetchNavigationResultsBody(
                        filterQuery,
                        grsSortQuery,
                        isNewSearch,
                        categoryUrl,
                        sortQuery,
                        criteoFilterString,
                        filterGroupComponents,
                        (it as? ApiResponse.Success)?.data
                    )
                }
        }
    }

    // Loads the GRS search results for the category page and combines them with the SDUI content
    private suspend fun fetchNavigationResultsBody(
        filterQuery: List<String>?,
        grsSortQuery: String?,
        isNewSearch: Boolean,
        categoryUrl: String,
        sortQuery: String?,
        criteoFilterString: String?,
        filterGroupComponents: List<FilterGroupComponentModel>?,
        repoModel: SdUiRepoModel?
    ) {
        // A missing model, or one of another type, ends here with no state change.
        val categoryModel = repoModel as? CategoryLandingPageRepoModel ?: return
        // Pages with search disabled skip GRS and render the SDUI content with no search items.
        if (!canMakeGrsCall(categoryModel)) {
            fetchSdUiScaffoldContentModel(
                categoryModel,
                categoryUrl,
                null,
                sortQuery.orEmpty(),
                criteoFilterString,
                filterGroupComponents,
                grsSortQuery
            )
            return
        }
        // If the search use case returns no flow, nothing is collected and no state change
        // follows.
        searchUseCase.fetchGrsCategorySearchResults(
            categoryId = categoryHierarchy.value,
            excludeFilters = null,
            sortType = grsSortQuery,
            appliedFiltersList = filterQuery,
            storeId = null,
            refinement = categoryQuery.value,
            isLoggedIn = loggedInFlow.value,
            preLoad = false
        )?.collectLatest { response ->
            when (response) {
                is ApiResponse.Success -> {
                    // sortQuery.orEmpty() fills criteoSortQuery, and criteoFilterString fills the
                    // searchKey parameter. handleGrsResponseProcessing forwards searchKey as the
                    // filter query argument of fetchSdUiScaffoldContentModel.
                    handleGrsResponseProcessing(
                        categoryModel,
                        categoryUrl,
                        response.data,
                        isNewSearch,
                        filterQuery,
                        sortQuery,
                        grsSortQuery,
                        sortQuery.orEmpty(),
                        criteoFilterString,
                        filterGroupComponents
                    )
                }

                is ApiResponse.Failure -> {
                    logger.error(TAG, "Exception occur in FetchNavigationResults", response.exception)
                    // Failure replaces the Loading state with Error carrying the exception.
                    updateCategoryLandingUiState(CategoryLandingViewModel.CategoryLandingUiState.Error(response.exception))
                }
            }
        }
    }

    /**
     * Chooses between showing the GRS results alone and merging them into freshly fetched SDUI
     * content.
     */
    internal suspend fun handleGrsResponseProcessing(
        model: CategoryLandingPageRepoModel,
        categoryUrl: String,
        searchItems: SearchItemsContainerComponent?,
        isNewSearch: Boolean,
        grsFilterQuery: List<String>?,
        sortQuery: String?,
        grsSortQuery: String?,
        criteoSortQuery: String,
        searchKey: String?,
        filterComponentModel: List<FilterGroupComponentModel>?
    ) {
        if (!isSdUiContentVisibilityHandled) {
            // A new search with a non-empty categoryQuery, or with any non-empty filter list, sets
            // the skip flag. A new search with an empty query and null filters does not, and
            // neither does any search that is not new.
            shouldSkipSdUiContent = isNewSearch && (categoryQuery.value.isNotEmpty() || !grsFilterQuery.isNullOrEmpty())
            isSdUiContentVisibilityHandled = true
        }

        if (shouldSkipSdUiContent) {
            // The filter string is built only when the page enables search filters; otherwise null
            // is passed on.
            val criteoFilter = if (model.isSearchFilterEnabled == true) {
                createCriteoCategoryFilterForGrs(filterComponentModel)
            } else {
                null
            }
            val emptyTypedContent = CategoryLandingScaffoldContentModel()
            handleSdUiContentModel(
                emptyTypedContent,
                searchItems,
                grsSortQuery,
                criteoFilter
            )
        } else {
            fetchSdUiScaffoldContentModel(
                model,
                categoryUrl,
                searchItems,
                criteoSortQuery,
                searchKey,
                filterComponentModel,
                grsSortQuery
            )
        }
    }

    /**
     * Final merge step shared by both fetch paths. Search results are merged and numbered, the
     * sort selection is applied, and the banner and filter query are copied into the scaffold.
     * invalidateCategoryLandingStatus then picks the status.
     */
    internal fun handleSdUiContentModel(
        typedSduiContent: CategoryLandingScaffoldContentModel,
        processedSearchItems: SearchItemsContainerComponent?,
        grsSortQuery: String?,
        criteoFilterQuery: String?
    ) {
        val updatedSearItems = updateSearchResults(processedSearchItems, typedSduiContent)
        val sdFilterModel = updateSortOption(updatedSearItems, grsSortQuery)
        val filterComponentModelFilter =
            (tempCategoryFilterUiState.value as? FilterUiState.Ready)?.filterComponentModel?.copy()
        val updatedModelContent = typedSduiContent.copy(
            announcementBanner = announcementBanner.value,
            criteoContentModel = typedSduiContent.criteoContentModel?.copy(criteoFilterQuery = criteoFilterQuery)
        )

        val searchItemsContainerComponent: SearchItemsContainerComponent? =
            if (filterComponentModelFilter != null && isFiltersApplied) {
                sdFilterModel?.copy(
                    filterComponentModel = filterComponentModelFilter
                )
            } else {
                sdFilterModel?.updateFilterComponents()
            }
        invalidateCategoryLandingStatus(updatedModelContent, searchItemsContainerComponent)
    }

    /**
     * Requests filter results for the category. On success the new filters are written into the
     * current Ready scaffold, and its filter model is copied into tempCategoryFilterUiState. The
     * response is applied only while the screen state is Ready.
     */
    override suspend fun fetchNavigationFilterResults(filterComponentModel: List<FilterGroupComponentModel>) {
        tempCategoryFilterUiState.value = FilterUiState.Loading
        // Cleared so that a later merge ignores the temp filter model until a navigation call with
        // a filter query sets the flag again.
        isFiltersApplied = false
        searchUseCase.fetchClpNavigationFiltersResults(
            filterComponentModel,
            categoryHierarchy.value
        )?.collectLatest { apiResponse ->
            when (apiResponse) {
                is ApiResponse.Success -> {
                    (apiResponse.getOrThrow())?.let { searchItemResponse ->
                        searchItemResponse.filterComponentModel?.let { fm ->
                            val typedContent =
                                (categoryLandingUiState.value as? CategoryLandingViewModel.CategoryLandingUiState.Ready)?.categoryLandingScaffoldContentModel?.updateFilters(fm)

                            typedContent?.let { content ->
                                categoryLandingUiState.value = CategoryLandingViewModel.CategoryLandingUiState.Ready(content)
                                tempCategoryFilterUiState.value = FilterUiState.Ready(content.searchItemsContainerComponent?.filterComponentModel)
                            }
                        }
                    }
                }

                is ApiResponse.Failure -> {
                    tempCategoryFilterUiState.value = FilterUiState.Error(apiResponse.exception)
                }
            }
        }
    }

    /**
     * The groups are changed in place, so the container itself is returned and the mapped list is
     * not needed.
     */
    private fun SearchItemsContainerComponent.updateFilterComponents(): SearchItemsContainerComponent {
        updatedFilterGroupComponents(filterComponentModel.filterGroupComponentModel)
        return this
    }

    // Expands every filter group that has at least one selected item
    private fun updatedFilterGroupComponents(filters: List<FilterGroupComponentModel>?): List<FilterGroupComponentModel>? =
        filters?.map { fgcm ->
            fgcm.isExpanded =
                fgcm.filterItemComponentModel?.any { m -> m.isSelected } == true
            // For example, selections of false and true expand a group, while all false or a null
            // item list collapse it, overwriting any earlier expansion.
            fgcm
        }

    /**
     * Ad products are merged and numbered first, then ad banners and SDUI components are merged
     * and the list is numbered again. The final index therefore counts every inserted element. A
     * null input skips the ad steps but is still passed to the SDUI merge.
     */
    fun updateSearchResults(
        processedSearchItems: SearchItemsContainerComponent?,
        clpScaffolding: CategoryLandingScaffoldContentModel,
        isFsaEnabled: Boolean = false,
        searchClientInfo: SearchClientInfo? = null,
    ): SearchItemsContainerComponent? {
        val criteoUpdated =
            processedSearchItems?.let {
                sdUiUseCase.mergeInGidCriteoProductsWithSearchList(
                    clpScaffolding,
                    it,
                    searchClientInfo,
                    isFsaEnabled
                )
            }?.let {
                insertIndexToSearchList(it)
            }?.let {
                sdUiUseCase.mergeInGidCriteoBannersWithSearchList(
                    clpScaffolding,
                    it,
                    searchClientInfo,
                    isFsaEnabled
                )
            }

        return insertIndexToSearchList(
            sdUiUseCase.mergeSduiComponentsWithSearchList(
                clpScaffolding,
                criteoUpdated,
                searchClientInfo,
                isFsaEnabled
            )
        )
    }

    /**
     * The sort key is the explicit sortQuery, or the model's current sortName if none is given.
     * The looked-up index selects the label resource from sortList, and an empty list passes an
     * empty label instead.
     */
    fun updateSortOption(
        searchItemsContainerComponent: SearchItemsContainerComponent?,
        sortQuery: String? = null
    ): SearchItemsContainerComponent? {
        // A null container leaves the shared sort model untouched and returns null.
        searchItemsContainerComponent?.sortComponentModel = sortComponentModelState.value
        searchItemsContainerComponent?.sortComponentModel?.let { sortComponentModel ->
            val index = sortComponentModel.getIndexBasedOnKeyGRS(sortQuery ?: sortComponentModel.sortName)
            sortComponentModel.updateSortIndex(
                index,
                if (sortComponentModel.sortList.isNotEmpty()) sortComponentModel.sortList[index].sortItemResId else ""
            )
        }
        return searchItemsContainerComponent
    }

    override suspend fun getFullNavigationSearchApi(): String? {
        return navigationLucidworksUseCase.getFullNavigationSearchApi()
    }

    override suspend fun mapGrsFiltersToList(selectedFilter: Map<String, String>?): List<String>? {
        return searchUseCase.mapGrsFiltersToList(selectedFilter)
    }

    /**
     * Turns the numeric exit code into a result-type string and stores it in preferences.
     */
    internal suspend fun updateExitCode(exitCodeInt: Int) {
        val mapped = mapExitCodeToString(exitCodeInt)
        dataStorePrefManager.setResponseHeaderType(mapped)
    }

    /**
     * Registers an observer on the state object and handles LoginState updates; other states are
     * ignored. The cache clearing runs in a new coroutine while loggedInFlow is set at once, so
     * the flag can change before the clearing finishes.
     */
    override suspend fun observeLoginState() {
        store.getState().addObserver { state ->
            when (state) {
                is LoginState -> {
                    CoroutineScope(ioDispatcher).launch {
                        observeLoginStateLaunch(state)
                    }
                    loggedInFlow.value = state.isLoggedIn
                }
            }
        }
    }

    /**
     * true is stored as "1", and false or null as "0". The return value is true only when status
     * is exactly true.
     */
    suspend fun updateFSAExceptionFlag(status: Boolean?): Boolean {
        val mapped = if (status == true) "1" else "0"
        dataStorePrefManager.setFsaChdiExceptionResponse(mapped)
        return status == true
    }

    override suspend fun triggerCriteoBeacon(criteoData: String) {
        sdUiUseCase.triggerCriteoBeacon(criteoData)
    }

    override suspend fun triggerAdButlerBeacon(criteoData: String) {
        sdUiUseCase.triggerAdButlerBeacon(criteoData)
    }

    override suspend fun triggerAddToCartCriteoBeacon(
        quantity: Int,
        itemNumber: String,
        price: String,
        criteoData: String
    ) {
        sdUiUseCase.triggerAddToCartCriteoBeacon(quantity, itemNumber, price, criteoData)
    }

    /**
     * Codes 1 to 6 each map to their own string resource; zero, negatives and anything above 6
     * fall back to R.string.na.
     */
    private fun mapExitCodeToString(exitCode: Int): String {
        return when (exitCode) {
            1 -> stringResourceProvider.getString(R.string.expected_search_results)
            2 -> stringResourceProvider.getString(R.string.corrected_search_results)
            3 -> stringResourceProvider.getString(R.string.semantic_search_results)
            4 -> stringResourceProvider.getString(R.string.loosened_search_results)
            5 -> stringResourceProvider.getString(R.string.redirected_search_results)
            6 -> stringResourceProvider.getString(R.string.zero_search_results)
            else -> stringResourceProvider.getString(R.string.na)
        }
    }

    override suspend fun resetCurrentNavigationParams() {
        navigationLucidworksUseCase.resetCurrentNavigationParams()
    }

    /**
     * Each call builds a new SearchClientInfoImpl bound to this use case and the given container.
     */
    fun getSearchClientInfo(component: SearchItemsContainerComponent? = null): SearchClientInfo =
        SearchClientInfoImpl(component, this)

    // Merges the Criteo content into the newly loaded page and appends it to the previous results
    private fun fetchMoreNavigationResultsCriteo(
        processedSearchItems: SearchItemsContainerComponent?,
        clpScaffoldModel: CategoryLandingScaffoldContentModel,
        criteoContent: Any?
    ) {
        // A result of any other type ends here, leaving the raw appended list from
        // fetchMoreNavigationResults on screen.
        val typedContent = criteoContent as? CategoryLandingScaffoldContentModel ?: return
        logger.debug(
            TAG,
            "Successfully loaded Criteo products"
        )
        // Only the newly loaded page is merged, with client info built from that page. A null
        // merged list ends here.
        val newItems = updateSearchResults(
            processedSearchItems,
            typedContent,
            searchClientInfo = getSearchClientInfo(processedSearchItems)
        )?.searchItems ?: return
        // The container comes from the current Ready state, which already carries the updated
        // result count. A state other than Ready ends here.
        val currentContainer =
            (categoryLandingUiState.value as? CategoryLandingViewModel.CategoryLandingUiState.Ready)
                ?.categoryLandingScaffoldContentModel?.searchItemsContainerComponent ?: return
        // previousItems come from the model captured before the page was appended, so the raw page
        // is replaced by the merged one. For example, 24 old items plus a merged page of 26 give
        // 50 items numbered 1 to 50.
        val previousItems = clpScaffoldModel.searchItemsContainerComponent?.searchItems.orEmpty()
        invalidateCategoryLandingStatus(
            clpScaffoldModel,
            insertIndexToSearchList(currentContainer.copy(searchItems = previousItems + newItems))
        )
    }

    // Last path segment of the url without the ".html" suffix
    private fun mapToParam(url: String): String {
        // For example, a url whose path ends in "shoes.html" gives "shoes", and a url with no path
        // segments gives an empty string. The query part is never in the last segment.
        val urlPath = Uri.parse(url).lastPathSegment
        return urlPath?.substringBefore(".html") ?: ""
    }

    /**
     * Update Category landing ui state
     */
    fun updateCategoryLandingUiState(categoryLandingUiState: CategoryLandingViewModel.CategoryLandingUiState) {
        // Replaces the state outright, whatever the previous value was.
        this.categoryLandingUiState.update { categoryLandingUiState }
    }

    /**
     * Loads the next GRS page and appends it in two steps. The raw page is shown appended to the
     * current list first. Then ad content is fetched for the combined model, and
     * fetchMoreNavigationResultsCriteo replaces that tail with the merged page.
     */
    override suspend fun fetchMoreNavigationResults() {
        logger.debug(TAG, "fetchMoreNavigationResults")
        searchUseCase.fetchMoreGrsCategorySearchResults()
            ?.collectLatest { apiResponse ->
                when (apiResponse) {
                    is ApiResponse.Success -> {
                        val resultComponent = apiResponse.data
                        val searchItem = resultComponent?.searchItems
                        (categoryLandingUiState.value as? CategoryLandingViewModel.CategoryLandingUiState.Ready)?.let { props ->
                            val oldTypedContentModel = props.categoryLandingScaffoldContentModel
                            val oldSearchList = props.categoryLandingScaffoldContentModel.searchItemsContainerComponent?.searchItems
                            val oldSearchDataModel = props.categoryLandingScaffoldContentModel.searchItemsContainerComponent?.resultComponentModel
                            // An old list, new items and an old result model are all needed; if
                            // any is missing, nothing changes.
                            if (oldSearchList != null && searchItem != null && oldSearchDataModel != null) {
                                // For example, a count of 24 and a new page of 24 items give 48.
                                val updatedSearchDataModel = oldSearchDataModel.copy(currentResultCount = oldSearchDataModel.currentResultCount + searchItem.size)
                                val newSearchList = oldSearchList.plus(searchItem)
                                val typedContentModel = oldTypedContentModel.copy(
                                    searchItemsContainerComponent = oldTypedContentModel.searchItemsContainerComponent?.copy(
                                        searchItems = newSearchList,
                                        resultComponentModel = updatedSearchDataModel
                                    )
                                )

                                // Only the search container is taken from the new copy; every
                                // other scaffold field comes from the old model.
                                categoryLandingUiState.value = CategoryLandingViewModel.CategoryLandingUiState.Ready(
                                    oldTypedContentModel.copy(searchItemsContainerComponent = typedContentModel.searchItemsContainerComponent)
                                )

                                // Reuses the filter query stored when the page was first built, or
                                // an empty string when there is none.
                                val filter = oldTypedContentModel.criteoContentModel?.criteoFilterQuery ?: ""
                                sdUiUseCase.fetchMoreCriteoResults(
                                    typedContentModel,
                                    categoryPageId.value,
                                    effectiveSearchTerms = filter,
                                    gid = categoryHierarchy.value,
                                    clientInfo = getSearchClientInfo(resultComponent)
                                ).collectLatest {
                                    fetchMoreNavigationResultsCriteo(resultComponent, oldTypedContentModel, it)
                                }
                            }
                        }
                    }

                    is ApiResponse.Failure -> {
                        val exception = apiResponse.exception
                        logger.error(TAG, "Exception occur in FetchMoreNavigationResults", exception)
                        // Failure replaces whatever was shown, including an existing Ready list,
                        // with Error.
                        categoryLandingUiState.value = CategoryLandingViewModel.CategoryLandingUiState.Error(exception)
                    }
                }
            }
    }

    // Clears the cached screen once the login flow has reached the search or SDUI step
    private suspend fun observeLoginStateLaunch(state: LoginState) {
        // A null progress value, or any step other than these two, does nothing.
        state.loginProgress?.let { loginProgress ->
            if (loginProgress == LoginProgress.GRS_SEARCH_API ||
                loginProgress == LoginProgress.SDUI_LOGIN_API_COMPLETED
            ) {
                sdUiUseCase.clearScreenCache(categoryPageId.value)
            }
        }
    }

    /**
     * The remote text is used when it is non-null and non-empty; otherwise the bundled resource is
     * used.
     */
    private fun toLocalizedString(key: String?, default: Int): String {
        return key?.takeIf { it.isNotEmpty() } ?: stringResourceProvider.getString(default)
    }

    // Numbers the search items by their position in the list, starting at 1
    private fun insertIndexToSearchList(list: SearchItemsContainerComponent?): SearchItemsContainerComponent? {
        // Positions count every item, so a non-product item uses up a number without receiving
        // one: product, banner, product gives 1 and 3. Items are changed in place, and a null item
        // list becomes empty.
        return list?.copy(
            searchItems = list.searchItems?.mapIndexed { index, it ->
                if (it is SearchItemComponentModel) {
                    it.index = index + 1
                }
                it
            }?.toList() ?: listOf()
        )
    }

    // Fetch all the localized strings
    fun fetchLocalizedStrings() {
        // Each entry uses its companion key for both the remote lookup and the map key, with a
        // bundled resource as fallback. Calling this again overwrites the entries in the shared
        // map.
        stringsMap[NOT_A_MATCH] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    NOT_A_MATCH
                )
            ),
            R.string.empty_search_results_text
        )
        stringsMap[TRY_ANOTHER_SEARCH] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    TRY_ANOTHER_SEARCH
                )
            ),
            R.string.another_search_text
        )
        stringsMap[SUGGESTIONS] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    SUGGESTIONS
                )
            ),
            R.string.suggestions_text
        )
        stringsMap[TYPO_ERROR] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    TYPO_ERROR
                )
            ),
            R.string.suggestions_bullet_check_typos_text
        )
        stringsMap[TRY_MORE_GENERAL] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    TRY_MORE_GENERAL
                )
            ),
            R.string.suggestions_text_try_general_keywords_text
        )
        stringsMap[DIFFERENT_KEYWORDS] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    DIFFERENT_KEYWORDS
                )
            ),
            R.string.suggestions_text_try_different_keywords_text
        )
        stringsMap[COSTCO_CARRIES] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    COSTCO_CARRIES
                )
            ),
            R.string.search_results_summary_text
        )
        stringsMap[LOOSED_ERROR_RESULTS_TEXT] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    LOOSED_ERROR_RESULTS_TEXT
                )
            ),
            R.string.loosed_error_results_text
        )
        stringsMap[LOOSED_ERROR_RESULTS_SUPPORTING_TEXT] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    LOOSED_ERROR_RESULTS_SUPPORTING_TEXT
                )
            ),
            R.string.loosed_error_results_supporting_text
        )
        stringsMap[SEARCH_SPELLING_CORRECTED_TEXT] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    SEARCH_SPELLING_CORRECTED_TEXT
                )
            ),
            R.string.search_spelling_corrected_text
        )
        stringsMap[SEARCH_SPELLING_CORRECTED_SUPPORTING_TEXT] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    SEARCH_SPELLING_CORRECTED_SUPPORTING_TEXT
                )
            ),
            R.string.search_spelling_corrected_supporting_text
        )
        stringsMap[ADD_TO_CART] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    ADD_TO_CART
                )
            ),
            R.string.add_to_cart_label
        )
        stringsMap[SELECT_OPTIONS] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    SELECT_OPTIONS
                )
            ),
            R.string.select_options_label
        )
        stringsMap[SIGN_IN_FOR_DETAILS] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    SIGN_IN_FOR_DETAILS
                )
            ),
            R.string.sign_in_for_details
        )
        stringsMap[BEST_MATCH] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    BEST_MATCH
                )
            ),
            R.string.sort_best_match
        )
        stringsMap[MOST_VIEWED] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    MOST_VIEWED
                )
            ),
            R.string.sort_most_viewed
        )
        stringsMap[PRICE_HIGH_TO_LOW] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    PRICE_HIGH_TO_LOW
                )
            ),
            R.string.sort_price_high_to_low
        )
        stringsMap[PRICE_LOW_TO_HIGH] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    PRICE_LOW_TO_HIGH
                )
            ),
            R.string.sort_price_low_to_high
        )
        stringsMap[RATING_HIGH_TO_LOW] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    RATING_HIGH_TO_LOW
                )
            ),
            R.string.sort_ratings_high_to_low
        )
        stringsMap[NEWEST] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    NEWEST
                )
            ),
            R.string.sort_newest
        )
    }

    /**
     * Fetches the SDUI scaffold for the page and passes each emission to handleSdUiContentModel
     * together with the given search items and sort query.
     */
    suspend fun fetchSdUiScaffoldContentModel(
        model: SdUiRepoModel,
        categoryUrl: String,
        searchItems: SearchItemsContainerComponent?,
        criteoSortQuery: String,
        criteoFilterQuery: String?,
        filterComponentModel: List<FilterGroupComponentModel>?,
        sortQuery: String?
    ) {
        // Resets the row-height state held by maxHeightRowUtil before new content is requested.
        maxHeightRowUtil.clearMaxRowHeight()
        var criteoFilter: String? = null

        // The cast requires a CategoryLandingPageRepoModel, and any other SdUiRepoModel throws
        // ClassCastException. The filter string is built only when search filters are enabled.
        if ((model as CategoryLandingPageRepoModel).isSearchFilterEnabled == true) {
            criteoFilter = createCriteoCategoryFilterForGrs(filterComponentModel)
        }
        // The page is keyed by the url's last path segment. A missing filter string is sent as an
        // empty file name.
        sdUiUseCase.fetchSdUiScaffoldContentModel(
            model,
            mapToParam(categoryUrl),
            fileName = criteoFilter.orEmpty(),
            clientInfo = getSearchClientInfo(searchItems),
            isDebug = false
        ).collectLatest {
            // A null emission becomes an empty scaffold, so the status check still runs and can
            // redirect. A non-null emission of another type throws.
            val criteoContent = it as CategoryLandingScaffoldContentModel? ?: CategoryLandingScaffoldContentModel()
            handleSdUiContentModel(
                criteoContent,
                searchItems,
                sortQuery,
                criteoFilter
            )
        }
    }

    /**
     * Check if we can make the Grs API call for search
     */
    fun canMakeGrsCall(sdUiRepoModel: CategoryLandingPageRepoModel): Boolean = sdUiRepoModel.isSearchEnabled == true

    companion object {
        const val TAG = "NativeCategoryLandingUseCaseImpl"
        /**
         * One page of search results. getCurrentOffset adds it once per load-more step.
         */
        const val SEARCH_PAGE_SIZE = 24

        /**
         * Remote string keys. fetchLocalizedStrings uses each one both as the lookup key and as
         * the key in stringsMap.
         */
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
        const val SIGN_IN_FOR_DETAILS = "button_title_signInForDetails"
        const val BEST_MATCH = "best_match"
        const val MOST_VIEWED = "most_viewed"
        const val PRICE_HIGH_TO_LOW = "price_high_to_low"
        const val PRICE_LOW_TO_HIGH = "price_low_to_high"
        const val RATING_HIGH_TO_LOW = "rating_high_to_low"
        const val NEWEST = "newest"
    }
}
