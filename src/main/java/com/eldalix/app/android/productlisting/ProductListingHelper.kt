/*
 * Connects a product-search fragment to its Compose search screen. It takes the search,
 * save-to-list, performance and FSA ViewModels from the fragment and the warehouse and main
 * ViewModels from the activity, draws the screen that matches the search UiState, and sends user
 * actions back out through callbacks given at creation. Building the helper starts two collectors
 * in the search ViewModel's scope: one for UI click events and one for performance events. A
 * search runs through fetchSearchResult, which repeats the same request whenever the delivery code
 * or home warehouse changes; only the newest search keeps running. Cross-link URLs tapped on the
 * screen go through handleRedirectState, which chooses native search, product, category, warehouse
 * or web navigation.
 */
package com.eldalix.app.android.productlisting

import android.annotation.SuppressLint
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.databinding.FragmentMainWebviewBinding
import com.eldalix.app.android.ui.main.MainViewModel
import com.eldalix.app.android.ui.main.PerformanceViewModel
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.productlisting.presentation.component.component.ProductLandingScreenComponent
import com.eldalix.app.productlisting.presentation.component.component.SearchResultsLoadingComponent
import com.eldalix.app.productlisting.presentation.component.component.emptysearchresult.EmptySearchResultsScreenComponent
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.WapoForSelectedWarehouseEffect
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListWrapperComponent
import com.eldalix.app.sdui.presentation.component.ui.FsaViewModel
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnFocusResults
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class ProductListingHelper @AssistedInject constructor(
    @Assisted("productListingFragment") internal val productListingFragment: Fragment,
    @Assisted("onAddOrUpdateToCart") private val onAddOrUpdateToCart: (parentPartNumber: String, itemPartNumber: String, quantity: Int, isUpdateCartAction: Boolean) -> Flow<CartUiState>,
    @Assisted("redirectToWebPageOnUiState") internal val redirectToWebPageOnUiState: (url: String) -> Unit,
    @Assisted("onLoadWebPageFromSearch") internal val onLoadWebPageFromSearch: (fullUrl: String, isTitleURLRequired: Boolean, isContainShareActions: Boolean, isFooterVisibilityRequired: Boolean, shouldRefresh: Boolean, isWithCms: Boolean) -> Unit,
    @Assisted("updateSearchTerm") internal val updateSearchTerm: (term: String) -> Unit,
    @Assisted("onScrollChanged") private val onScrollChanged: (currentScrollTop: Boolean, arrowVisibility: Boolean) -> Unit,
    @Assisted("redirectToCLP") private val redirectToCLP: (pageId: String, filtersMap: Map<String, String>, productListing: Boolean) -> Unit,
    @Assisted("redirectToPLP") internal val redirectToPLP: (searchTerm: String, currentBreadCrumbName: String, resultTerm: String, filters: List<String>) -> Unit,
    private val warehouseConfigHandler: WarehouseConfigHandler,
    private val featureFlag: FeatureFlag,
    @Assisted("updateHeaderTerm") private val updateHeaderTerm: (headerTerm: String, exploreHeader: ExplorerHeaderState) -> Unit,
    @Assisted("searchRemoteConfigProvider") private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    @Assisted("redirectToPDP") private val redirectToPDP: (productId: String) -> Unit,
    @Assisted("setHeaderAndWarehouseSelectorVisibility") private val setHeaderAndWarehouseSelectorVisibility: (isVisible: Boolean) -> Unit,
    @Assisted("onOpenWarehouseDetail") internal val onOpenWarehouseDetail: (filterMap: Map<String, String>) -> Unit,
    internal val analyticsDataHelper: AnalyticsDataHelper,
) {
    // Used only inside setNativeContent, and created once per composition through remember.
    @Inject
    lateinit var saveToListAnalyticsActionsFactory: SaveToListAnalyticsActionsFactory

    @Inject
    lateinit var analyticsEventProvider: ProductTileAnalyticsEventProvider

    // Turns tapped URLs into a CrossLinkRedirectState in handleRedirectState, and builds the web
    // category URL for the web case.
    @Inject
    lateinit var crossLinkHelper: CrossLinkHelper

    // Shared channel of click events between the composed screens and this helper. It starts at
    // OnDefaultUiClickEvent, and the collector started in handleClickEvents receives every change.
    // Because it is a StateFlow, setting a value equal to the current one emits nothing.
    internal val onUiClickEventState: MutableStateFlow<OnUiClickEvent> =
        MutableStateFlow(OnDefaultUiClickEvent)

    // Created lazily but first touched by the init block, through viewModelScope, so it exists
    // from construction on. It is scoped to the fragment, so it survives view recreation but not
    // removal of the fragment.
    val productListingViewModel: ProductListingViewModel by lazy {
        ViewModelProvider(productListingFragment)[ProductListingViewModel::class.java]
    }

    val saveToListViewModel: ProductSaveToListViewModel by lazy {
        ViewModelProvider(productListingFragment)[ProductSaveToListViewModel::class.java]
    }

    // Read only through canAccessPerformanceViewModel, which checks that the fragment is added
    // before the first access.
    internal val performanceViewModel: PerformanceViewModel by lazy {
        ViewModelProvider(productListingFragment)[PerformanceViewModel::class.java]
    }

    // Fragment-scoped; its toggleClick LiveData is observed in composition with false as the value
    // before the first emission.
    internal val fsaViewModel: FsaViewModel by productListingFragment.viewModels()

    // Compose state read by the result screens. It starts false and is rewritten each time
    // loggedInFlow emits, once updateMembershipStatus has been called.
    internal val hasValidMemberShip: MutableState<Boolean> = mutableStateOf(false)

    // Activity-scoped, so the warehouse name and delivery code are shared with other fragments of
    // the same activity. Its delivery code flow also feeds zipCodeAndWareHouseFlow.
    private val warehouseAndDeliveryCodeSelectorViewModel: WarehouseAndDeliveryCodeSelectorViewModel by productListingFragment.activityViewModels()

    private val warehouseDeliveryCodeSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel by productListingFragment.activityViewModels()

    // Activity-scoped, so setting the explore-tab video status here affects whatever else reads it
    // from the same activity.
    private val mainViewModel: MainViewModel by productListingFragment.activityViewModels()

    // Turns each map entry into one parenthesised clause, for example "brand" to "A,B" gives
    // "(brand,in,A,B)". Splitting on commas and joining with commas again leaves the value text
    // unchanged.
    private fun convertMapToListWithParentheses(map: Map<String, String>): List<String> {
        return map.map { (columnName, values) ->
            "($columnName,in,${values.split(",").joinToString(",")})" // Add parentheses
        }
    }

    // Drops every clause that contains any of these column names anywhere in its text. Because
    // this is a substring test, "(item_category_x,in,1)" is removed as well.
    private fun filterList(inputList: List<String>): List<String> {
        val columnsToRemove = setOf(
            "item_category",
            "item_location_bopiw",
            "item_program_eligibility",
            "item_location_availability"
        )
        // The input order of the remaining clauses is kept.
        return inputList.filterNot { item ->
            columnsToRemove.any { column -> item.contains(column) }
        }
    }

    // Pulls each fq={!tag=…}field:(values) term out of the query and returns the kept clauses
    // joined by "|". For example, fq={!tag=b}brand:("A" OR "B") plus
    // fq={!tag=c}item_category:("X") gives "(brand,in,A,B)", because the item_category clause is
    // removed. A query with no match gives an empty string.
    internal fun parseQueryToMap(query: String): String {
        // The lazy (.*?) stops at the first closing parenthesis, so a value that itself contains
        // ")" is cut short. \w+ allows only letters, digits and underscores in field names.
        val fqRegex = """fq=\{!tag=.*?\}(\w+):\((.*?)\)""".toRegex()

        // associate keeps the last match for a repeated field, so two fq terms on the same field
        // leave only the second.
        val filtersMap = fqRegex.findAll(query).associate { matchResult ->
            val field = matchResult.groupValues[1] // Extract field name
            val values = matchResult.groupValues[2] // Extract values
                .replace("\"", "") // Remove quotes
                .replace(" OR ", ",") // Replace OR with a comma for grouping
            field to values
        }
        val filters: ArrayList<String> = arrayListOf()
        val convertFilters = convertMapToListWithParentheses(filtersMap)
        // When no fq term matched, filters stays empty and the join gives "".
        if (convertFilters.isNotEmpty()) {
            filters.addAll(filterList(convertFilters))
        }
        return filters.joinToString("|")
    }

    // Only reorders arguments for the constructor callback, which takes pageId, filtersMap and
    // then the listing flag. Both defaults mean a plain category page with no filters.
    internal fun redirectToClp(
        pageId: String, isProductListing: Boolean = false,
        filtersMap: Map<String, String> = emptyMap(),
    ) {
        redirectToCLP(pageId, filtersMap, isProductListing)
    }

    // Each call creates its own Main-thread scope and collects the returned flow until it
    // completes. Each emitted cart state goes to CartUpdateHandler.
    internal fun onAddOrUpdateCart(
        parentPartNumber: String,
        itemPartNumber: String,
        quantity: Int,
        isUpdateCartAction: Boolean,
        isFromProductCarousel: Boolean = false,
    ) {
        // The scope is not tied to the fragment or ViewModel lifecycle. The same scope is handed
        // to CartUpdateHandler along with the carousel flag.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            // collectLatest cancels the handler's work for an earlier cart state if a newer state
            // arrives while it is still suspended.
            onAddOrUpdateToCart(parentPartNumber, itemPartNumber, quantity, isUpdateCartAction).collectLatest(
                CartUpdateHandler(isFromProductCarousel, this@ProductListingHelper, scope)::invoke
            )
        }
    }

    // Composes the whole search screen into composeView and recomposes it as the search, filter,
    // login, FSA-toggle and favourites states change. The suppressed lint is for the direct .value
    // reads of StateFlows during composition. Besides drawing, each composition pushes the header
    // title, the breadcrumb name and the explore-tab video flag. Entering a redirect or error
    // state fires its navigation or report once through LaunchedEffect.
    @SuppressLint("StateFlowValueCalledInComposition")
    fun setNativeContent(
        composeView: ComposeView,
        isWebViewAdHidden: MutableState<Boolean>,
        isFsaTabVisible: Boolean,
        onClickWarehouseLocation: () -> Unit,
        headerState: MutableState<ExplorerHeaderState>,
        isPagerFocused: Boolean,
        designToken: DesignToken,
        searchSourceType: String,
    ) {

        // Keeps the composition alive until the view tree's lifecycle owner is destroyed, rather
        // than disposing it when the view is detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            CostcoTheme(designToken) {
                WapoForSelectedWarehouseEffect(warehouseConfigHandler)
                // Reading the delegated value here subscribes the composition, so every new
                // UiState recomposes this block and picks a new branch below.
                val searchUiState by productListingViewModel.searchScreenFlow.collectAsState()
                val filterUiState = productListingViewModel.searchFilterComponentModelFlow.collectAsState()
                val loggedInState = productListingViewModel.loggedInFlow.collectAsState()

                val toggleFsaViewModel = fsaViewModel.toggleClick.observeAsState(false)
                // Runs on every recomposition, not only on state changes, so the header term is
                // pushed again each time.
                updateHeaderTitle(searchUiState, headerState.value)

                productListingViewModel.setBreadCrumbName(searchUiState)
                // The same key also supplies the loading component's category name, so both titles
                // follow the category-button flag.
                val overlayTitleKey =
                    if (featureFlag.isCategoryButtonSetEnabled()) "sort_and_filter" else "filter"
                val overlayTitle =
                    productListingViewModel.stringsMap[overlayTitleKey]
                val xOfYResultString =
                    productListingViewModel.stringsMap["xOfYResultsString"]
                // remember keeps one analytics actions object for the life of this composition
                // instead of creating one on each recomposition.
                val saveToListActions = remember {
                    saveToListAnalyticsActionsFactory.create()
                }

                mainViewModel.setVideoStatusForExploreTab(true)
                val favoriteProducts = saveToListViewModel.favoriteProducts.collectAsState()
                when (val state = searchUiState) {
                    is ProductListingViewModel.UiState.Ready -> {
                        // Keyed on the result count: whenever the count changes, including to or
                        // from null, the reported flag is cleared so the next results can be
                        // reported again.
                        LaunchedEffect(state.searchScreenComponentModel.searchItemsContainerComponent?.searchItems?.size) {
                            productListingViewModel.searchPerformedReported = false
                        }
                        // Keyed on Unit, so localized strings are fetched once each time the Ready
                        // branch enters composition. Leaving Ready for Loading and coming back
                        // fetches them again.
                        LaunchedEffect(Unit) {
                            productListingViewModel.fetchLocalizedStrings()
                        }

                        // Replaced on each Ready composition with a lambda that holds the current
                        // state, so reportLoadAnalyticsEvent always reports the latest results.
                        // When the pager is focused the lambda does nothing.
                        reportLoadAnalyticsAction = {
                            if (!isPagerFocused) {
                                productListingViewModel.reportSearchPageLoadAnalyticsEvent(
                                    state.searchScreenComponentModel,
                                    productListingViewModel.searchTerm.value,
                                    isFsaTabVisible,
                                    searchSourceType,
                                )
                            }
                        }

                        // Non-empty results draw the landing screen. A null container, null list
                        // or empty list falls through to the empty-results screen below.
                        if (!state.searchScreenComponentModel.searchItemsContainerComponent?.searchItems.isNullOrEmpty()) {
                            val currentTab = mainViewModel._currentTab.observeAsState()
                            // Sets the flag only outside the FSA tab. Together with the
                            // count-keyed effect above, it stays true until the result count
                            // changes.
                            if (!productListingViewModel.searchPerformedReported && !isFsaTabVisible) {
                                productListingViewModel.searchPerformedReported = true
                            }
                            // Wraps the results in the save-to-list flow so items can be saved
                            // from the list; the same wrapper and route are used for the empty and
                            // error screens.
                            ProductSaveToListWrapperComponent(
                                saveToListViewModel = saveToListViewModel,
                                setHeaderAndWarehouseSelectorVisibility = setHeaderAndWarehouseSelectorVisibility,
                                screenDestination = ProductSaveToListViewModel.SearchScreenDestination.route,
                                saveToListAnalyticsActions = saveToListActions,
                                content = {
                                    val warehouseName =
                                        warehouseAndDeliveryCodeSelectorViewModel.uiStateWarehouseName.value
                                    val deliveryCode = warehouseAndDeliveryCodeSelectorViewModel.uiStateDeliveryCode
                                    val searchScreenComponentModel = state.searchScreenComponentModel
                                    onUiClickEventState.value = OnFocusResults
                                    searchScreenComponentModel.searchItemsContainerComponent?.filterComponentModel?.searchRemoteConfigProvider =
                                        productListingViewModel.searchRemoteConfigProvider
                                    searchScreenComponentModel.searchItemsContainerComponent?.filterComponentModel?.criteoFilterDelimiter =
                                        productListingViewModel.criteoFilterDelimiter
                                    productListingViewModel.processForBundleSavings(
                                        searchScreenComponentModel.searchItemsContainerComponent?.searchItems
                                            ?.filterIsInstance<SearchItemComponentModel>()
                                            ?.toMutableList() ?: mutableListOf(),
                                    )
                                    ProductLandingScreenComponent(
                                        warehouseName,
                                        deliveryCode,
                                        searchScreenComponentModel,
                                        productListingViewModel.onClickNetworkEventState,
                                        onUiClickEventState,
                                        filterUiState.value,
                                        onScrollChanged,
                                        { onClickWarehouseLocation() },
                                        NativeSearchComponentBeaconHandlerImpl(),
                                        loggedInState,
                                        hasValidMemberShip,
                                        productListingViewModel.descriptionTextColor,
                                        { productListingViewModel.currentLocale },
                                        toggleFsaViewModel,
                                        FeatureFlagHandlerImpl(),
                                        currentTab,
                                        isWebViewAdHidden,
                                        productListingViewModel.stringsMap,
                                        productListingViewModel.searchTerm.value,
                                        { url ->
                                            handleRedirectState(
                                                url,
                                                isShowFooter = true,
                                                redirectToWarehouse = onOpenWarehouseDetail,
                                            )
                                        },
                                        { productListingViewModel.fetchLocalizedStrings() },
                                        headerState,
                                        warehouseConfigHandler,
                                        overlayTitle,
                                        xOfYResultString,
                                        searchRemoteConfigProvider,
                                        Pair(
                                            productListingViewModel.listStateIndex.value,
                                            productListingViewModel.listStateOffset.value,
                                        ),
                                        { index, offset ->
                                            productListingViewModel.listStateIndex.value = index
                                            // The scroll position is kept in the ViewModel and
                                            // given back as the initial pair above, so a recreated
                                            // composition reopens at the same index and offset.
                                            productListingViewModel.listStateOffset.value = offset
                                        },
                                        featureFlag.isAppHeaderEnabled(),
                                        featureFlag.isCategoryButtonSetEnabled(),
                                        { setHeaderAndWarehouseSelectorVisibility(true) },
                                        favoriteProducts.value,
                                    )
                                },
                            )
                        } else {
                            // Empty results still show the recently viewed items, the announcement
                            // banner and the app header taken from the landing model.
                            ProductSaveToListWrapperComponent(
                                saveToListViewModel = saveToListViewModel,
                                setHeaderAndWarehouseSelectorVisibility = setHeaderAndWarehouseSelectorVisibility,
                                screenDestination = ProductSaveToListViewModel.SearchScreenDestination.route,
                                saveToListAnalyticsActions = saveToListActions,
                                content = {
                                    EmptySearchResultsScreenComponent(
                                        onClickWarehouseLocation,
                                        state.searchScreenComponentModel.recentlyViewedItems,
                                        NativeSearchComponentBeaconHandlerImpl(),
                                        loggedInState,
                                        hasValidMemberShip,
                                        onUiClickEventState,
                                        productListingViewModel.onClickNetworkEventState,
                                        productListingViewModel.stringsMap,
                                        { productListingViewModel.currentLocale },
                                        state.searchScreenComponentModel.productLandingSduiComponentModel?.announcementBanner,
                                        state.searchScreenComponentModel.productLandingSduiComponentModel?.appHeaderComponent,
                                        FeatureFlagHandlerImpl(),
                                        mainViewModel._currentTab.observeAsState(),
                                        isWebViewAdHidden,
                                        featureFlag.isAppHeaderEnabled(),
                                        null,
                                        favoriteProducts.value,
                                    )
                                },
                            )
                        }
                    }

                    is ProductListingViewModel.UiState.RedirectToCLP -> {
                        // Fires once on entering this state. Redirects from the search state never
                        // use the listing flag, and missing filters become an empty map.
                        LaunchedEffect(Unit) {
                            redirectToClp(
                                pageId = state.url, isProductListing = false,
                                filtersMap = state.filtersMap ?: emptyMap(),
                            )
                        }
                    }

                    is ProductListingViewModel.UiState.RedirectToWeb -> {
                        // Fires once on entering this state; the URL goes unchanged to the
                        // caller's web callback.
                        LaunchedEffect(Unit) {
                            redirectToWebPageOnUiState(state.url)
                        }
                    }

                    is ProductListingViewModel.UiState.RedirectToWarehouse -> {
                        // Fires once with no filters, unlike tapped warehouse links, which carry
                        // their cross-link map.
                        LaunchedEffect(Unit) {
                            onOpenWarehouseDetail(emptyMap())
                        }
                    }

                    is ProductListingViewModel.UiState.Loading,
                    is ProductListingViewModel.UiState.CriteoResponseReady,
                    -> {
                        // Loading and CriteoResponseReady share the placeholder screen, which
                        // already shows the current sort model and overlay title.
                        SearchResultsLoadingComponent(
                            sortComponentModel = productListingViewModel.sortComponentModelState.value,
                            categoryName = overlayTitle,
                        )
                    }

                    is ProductListingViewModel.UiState.Error -> {
                        // The failure event is reported once per entry into the Error state, not
                        // on every recomposition.
                        LaunchedEffect(Unit) {
                            productListingViewModel.reportNativeSearchPageFailureEvent()
                        }
                        // The error screen reuses the empty-results component with no recently
                        // viewed items, banner or header.
                        ProductSaveToListWrapperComponent(
                            saveToListViewModel = saveToListViewModel,
                            setHeaderAndWarehouseSelectorVisibility = setHeaderAndWarehouseSelectorVisibility,
                            screenDestination = ProductSaveToListViewModel.SearchScreenDestination.route,
                            saveToListAnalyticsActions = saveToListActions,
                            content = {
                                EmptySearchResultsScreenComponent(
                                    onClickWarehouseLocation,
                                    null,
                                    NativeSearchComponentBeaconHandlerImpl(),
                                    loggedInState,
                                    hasValidMemberShip,
                                    onUiClickEventState,
                                    productListingViewModel.onClickNetworkEventState,
                                    productListingViewModel.stringsMap,
                                    { productListingViewModel.currentLocale },
                                    null,
                                    null,
                                    FeatureFlagHandlerImpl(),
                                    mainViewModel._currentTab.observeAsState(),
                                    isWebViewAdHidden,
                                    featureFlag.isAppHeaderEnabled(),
                                    null,
                                    favoriteProducts.value,
                                )
                            },
                        )
                    }
                }
            }
        }
    }

    // Removes every double quote, so a breadcrumb such as "\"tv\"" becomes tv.
    private fun getValidTitle(title: String): String {
        return title.replace("\"", "")
    }

    // Chooses the header term from the UiState. Loading gives "", and Ready gives the last
    // breadcrumb name or else the search term; both are sent only when the header is
    // L2_NAV_HEADER. Every other state gives null, and then the raw search term is sent whatever
    // the header. For example, Loading under another header sends nothing, while Error under any
    // header sends the search term.
    private fun updateHeaderTitle(
        uiHeaderState: ProductListingViewModel.UiState,
        headerState: ExplorerHeaderState,
    ) {
        val title = when (uiHeaderState) {
            is ProductListingViewModel.UiState.Loading -> {
                ""
            }

            is ProductListingViewModel.UiState.Ready -> {
                uiHeaderState.searchScreenComponentModel.searchItemsContainerComponent?.fusionModel?.breadcrumb?.lastOrNull()?.name
                    ?: productListingViewModel.searchTerm.value
            }

            is ProductListingViewModel.UiState.RedirectToWeb,
            is ProductListingViewModel.UiState.RedirectToCLP,
            is ProductListingViewModel.UiState.CriteoResponseReady,
            is ProductListingViewModel.UiState.RedirectToWarehouse,
            is ProductListingViewModel.UiState.Error,
            -> null
        }
        // The let block returns Unit even when its if does not run, so the elvis branch below runs
        // only when title is null, never when the header check fails.
        title?.let {
            val validTitle = getValidTitle(title)
            if (headerState.name == ExplorerHeaderState.L2_NAV_HEADER.toString()) {
                updateHeaderTerm(validTitle, headerState)
            }
        }
            ?: updateHeaderTerm(productListingViewModel.searchTerm.value, headerState)
    }

    // Sets empty content on the home container, so anything composed there before is replaced; it
    // uses the same disposal strategy as the search view.
    fun setNativeNoInternetContent(binding: FragmentMainWebviewBinding) {
        binding.nativeHomeContainer.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )

        binding.nativeHomeContainer.setContent {
        }
    }

    // Each emission of loggedInFlow re-runs the callback; the emitted value itself is ignored.
    // Each call starts another collector in the ViewModel's scope, which outlives the fragment's
    // view.
    fun updateMembershipStatus(checkMembershipStatus: () -> Boolean) {
        productListingViewModel.viewModelScope.launch {
            productListingViewModel.loggedInFlow.collectLatest {
                hasValidMemberShip.value = checkMembershipStatus.invoke()
            }
        }
    }

    // Combined delivery zip code and home warehouse, emitted only on change
    private val zipCodeAndWareHouseFlow = combine(
        warehouseAndDeliveryCodeSelectorViewModel.uiStateDeliveryCode,
        warehouseDeliveryCodeSelectionViewModel.homeWarehouse,

        ) { zipCode, warehouse ->
        Pair(zipCode, warehouse)
    }.distinctUntilChanged()

    // Kotlin runs initializers in declaration order, so these collectors start after
    // zipCodeAndWareHouseFlow is built but before searchJob is set to null.
    init {
        handleClickEvents()
        handlePerformanceEvents()
    }

    // These three getters only pass through to the search ViewModel and hold no state here.
    fun getExperienceId() = productListingViewModel.getExperienceId()

    fun getEntity() = productListingViewModel.entity

    fun getAttributionToken() = productListingViewModel.attributionToken

    // Does nothing until a Ready state has been composed, because only that composition assigns
    // the action. For local partner links, the ViewModel's page-load flag is cleared before the
    // action runs.
    fun reportLoadAnalyticsEvent(isFromLocalParternLink: Boolean = false) {
        if (::reportLoadAnalyticsAction.isInitialized) {
            if (isFromLocalParternLink) {
                productListingViewModel.isPageLoadAnalyticsReported = false
            }
            reportLoadAnalyticsAction.invoke()
        }
    }

    // Returns the text after the first "storeId=" up to the next "&", or to the end. For example,
    // "…?storeId=123&lang=en" gives "123", a trailing "storeId=" gives "", and a URL without the
    // key gives null.
    internal fun getStoreIdFromUrl(url: String): String? {
        return if (url.contains(STORE_ID_KEY)) {
            val startIndex = url.substringAfter(STORE_ID_KEY)
            val endIndex = startIndex.substringBefore("&")
            endIndex
        } else {
            null
        }
    }

    // A StateFlow delivers its current value first, so handling starts with OnDefaultUiClickEvent.
    // collectLatest cancels a still-suspended handler when a newer event arrives.
    private fun handleClickEvents() {
        productListingViewModel.viewModelScope.launch {
            onUiClickEventState.collectLatest { handleUiClickEvent(it) }
        }
    }

    // Empty URLs are ignored. isFromPagerLink becomes the share-actions flag, which later decides
    // whether the search is added to history, and the footer flag keeps its default of true.
    private fun loadUrl(fullUrl: String, isFromPagerLink: Boolean) {
        if (fullUrl.isNotEmpty()) {
            val handleUrlState = {
                handleRedirectState(
                    fullUrl,
                    isContainShareActions = isFromPagerLink,
                )
            }
            handleUrlState()
        }
    }

    // Null or empty URLs do nothing. Otherwise the cross-link helper picks the target.
    // isContainShareActions reaches native search as the add-to-history flag, and isShowFooter
    // reaches category pages as the listing flag.
    internal fun handleRedirectState(
        fullUrl: String?,
        isContainShareActions: Boolean = true,
        isShowFooter: Boolean = true,
        redirectToWarehouse: (Map<String, String>) -> Unit = {},
    ) {
        if (fullUrl?.isNotEmpty() == true) {
            when (val state =
                crossLinkHelper.shouldRedirectNativeState(fullUrl)) {
                is CrossLinkRedirectState.RedirectStateToPLP -> {
                    // A PLP link whose map has a non-empty storenumber goes to the warehouse
                    // callback, which does nothing by default; otherwise it runs a native search
                    // with no forced category.
                    if (state.map[WAREHOUSE_KEY_STORENUMBER].isNullOrEmpty()) {
                        navigateToNativeSearch(state.map, isContainShareActions, null)
                    } else {
                        redirectToWarehouse(state.map)
                    }
                }

                is CrossLinkRedirectState.RedirectStateToGrsPLP -> {
                    // GRS links pass their page id as the category, which replaces any htmlpath
                    // value in the filter map.
                    navigateToNativeSearch(
                        state.filtersMap,
                        isContainShareActions,
                        state.pageId,
                    )
                }

                is CrossLinkRedirectState.RedirectStateToPDP -> {
                    redirectToPDP(state.productId)
                }

                // Coupon, generic feature and warehouse savings links are not handled here
                is CrossLinkRedirectState.RedirectStateToCoupon,
                is CrossLinkRedirectState.RedirectStateToGenericFeature,
                is CrossLinkRedirectState.RedirectStateToWarehouseSavings,
                -> {
                }

                is CrossLinkRedirectState.RedirectStateToCLP -> {
                    // A null filter map becomes empty, the same as the UiState redirect path.
                    redirectToClp(
                        pageId = state.pageId,
                        isProductListing = isShowFooter,
                        filtersMap = state.filtersMap ?: emptyMap(),
                    )
                }

                is CrossLinkRedirectState.RedirectStateToWeb -> {
                    // Web links are loaded by their category URL rather than the raw one. Every
                    // flag is false except the fifth argument, which the callback's type names
                    // shouldRefresh and which gets isShowFooter.
                    val urlToPage = crossLinkHelper.getCategoryUrl(fullUrl)
                    onLoadWebPageFromSearch(
                        urlToPage,
                        false,
                        false,
                        false,
                        isShowFooter,
                        false,
                    )
                }
            }
        }
    }

    // Maps the cross-link keys keyword, filter, sort and htmlpath onto a cross-link search; a
    // missing key becomes null. The whole map goes on as GRS filters only while the GRS flag is
    // on.
    private fun navigateToNativeSearch(
        filterMap: Map<String, String>,
        isContainShareActions: Boolean,
        nextSearchCategory: String? = null,
    ) {
        val searchStringToResolve = filterMap["keyword"]
        val filterStringToResolve = filterMap["filter"]
        var sort = filterMap["sort"]

        fetchSearchResult(
            searchStringToResolve,
            isSeeAllPage = false,
            categoryUrl = nextSearchCategory ?: filterMap["htmlpath"],
            isCrossLinkSearch = true,
            crossLinkFilterQuery = filterStringToResolve,
            crossLinkSortQuery = sort,
            shouldAddToSearchHistory = isContainShareActions,
            grsFilters = if (productListingViewModel.isGrsFlagOn()) filterMap else null,
        )
    }

    // When the fragment is not added, the call is silently dropped instead of creating or reaching
    // the fragment-scoped ViewModel.
    internal fun canAccessPerformanceViewModel(
        performanceViewModelCall: PerformanceViewModel.() -> Unit,
    ) {
        if (productListingFragment.isAdded) {
            performanceViewModel.apply { performanceViewModelCall() }
        }
    }

    // Started once from init. collectLatest cancels the handler for an earlier performance event
    // if a newer one arrives while it is suspended.
    private fun handlePerformanceEvents() {
        productListingViewModel.viewModelScope.launch {
            productListingViewModel.performanceStateEventFlow.collectLatest(PerformanceEventHandler(this@ProductListingHelper)::invoke)
        }
    }

    fun reportSearchPageFailureAnalyticsEvent() {
        productListingViewModel.reportNativeSearchPageFailureEvent()
    }

    // Pushes ForceIdle into the ViewModel's cart UI flow, whatever the current cart state is.
    fun forceCartUpdateState() {
        productListingViewModel.forceUpdateCartUiFlow(CartUiState.ForceIdle)
    }

    // Holds the only running search collector, so a new search can cancel the old one.
    private var searchJob: Job? = null

    // Cancels any earlier search and starts one that collects the delivery code and home warehouse
    // pair. The first pair and every later distinct pair re-run FetchSearchResultAction with the
    // same arguments, so changing location repeats the last search. collectLatest drops a search
    // still in progress when the pair changes.
    fun fetchSearchResult(
        searchKey: String? = "",
        isSeeAllPage: Boolean = false,
        categoryUrl: String? = null,
        criteoFilterString: String = "",
        isNewSearch: Boolean = false,
        isCrossLinkSearch: Boolean = false,
        crossLinkFilterQuery: String? = null,
        crossLinkSortQuery: String? = null,
        shouldAddToSearchHistory: Boolean,
        grsFilters: Map<String, String>? = null,
        filterQuery: List<String>? = null,
        categoryHierarchy: String? = null,
    ) {
        searchJob?.cancel()
        searchJob = productListingViewModel.viewModelScope.launch {
            zipCodeAndWareHouseFlow.collectLatest { (zipCode, warehouse) ->
                FetchSearchResultAction(
                    this@ProductListingHelper, isNewSearch, criteoFilterString, crossLinkFilterQuery, searchKey, categoryUrl,
                    isCrossLinkSearch, crossLinkSortQuery, shouldAddToSearchHistory, grsFilters, filterQuery, categoryHierarchy
                )(ZipCodeAndWarehouseMapper()(zipCode, warehouse))
            }
        }
    }

    // Stateless adapter from component beacon calls to the ViewModel. A new instance is created on
    // each composition that uses it.
    inner class NativeSearchComponentBeaconHandlerImpl : NativeComponentBeaconHandler {
        /**
         * View, click and video beacons all go to the same URL overload, so the ViewModel cannot
         * tell them apart.
         */
        override fun onTriggerCriteoViewBeacon(url: String) {
            productListingViewModel.triggerCriteoBeacon(url)
        }

        override fun onTriggerCriteoClickBeacon(url: String) {
            productListingViewModel.triggerCriteoBeacon(url)
        }

        /**
         * Add-to-cart beacons use the overload that takes widget position, price, product and page
         * ids instead of a URL.
         */
        override fun onTriggerAddToCartCriteoBeacon(
            widgetIndex: Int,
            price: String,
            productId: String,
            pageUid: String,
        ) {
            productListingViewModel.triggerCriteoBeacon(
                widgetIndex,
                price,
                productId,
                pageUid,
            )
        }

        override fun onTriggerCriteoVideoBeacon(url: String) {
            productListingViewModel.triggerCriteoBeacon(url)
        }

        /**
         * Adbutler view and click beacons are accepted and ignored.
         */
        override fun onTriggerAdbutlerViewBeacon(url: String) {
            // No action implemented
        }

        override fun onTriggerAdbutlerClickBeacon(url: String) {
            // No action implemented
        }
    }

    // The first three answers come from the search ViewModel and the carousel answers come
    // straight from the injected feature flags. Each call asks again, so a change in either source
    // shows on the next read.
    inner class FeatureFlagHandlerImpl : FeatureFlagHandler {
        override fun categorySetNavigationArrowsEnabled(): Boolean {
            return productListingViewModel.categorySetNavigationArrowsEnabled()
        }

        override fun isGRSFeatureEnabled(): Boolean {
            return productListingViewModel.isGrsFlagOn()
        }


        override fun isPricesOffModelFlagEnabled(): Boolean {
            return productListingViewModel.isPricesOffModelFlagEnabled()
        }

        override fun isProductCarouselAddToCartEnabled(): Boolean {
            return featureFlag.isProductCarouselAddToCartEnabled()
        }

        override fun isProductCarouselSaveToListEnabled(): Boolean {
            return featureFlag.isProductCarouselSaveToListEnabled()
        }
    }

    // Set while search results are shown; reports the search page load event
    internal lateinit var reportLoadAnalyticsAction: () -> Unit

    // Plain value holder whose equality covers all four fields; the category URL and Criteo filter
    // default to null.
    data class CategoryStack(
        val searchKey: String,
        val isCategory: Boolean,
        val categoryUrl: String? = null,
        val criteoFilterString: String? = null,
    )

    companion object {
        /**
         * Includes "=", so substringAfter in getStoreIdFromUrl returns the value directly.
         */
        private const val STORE_ID_KEY = "storeId="
        private const val TAG = "ProductListingHelper"
        /**
         * Map key whose non-empty value turns a PLP cross-link into a warehouse redirect.
         */
        private const val WAREHOUSE_KEY_STORENUMBER = "storenumber"
        private const val WAREHOUSE_LOCATIONS = "/warehouse-locations"
    }
}
