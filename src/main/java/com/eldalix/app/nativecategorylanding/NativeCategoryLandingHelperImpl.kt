/*
 * Provides a category landing page that is built in Compose inside a host fragment's ComposeView
 * and driven by NativeCategoryLandingViewModel. init must run first: it resolves the
 * fragment-scoped and activity-scoped ViewModels and stores the host's navigation, web-loading and
 * cart callbacks. fetchCategoryLandingResult then loads data in the ViewModel's scope, and
 * setNativeContent renders whichever CategoryLandingUiState the ViewModel emits. Links tapped on
 * the page go through handleRedirectState, which asks CrossLinkHelper where a URI belongs and
 * sends it to native search, a product page, a new landing page or a web view. Cart actions run in
 * short-lived scopes that end once the cart flow reports success or failure.
 */
package com.eldalix.app.nativecategorylanding

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.common.util.WAREHOUSE_SELECTED_ACTION
import com.eldalix.app.featurehelper.nativecategorylanding.NativeCategoryLandingHelper
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.nativecategorylanding.presentation.component.CategoryLandingLoadingComponent
import com.eldalix.app.nativecategorylanding.presentation.component.CategoryLandingPageComponent
import com.eldalix.app.nativecategorylanding.presentation.ui.NativeCategoryLandingViewModel
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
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
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.search.model.Breadcrumb
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel
import javax.inject.Inject
import com.eldalix.app.sdui.presentation.model.SaveToListProductModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Most members are lateinit and are set only in init, so every method that reads them must run
 * after init.
 */
@Suppress("TooManyFunctions")
class NativeCategoryLandingHelperImpl @Inject constructor(
    private val warehouseConfigHandler: WarehouseConfigHandler,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val featureFlag: FeatureFlag
) : NativeCategoryLandingHelper {
    /**
     * Inner class, so it reads the enclosing helper's categoryLandingViewModel; it can only be
     * called after init. Every flag except the price-off model one is delegated to the ViewModel.
     */
    inner class ClpFeatureFlagHandlerImpl : FeatureFlagHandler {

        override fun categorySetNavigationArrowsEnabled(): Boolean {
            return categoryLandingViewModel.isCategorySetNavigationArrowsEnabled()
        }

        override fun isGRSFeatureEnabled(): Boolean {
            return categoryLandingViewModel.isGrsFeatureEnabled()
        }

        override fun isPricesOffModelFlagEnabled(): Boolean {
            // Fixed to true, so the page always treats the price-off model as enabled no matter
            // what remote setting exists.
            return true
        }

        override fun isProductCarouselAddToCartEnabled(): Boolean {
            return categoryLandingViewModel.isProductCarouselAddToCartEnabled()
        }

        override fun isProductCarouselSaveToListEnabled(): Boolean {
            return categoryLandingViewModel.isProductCarouselSaveToListEnabled()
        }
    }

    /**
     * Sends the page's ad beacon callbacks to the ViewModel. The click and view variants for the
     * same ad service share one ViewModel method, which receives only the URL, so the ViewModel
     * cannot tell a click from a view.
     */
    inner class ClpComponentBeaconHandlerImpl : NativeComponentBeaconHandler {
        override fun onTriggerAdbutlerClickBeacon(url: String) {
            categoryLandingViewModel.triggerAdbutlerBeacon(url)
        }

        override fun onTriggerAdbutlerViewBeacon(url: String) {
            categoryLandingViewModel.triggerAdbutlerBeacon(url)
        }

        override fun onTriggerAddToCartCriteoBeacon(
            availability: Int,
            price: String,
            productId: String,
            pageUid: String
        ) {
            // The add-to-cart variant passes product details rather than a URL, so it calls the
            // four-argument overload.
            categoryLandingViewModel.triggerCriteoBeacon(availability, price, productId, pageUid)
        }

        override fun onTriggerCriteoVideoBeacon(url: String) {
            categoryLandingViewModel.triggerCriteoBeacon(url)
        }

        override fun onTriggerCriteoViewBeacon(url: String) {
            categoryLandingViewModel.triggerCriteoBeacon(url)
        }

        override fun onTriggerCriteoClickBeacon(url: String) {
            categoryLandingViewModel.triggerCriteoBeacon(url)
        }
    }

    /**
     * Held only as a reference to the host; the ViewModels below are scoped to this fragment, so
     * they live as long as it does.
     */
    private var fragment: Fragment? = null
    internal lateinit var categoryLandingViewModel: NativeCategoryLandingViewModel
    internal lateinit var saveToListViewModel: ProductSaveToListViewModel
    internal lateinit var fsaViewModel: FsaViewModel
    internal val favoriteCollectors = mutableMapOf<String?, Job>()
    /**
     * Starts at the default event; the flow is handed to the page component, which emits click
     * events into it.
     */
    internal val onUiClickEventState = MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent)
    /**
     * This and the other lambda fields are the host's callbacks, captured in init so that page
     * actions can reach navigation, web loading and cart code.
     */
    internal lateinit var redirectToWebPageOnUiState: (url: String) -> Unit
    internal lateinit var onWareHouseSelectedOption: (WAREHOUSE_SELECTED_ACTION) -> Unit
    internal lateinit var updateSearchTerm: (String) -> Unit
    private lateinit var launchNewClp: (pageId: String) -> Unit
    private lateinit var onLoadWebPageFromSearch: (
        url: String,
        isShowLoadingDialog: Boolean,
        isOpenInBrowserData: Boolean,
        isShowDialog: Boolean,
        useOriginalUrl: Boolean,
        isHtmlData: Boolean
    ) -> Unit

    private lateinit var nativeSearchNavigationHelper: NativeSearchNavigationHelper
    /**
     * Accepts nullable arguments so redirect handling can pass null freely; init wraps the host's
     * non-null callback to match.
     */
    internal lateinit var navigateToNativeSearch:
        (keyword: String,
         pageLoad: Boolean,
         filter: String?,
         sort: String?,
         htmlPath: String?,
         isCrossLink: Boolean,
         pageId: String?,
         filterMap: Map<String, String?>?,
         navigationSource: NavigationSource
        ) -> Unit

    private lateinit var onAddOrUpdateToCartAction: (
        parentPartNumber: String,
        itemNumber: String,
        quantity: Int,
        isEditCartItemAction: Boolean
    ) -> Flow<CartUiState>
    /**
     * Set during composition only after a Ready state with content arrives, so
     * reportLoadAnalyticsEvent has to check that it is initialized.
     */
    internal lateinit var reportLoadAnalyticsAction: () -> Unit
    private lateinit var composeView: ComposeView
    internal var breadcrumbList: List<Breadcrumb>? = null

    @Inject
    lateinit var analyticsEventProvider: ProductTileAnalyticsEventProvider

    @Inject
    lateinit var crossLinkHelper: CrossLinkHelper

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var saveToListAnalyticsActionsFactory: SaveToListAnalyticsActionsFactory
    private lateinit var warehouseAndDeliveryCodeSelectorViewModel: WarehouseAndDeliveryCodeSelectorViewModel
    private lateinit var setHeaderAndWarehouseSelectorVisibility: (Boolean) -> Unit

    /**
     * Must be called before any other method: it fills the lateinit fields that the rest of the
     * class reads, and it ends by starting the click-event collector, which needs the ViewModel.
     */
    override fun init(
        fragment: Fragment,
        composeView: ComposeView,
        redirectToWebPageOnUiState: (String) -> Unit,
        onWareHouseSelectedOption: (WAREHOUSE_SELECTED_ACTION) -> Unit,
        updateSearchTerm: (String) -> Unit,
        launchNewClp: (String) -> Unit,
        onLoadWebPageFromSearch: (
            url: String,
            isShowLoadingDialog: Boolean,
            isOpenInBrowserData: Boolean,
            isShowDialog: Boolean,
            isKeepWebDomain: Boolean,
            isHtmlData: Boolean
        ) -> Unit,
        navigateToNativeSearch: (
            keyword: String,
            pageLoad: Boolean,
            filter: String,
            sort: String,
            htmlPath: String,
            isCrossLink: Boolean,
            pageId: String,
            filterMap: Map<String, String>,
            navigationSource: NavigationSource
        ) -> Unit,
        onAddOrUpdateToCartAction: (String, String, Int, Boolean) -> Flow<CartUiState>,
        setHeaderAndWarehouseSelectorVisibility: (Boolean) -> Unit
    ) {
        this.fragment = fragment
        // The host activity must implement NativeSearchNavigationHelper; the cast throws if the
        // activity is null or of another type. This helper is used to open native product pages.
        this.nativeSearchNavigationHelper = fragment.activity as NativeSearchNavigationHelper
        this.composeView = composeView
        // The ViewModels are scoped to the fragment, so a repeated init on the same fragment
        // returns the same instances and their state, such as the saved list scroll position.
        this.categoryLandingViewModel =
            ViewModelProvider(fragment).get(NativeCategoryLandingViewModel::class.java)
        this.saveToListViewModel =
            ViewModelProvider(fragment).get(ProductSaveToListViewModel::class.java)
        this.fsaViewModel =
            ViewModelProvider(fragment).get(FsaViewModel::class.java)
        this.redirectToWebPageOnUiState = redirectToWebPageOnUiState
        this.onLoadWebPageFromSearch = onLoadWebPageFromSearch
        this.updateSearchTerm = updateSearchTerm
        this.launchNewClp = launchNewClp
        this.onWareHouseSelectedOption = onWareHouseSelectedOption
        // The page passes null for the values it lacks; the host's callback takes them as empty.
        this.navigateToNativeSearch = { keyword, pageLoad, filter, sort, htmlPath, isCrossLink, pageId, filterMap, navigationSource ->
            navigateToNativeSearch(
                keyword, pageLoad, filter.orEmpty(), sort.orEmpty(), htmlPath.orEmpty(), isCrossLink,
                pageId.orEmpty(), filterMap.orEmpty().mapValues { it.value.orEmpty() }, navigationSource
            )
        }
        this.onAddOrUpdateToCartAction = onAddOrUpdateToCartAction
        // activityViewModels resolves a ViewModel shared by the whole activity, so warehouse name
        // and delivery code match what other screens in the activity show; .value requires the
        // fragment to be attached.
        this.warehouseAndDeliveryCodeSelectorViewModel =
            fragment.activityViewModels<WarehouseAndDeliveryCodeSelectorViewModel>().value
        this.setHeaderAndWarehouseSelectorVisibility = setHeaderAndWarehouseSelectorVisibility
        // Placed last because it launches in categoryLandingViewModel's scope, which is assigned
        // above.
        handleClickEvents()
    }

    /**
     * Opens another landing page for pageId through the host callback rather than reusing this
     * one.
     */
    internal fun launchNewClpInstance(pageId: String) {
        launchNewClp(pageId)
    }

    /**
     * Compose state, so when updateValidMembership writes to it, the page component that reads it
     * recomposes.
     */
    private val hasValidMembersShip = mutableStateOf(false)

    /**
     * Routes a URI to the destination CrossLinkHelper chooses. A null uri is treated as empty for
     * the lookup, and some branches then do nothing.
     */
    internal fun handleRedirectState(
        uri: String?,
        sectionTitle: String = "",
        urlTitle: String? = null,
        isKeepWebDomain: Boolean = false
    ) {
        val redirectState =
            crossLinkHelper.shouldRedirectNativeState("", uri.orEmpty())
        when (redirectState) {
            is CrossLinkRedirectState.RedirectStateToPLP -> {
                // A non-empty map means the URI carried search parameters. Example: keyword "tv"
                // with IsNavigation "TRUE" searches "tv" with pageLoad true, because toBoolean
                // ignores case; if IsNavigation is missing, pageLoad is false.
                if (redirectState.map.isNotEmpty()) {
                    // When a storenumber value is present, this branch navigates nowhere.
                    if (redirectState.map["storenumber"].isNullOrEmpty()) {
                        navigateToNativeSearch(
                            redirectState.map["keyword"].orEmpty(),
                            redirectState.map.containsKey("IsNavigation") &&
                                redirectState.map["IsNavigation"].toBoolean(),
                            redirectState.map["filter"],
                            redirectState.map["sort"],
                            redirectState.map["htmlpath"],
                            isKeepWebDomain, urlTitle, null,
                            NavigationSource.OTHER
                        )
                    }
                } else {
                    // With no parameters, the raw URI itself becomes the search keyword and is
                    // flagged as a cross link.
                    uri?.let {
                        navigateToNativeSearch(
                            it, false, null, null, null, true, null, null,
                            NavigationSource.OTHER
                        )
                    }
                }
            }

            is CrossLinkRedirectState.RedirectStateToPDP -> {
                // Navigate to Native PDP
                nativeSearchNavigationHelper.loadNativePdpFragment(redirectState.productId, false, null, null, null)
            }

            is CrossLinkRedirectState.RedirectStateToCLP -> {
                launchNewClpInstance(redirectState.pageId)
            }

            is CrossLinkRedirectState.RedirectStateToWeb -> {
                // An empty web URL is ignored rather than loading a blank page.
                if (redirectState.url.isNotEmpty()) {
                    loadUrl(redirectState.url)
                }
            }

            is CrossLinkRedirectState.RedirectStateToGrsPLP -> {
                // The GRS search needs the original URI as its keyword, so a null or empty uri
                // skips navigation.
                if (!uri.isNullOrEmpty()) {
                    navigateToNativeSearch(
                        uri, false, null, null, redirectState.pageId, true, null,
                        redirectState.filtersMap, NavigationSource.OTHER
                    )
                }
            }

            is CrossLinkRedirectState.RedirectStateToCoupon,
            is CrossLinkRedirectState.RedirectStateToWarehouseSavings,
            is CrossLinkRedirectState.RedirectStateToGenericFeature -> {
                // These redirects are not handled on this page
            }
        }
    }

    /**
     * Defaults to keeping the web domain (true), unlike handleRedirectState's own default of
     * false.
     */
    internal fun loadUrl(
        url: String,
        isShowLoadingDialog: Boolean = false,
        isOpenInBrowserData: Boolean = false,
        isShowDialog: Boolean = false,
        isKeepWebDomain: Boolean = true,
        isHtmlData: Boolean = false
    ) {
        // The URL is converted by CrossLinkHelper before it reaches the host, so the host never
        // receives the raw redirect URL.
        val categoryUrl = crossLinkHelper.getCategoryUrl(url)

        onLoadWebPageFromSearch(
            categoryUrl, isShowLoadingDialog, isOpenInBrowserData, isShowDialog, isKeepWebDomain, isHtmlData
        )
    }

    /**
     * Launched in the ViewModel's scope, so loading is cancelled when the ViewModel is cleared. It
     * delegates to the three-argument overload through a qualified this, so the call does not
     * resolve back to this override.
     */
    override fun fetchCategoryLandingResult(
        categoryPageId: String,
        searchKey: String,
        zipCodeAndWareHouseFlow: Flow<Pair<String, Int>>,
        isOmsOthersImpressionEnabled: Boolean
    ) {
        categoryLandingViewModel.viewModelScope.launch {
            this@NativeCategoryLandingHelperImpl.fetchCategoryLandingResult(
                zipCodeAndWareHouseFlow,
                categoryPageId,
                isOmsOthersImpressionEnabled
            )
        }
    }

    /**
     * Launched in the ViewModel's scope, so the collector lives until that ViewModel is cleared.
     */
    fun handleClickEvents() {
        categoryLandingViewModel.viewModelScope.launch {
            // Click events are observed without further handling here
            onUiClickEventState.collectLatest { }
        }
    }

    /**
     * Each call creates its own Main-dispatcher scope, so concurrent cart actions do not cancel
     * each other; onAddOrUpdateCartState cancels the scope once the result is final.
     */
    @Suppress("LongParameterList")
    internal fun onAddOrUpdateCart(
        parentPartNumber: String,
        itemNumber: String,
        quantity: Int,
        isEditCartItemAction: Boolean,
        isProductCarouselAddToCart: Boolean = false
    ) {
        val addOrUpdateCartScope =
            CoroutineScope(Dispatchers.Main)
        addOrUpdateCartScope.launch {
            onAddOrUpdateToCartAction(
                parentPartNumber,
                itemNumber,
                quantity,
                isEditCartItemAction
            ).collectLatest { cartUiState ->
                onAddOrUpdateCartState(
                    cartUiState,
                    isProductCarouselAddToCart,
                    addOrUpdateCartScope
                )
            }
        }
    }

    /**
     * Suspends for as long as favoriteProducts keeps emitting, updating the heart icon on each
     * emission. Lookup tries favorite, then apiFavorite, then false. Example: map {"A": true},
     * favorite "B", apiFavorite "A" gives true.
     */
    internal suspend fun handleClickEventsFavoriteProducts(
        favorite: String,
        apiFavorite: String,
        item: SaveToListProductModel
    ) {
        saveToListViewModel.favoriteProducts.collectLatest { favoriteProducts ->

            val isFavorite = favoriteProducts[favorite] ?: favoriteProducts[apiFavorite] ?: false
            categoryLandingViewModel.setHeartIconState(item, isFavorite)
        }
    }

    /**
     * Carousel results go to the product cart state and other results go to the general cart flow,
     * so each UI reads its own state.
     */
    internal fun onAddOrUpdateCartState(
        cartUiState: CartUiState,
        isFromProductCarousel: Boolean,
        scope: CoroutineScope
    ) {
        if (isFromProductCarousel) {
            categoryLandingViewModel.setProductCartUIState(cartUiState)
        } else {
            categoryLandingViewModel.updateCartUiFlow(cartUiState)
        }
        // Success or Failure ends the collection started in onAddOrUpdateCart by cancelling its
        // scope; any other state leaves it collecting.
        if (cartUiState is CartUiState.Success) {
            scope.cancel()
        } else if (cartUiState is CartUiState.Failure) {
            scope.cancel()
        }
    }

    /**
     * Only sets the ViewModel's search analytics status to true.
     */
    internal suspend fun setNativeContentSearchAnalytics() {
        categoryLandingViewModel.setSearchAnalyticsStatus(true)
    }

    /**
     * The mutableStateOf values passed inline to the page component below are recreated on every
     * recomposition, which is why the lint warning is suppressed.
     */
    @SuppressLint("UnrememberedMutableState")
    override fun setNativeContent(
        isCategorySelected: Boolean,
        isSummaryOffersSelected: Boolean,
        onLastTabSelect: () -> Unit,
        warehouseNameVisibility: String?,
        categoryTitle: String,
        isLandingPageUrlEnabled: Boolean
    ) {
        // Replaces whatever content the ComposeView had, so calling this again rebuilds the whole
        // page.
        composeView.apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Both states are collected here so any ViewModel emission recomposes the when
                // block below.
                val categoryLandingUiState =
                    categoryLandingViewModel.categoryLandingUiState.collectAsState()
                val filterCategoryLandingUiState =
                    categoryLandingViewModel.filterCategoryLandingUiState.collectAsState()

                // Keyed on Unit, so the price-off model is requested once when this content first
                // enters composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    categoryLandingViewModel.getCategoryPriceOffModel()
                }

                CostcoTheme(designToken) {
                    WapoForSelectedWarehouseEffect(warehouseConfigHandler)
                    Scaffold { padding ->
                        val paddingModifier = Modifier
                            .fillMaxSize()
                            .padding(padding)

                        // Each UI state maps to one rendering: Idle shows nothing, Loading shows a
                        // placeholder, Error only logs, and RedirectToWeb navigates away.
                        when (val uiState = categoryLandingUiState.value) {
                            is NativeCategoryLandingViewModel.CategoryLandingUiState.Idle -> {}
                            is NativeCategoryLandingViewModel.CategoryLandingUiState.Ready -> {
                                // remember keeps one analytics actions object across
                                // recompositions while the Ready branch stays composed.
                                val addToListAnalyticsActions = remember {
                                    saveToListAnalyticsActionsFactory.create()
                                }

                                val categoryLandingScaffoldContent =
                                    uiState.categoryLandingScaffoldContentModel

                                val favoriteProducts = saveToListViewModel.favoriteProducts
                                    .collectAsState()

                                if (categoryLandingScaffoldContent == null) {
                                    // Do Nothing
                                } else {
                                    // Reassigned on each recomposition, so it always captures the
                                    // latest content. It reports a page load only when neither the
                                    // category tab nor the summary-offers tab is selected.
                                    reportLoadAnalyticsAction = {
                                        if (!isCategorySelected &&
                                            !isSummaryOffersSelected
                                        ) {
                                            categoryLandingViewModel.reportCategoryLandingPageLoad(
                                                categoryLandingScaffoldContent.searchItemsContainerComponent,
                                                categoryLandingScaffoldContent.categoryDetails?.categoryTitle,
                                                warehouseNameVisibility
                                            )
                                        }
                                    }

                                    // Runs once when content first appears in the Ready state;
                                    // later reports go through reportLoadAnalyticsEvent.
                                    LaunchedEffect(Unit) {
                                        reportLoadAnalyticsEvent()
                                    }
                                }
                                val pageTitle: MutableState<String> =
                                    remember { mutableStateOf("") }

                                // Keyed on Unit, so the title is set once when the Ready branch
                                // enters composition. Example: with the landing page URL enabled
                                // and categoryTitle "TVs", the title is "TVs"; otherwise the
                                // content's own title wins, falling back to "TVs" when the content
                                // or its title is null.
                                LaunchedEffect(Unit) {
                                    pageTitle.value = if (isLandingPageUrlEnabled) {
                                        categoryTitle
                                    } else {
                                        categoryLandingScaffoldContent?.categoryDetails?.categoryTitle
                                            ?: categoryTitle
                                    }
                                }

                                ProductSaveToListWrapperComponent(
                                    saveToListViewModel,
                                    setHeaderAndWarehouseSelectorVisibility,
                                    ProductSaveToListViewModel.CategoryLandingPageDestination.route,
                                    addToListAnalyticsActions
                                ) {
                                    // Read from the activity-wide selector, so warehouse changes
                                    // made elsewhere in the activity recompose this page.
                                    val warehouseName =
                                        warehouseAndDeliveryCodeSelectorViewModel.uiStateWarehouseName
                                            .collectAsState().value
                                    val deliveryCode =
                                        warehouseAndDeliveryCodeSelectorViewModel.uiStateDeliveryCode
                                            .collectAsState()
                                    val isUserLoggedIn =
                                        categoryLandingViewModel.isUserLoggedIn.collectAsState()
                                    // Scroll position is kept in the fragment-scoped ViewModel, so
                                    // the list returns to the same item and offset when this
                                    // content is recomposed or rebuilt.
                                    val listState = Pair(
                                        categoryLandingViewModel.ListStateIndex.value,
                                        categoryLandingViewModel.ListStateOffset.value
                                    )
                                    CategoryLandingPageComponent(
                                        paddingModifier,
                                        warehouseName,
                                        deliveryCode,
                                        categoryLandingScaffoldContent,
                                        onUiClickEventState,
                                        ClpComponentBeaconHandlerImpl(),
                                        ClpFeatureFlagHandlerImpl(),
                                        filterCategoryLandingUiState.value,
                                        categoryLandingViewModel.getDescriptionTextColor(),
                                        categoryLandingViewModel.categoryUrl,
                                        mutableStateOf(""),
                                        isUserLoggedIn,
                                        hasValidMembersShip,
                                        mutableStateOf(false),
                                        mutableStateOf(false),
                                        { handleRedirectState(it) },
                                        { mutableMapOf<String, String>() },
                                        { _, _ -> },
                                        { index, offset ->
                                            categoryLandingViewModel.ListStateIndex.value = index
                                            // The page reports scroll changes here, which feeds
                                            // the listState pair above on the next composition.
                                            categoryLandingViewModel.ListStateOffset.value = offset
                                        },
                                        listState,
                                        categoryLandingViewModel.onClickNetworkEventState,
                                        warehouseConfigHandler,
                                        onLastTabSelect,
                                        searchRemoteConfigProvider,
                                        featureFlag.isAppHeaderEnabled(),
                                        categoryLandingViewModel.isCategoryButtonSliderEnabled(),
                                        { setHeaderAndWarehouseSelectorVisibility(true) },
                                        pageTitle.value,
                                        favoriteProducts.value
                                    )
                                }
                            }

                            is NativeCategoryLandingViewModel.CategoryLandingUiState.Error -> {
                                // Nothing is drawn for errors; the screen stays empty.
                                Log.d(NATIVE_CATEGORY_LANDING_HELPER_IMPL, "Category Landing UI State Error")
                            }

                            is NativeCategoryLandingViewModel.CategoryLandingUiState.Loading -> {
                                CategoryLandingLoadingComponent(paddingModifier)
                            }

                            is NativeCategoryLandingViewModel.CategoryLandingUiState.RedirectToWeb -> {
                                val uri = uiState.url
                                // Keyed on the URL, so the redirect runs once per distinct URL,
                                // not on every recomposition.
                                LaunchedEffect(uri) {
                                    handleRedirectState(uri)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Before the Ready content has been composed the action is unset and nothing is reported. The
     * ViewModel flag is true only while the action runs.
     */
    override fun reportLoadAnalyticsEvent() {
        if (::reportLoadAnalyticsAction.isInitialized) {
            categoryLandingViewModel.canCategoryLandingAnalyticsBeTriggered = true
            reportLoadAnalyticsAction()
            categoryLandingViewModel.canCategoryLandingAnalyticsBeTriggered = false
        }
    }

    override fun reportSearchPageFailureAnalyticsEvent() {
        categoryLandingViewModel.reportSearchPageFailureAnalyticsEvent()
    }

    /**
     * May be called before init, so it does nothing while the ViewModel is unset.
     */
    override fun setCategoryMap(categoryMap: Map<String, String>) {
        if (::categoryLandingViewModel.isInitialized) {
            categoryLandingViewModel.setCategoryMap(categoryMap)
        }
    }

    /**
     * Unlike setCategoryMap this has no guard, so it requires init to have run.
     */
    override fun updateCartUiFlow(cartUiState: CartUiState) {
        categoryLandingViewModel.updateCartUiFlow(cartUiState)
    }

    /**
     * Writes the Compose state read by the page component, so membership changes show up without
     * rebuilding the content.
     */
    override fun updateValidMembership(isMembershipValid: Boolean) {
        hasValidMembersShip.value = isMembershipValid
    }

    companion object {
        /**
         * Used as the log tag for the error state.
         */
        private const val NATIVE_CATEGORY_LANDING_HELPER_IMPL = "NativeCategoryLandingHelperImpl"
        private const val QUESTION_MARK = '?'
    }
}
