/*
 * Drives the native search results screen for a hosting fragment: it starts searches, sorts
 * cross-link URLs into navigation callbacks, and renders the results, empty, loading and error
 * states with Compose. A search flows from fetchSearchResult through triggerSearch, which adjusts
 * the category and reporting flags against the current filter selection, into
 * NativeSearchViewModel; the view model's searchScreenFlow then drives setNativeContent, which
 * picks a component for each UiState. Navigation never happens here directly: redirects, cart
 * updates and header changes go out through the function parameters handed in at assisted
 * construction. Shared state lives in view models looked up from plpFragment, in
 * onUiClickEventState, whose collector starts in init, and in the Compose states for membership
 * and list scroll position. The field-injected crossLinkHelper and
 * saveToListAnalyticsActionsFactory must be set before handleRedirectState or setNativeContent
 * runs.
 */
package com.eldalix.app.android.nativesearch

import android.annotation.SuppressLint
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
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
import com.eldalix.app.android.ui.search.SearchRepository
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.nativesearch.presentation.component.component.SearchResultsLoadingComponent
import com.eldalix.app.nativesearch.presentation.component.component.SearchScreenComponent
import com.eldalix.app.nativesearch.presentation.component.component.emptysearchresult.EmptySearchResultsScreenComponent
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.presentation.model.SaveToListProductModel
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
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Most parameters are assisted, so each instance gets its own fragment, repository and host
 * callbacks. Only warehouseConfigHandler, featureFlag and analyticsDataHelper come from the
 * dependency graph. The callbacks carry all navigation: this class decides where to go, and the
 * host performs it.
 */
class NativeSearchHelper @AssistedInject
constructor(
    @param:Assisted("plpFragment") internal val plpFragment: Fragment,
    @param:Assisted("searchRepository")
    private val searchRepository: SearchRepository,
    @Assisted("onAddOrUpdateToCart")
    private val onAddOrUpdateToCart: (String, String, Int, Boolean) -> Flow<CartUiState>,
    @Assisted("redirectToWebPageOnUiState")
    internal val redirectToWebPageOnUiState: (String) -> Unit,
    @Assisted("onLoadWebPageFromSearch")
    internal val onLoadWebPageFromSearch: (String, Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit,
    @Assisted("updateSearchTerm")
    internal val updateSearchTerm: (String) -> Unit,
    @Assisted("onScrollChanged")
    private val onScrollChanged: (Boolean, Boolean) -> Unit,
    @Assisted("redirectToCLP")
    private val redirectToCLP: (String, Boolean, Boolean, Boolean) -> Unit,
    @Assisted("redirectToPLP")
    internal val redirectToPLP: (String, String?, String?, String) -> Unit,
    private val warehouseConfigHandler: WarehouseConfigHandler,
    private val featureFlag: FeatureFlag,
    @Assisted("updateHeaderTerm")
    private val updateHeaderTerm: (String, ExplorerHeaderState) -> Unit,
    @Assisted("searchRemoteConfigProvider")
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    @Assisted("redirectToFeaturePage")
    private val redirectToFeaturePage: (String, Boolean) -> Unit,
    @Assisted("redirectToPDP")
    private val redirectToPDP: (String) -> Unit,
    @Assisted("isFromNativePdp")
    private val isFromNativePdp: () -> Boolean,
    @Assisted("setHeaderAndWarehouseSelectorVisibility")
    private val setHeaderAndWarehouseSelectorVisibility: (Boolean) -> Unit,
    @Assisted("onOpenWarehouseDetail")
    internal val onOpenWarehouseDetail: ((Map<String, String>) -> Unit),
    internal val analyticsDataHelper: AnalyticsDataHelper,
) {

    // STORE_ID_KEY keeps its trailing "=", so a substring search lands right before the value.
    // WAREHOUSE_KEY_STORENUMBER is the map key that marks a cross-link as pointing at a warehouse
    // rather than a product list.
    companion object {
        private const val TAG = "NativeSearchHelper"
        private const val STORE_ID_KEY = "storeId="
        private const val WAREHOUSE_KEY_STORENUMBER = "storenumber"
        private const val WAREHOUSE_LOCATIONS = "/warehouse-locations"
    }

    // Adds a leading slash and the suffix, so "tvs" becomes "/tvs.html". A path that already
    // starts with a slash comes out with two.
    internal fun appendHtmlExtension(htmlPath: String): String {
        return "/$htmlPath.html"
    }

    // Returns the text between "storeId=" and the next "&". For "a=1&storeId=847&b=2" that is
    // "847". With no "&" after the key it returns the rest of the URL, an empty value gives "",
    // and a URL without the key gives null. The match is case-sensitive.
    internal fun getStoreIdFromUrl(url: String): String? {
        return if (url.contains(STORE_ID_KEY)) {
            url.substringAfter(STORE_ID_KEY).substringBefore("&")
        } else {
            null
        }
    }

    // Strips every double quote, so a breadcrumb or search term such as "TVs" (with quotes) shows
    // as TVs. Both the header update and the returned title go through this.
    private fun getValidTitle(title: String): String {
        return title.replace("\"", "")
    }

    // Passed fresh to each screen component so ad beacons reach the view model. View, click and
    // video beacon URLs all go to the same view-model trigger, while the two onTriggerAdbutler
    // methods are left as no-ops. Being inner, it reads nativeSearchViewModel at call time.
    inner class NativeSearchComponentBeaconHandlerImpl : NativeComponentBeaconHandler {
        override fun onTriggerAdbutlerClickBeacon(url: String) {}

        override fun onTriggerAdbutlerViewBeacon(url: String) {}

        override fun onTriggerCriteoViewBeacon(url: String) {
            nativeSearchViewModel.triggerCriteoBeacon(url)
        }

        override fun onTriggerCriteoClickBeacon(url: String) {
            nativeSearchViewModel.triggerCriteoBeacon(url)
        }

        override fun onTriggerCriteoVideoBeacon(url: String) {
            nativeSearchViewModel.triggerCriteoBeacon(url)
        }

        /**
         * The add-to-cart beacon forwards quantity, price, product id and page uid unchanged to
         * the view model's four-argument trigger.
         */
        override fun onTriggerAddToCartCriteoBeacon(
            quantity: Int,
            price: String,
            productId: String,
            pageUid: String,
        ) {
            nativeSearchViewModel.triggerCriteoBeacon(
                quantity,
                price,
                productId,
                pageUid
            )
        }
    }



    // Each check asks nativeSearchViewModel on every call, so components see the flag value at the
    // time they ask, not a copy taken when the handler was built.
    inner class FeatureFlagHandlerImpl : FeatureFlagHandler {
        override fun isPricesOffModelFlagEnabled(): Boolean {
            return nativeSearchViewModel.isPricesOffModelFlagEnabled()
        }
        override fun isProductCarouselAddToCartEnabled(): Boolean {
            return nativeSearchViewModel.isProductCarouselAddToCartEnabled()
        }
        override fun isGRSFeatureEnabled(): Boolean {
            return nativeSearchViewModel.isGRSFeatureEnabled()
        }
        override fun isProductCarouselSaveToListEnabled(): Boolean {
            return nativeSearchViewModel.isProductCarouselSaveToListEnabled()
        }
        override fun categorySetNavigationArrowsEnabled(): Boolean {
            return nativeSearchViewModel.categorySetNavigationArrowsEnabled()
        }
    }


    // Field-injected, not passed to the constructor, so it stays unset until injection runs.
    // handleRedirectState reads it on its first step and throws
    // UninitializedPropertyAccessException if it is called earlier.
    @Inject
    lateinit var crossLinkHelper: CrossLinkHelper

    // setNativeContent calls create() on this inside remember, so each composition gets a single
    // actions object.
    @Inject
    lateinit var saveToListAnalyticsActionsFactory:SaveToListAnalyticsActionsFactory

    // Stays null until setNativeContent composes a Ready state, which installs a closure over that
    // state's model. Until then, reportLoadAnalyticsEvent does nothing.
    internal var reportLoadAnalyticsAction: (() -> Unit)? = null

    // Scoped to plpFragment. Although lazy, it is created during construction, because the
    // zipCodeAndWareHouseFlow initializer and init both use its viewModelScope. The fragment's
    // ViewModelStore must therefore be reachable when the helper is built.
    val nativeSearchViewModel: NativeSearchViewModel by lazy {
        ViewModelProvider(plpFragment)[NativeSearchViewModel::class.java]
    }

    // Also scoped to plpFragment. It is first created wherever canAccessPerformanceViewModel or
    // triggerSearch touches it.
    private val performanceViewModel: PerformanceViewModel? by lazy {
        ViewModelProvider(plpFragment)[PerformanceViewModel::class.java]
    }

    // Runs func only while plpFragment is added. Otherwise the call is dropped without notice,
    // which keeps the lazy ViewModelProvider lookup from running for a detached fragment.
    internal fun canAccessPerformanceViewModel(func: (performanceViewModel: PerformanceViewModel) -> Unit) {
        if (plpFragment.isAdded) {
            this.performanceViewModel?.let {
                func(performanceViewModel!!)
            }
        }
    }

    // A value type pairing a search key with its category flag and optional category URL and
    // filter string. As a data class it compares by these four fields.
    data class CategoryStack(
        val searchKey: String,
        val isCategory: Boolean,
        val categoryUrl: String? = null,
        val criteoFilterString: String? = null
    )

    // Activity-scoped, so the current tab and video status it holds are shared with other
    // fragments of the same activity.
    private val mainViewModel: MainViewModel by plpFragment.activityViewModels()

    // Field-injected like crossLinkHelper, with the same rule: it must be set before anything
    // reads it.
    @Inject
    lateinit var analyticsEventProvider: ProductTileAnalyticsEventProvider


    // Fragment-scoped. setNativeContent observes its toggleClick LiveData, starting from false,
    // and passes it to the results screen.
    internal val fsaViewModel: FsaViewModel by plpFragment.viewModels()

    // Scroll position of the results list, kept while this helper lives (the view model of this
    // version holds none).
    private val listStateIndex = mutableStateOf(0)
    // The index and offset are always written together by the results list callback and read back
    // as a Pair. Because they are Compose states read inside setContent, each write recomposes the
    // content, and a list rebuilt after a state change starts from the saved position.
    private val listStateOffset = mutableStateOf(0)

    // Starts as OnDefaultUiClickEvent, and components write click events into it. The collector
    // from handleClickEvents passes each new value on. As a StateFlow it only emits when the value
    // changes, so setting OnFocusResults on every recomposition produces one emission, not many.
    internal val onUiClickEventState = MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent)
    // Written only by updateMembershipStatus and read by the results and empty-results components.
    internal val hasValidMemberShip = mutableStateOf(false)
    // Activity-scoped. setNativeContent collects its favoriteProducts, and each screen is wrapped
    // with it.
    internal val saveToListViewModel: ProductSaveToListViewModel by plpFragment.activityViewModels()
    // Supplies the warehouse name and delivery-code state passed to SearchScreenComponent, and the
    // delivery code combined below.
    private val warehouseAndDeliveryCodeSelectorViewModel: WarehouseAndDeliveryCodeSelectorViewModel by plpFragment.activityViewModels()
    private val warehouseDeliveryCodeSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel by plpFragment.activityViewModels()

    // Pairs the delivery code with the home warehouse. combine waits until both flows have emitted
    // once; after that, any change in either emits a new Pair, and distinctUntilChanged drops
    // repeats. shareIn with WhileSubscribed starts the upstream on the first subscriber and stops
    // it after the last, all in the view model's scope.
    private val zipCodeAndWareHouseFlow =
        combine(
            warehouseAndDeliveryCodeSelectorViewModel.uiStateDeliveryCode,
            warehouseDeliveryCodeSelectionViewModel.homeWarehouse,
        ) { deliveryCode, homeWarehouse ->
            Pair(
                deliveryCode,
                homeWarehouse
            )
        }.distinctUntilChanged().shareIn(
            scope = nativeSearchViewModel.viewModelScope,
            started = SharingStarted.WhileSubscribed(),
        )

    // Runs after every property initializer above, so the view models and flows already exist. The
    // two collectors start at once and live until the view model's scope is cancelled, not until
    // the fragment view goes away.
    init {
        handleClickEvents()
        handlePerformanceEvents()
    }

    // The bound reference creates a single ClickEventHandler for the collector's whole life.
    // Because collection uses collectLatest, a new click event cancels the handling of the
    // previous one if that handling is still suspended.
    private fun handleClickEvents() {
        nativeSearchViewModel.viewModelScope.launch {
            onUiClickEventState.collectLatest(ClickEventHandler(this@NativeSearchHelper)::invoke)
        }
    }

    // PerformanceEventHandler is used directly as the flow collector. collectLatest again means a
    // newer performance event cancels unfinished handling of the older one.
    private fun handlePerformanceEvents() {
        nativeSearchViewModel.viewModelScope.launch {
            nativeSearchViewModel.performanceStateEventFlow.collectLatest(PerformanceEventHandler(this@NativeSearchHelper))
        }
    }


    // Public entry point for a search. viewModelScope runs on the main immediate dispatcher, so a
    // call from the main thread runs triggerSearch right away, while other threads hop to main.
    // isCategory has a default but is not among the values handed on.
    fun fetchSearchResult(
        searchTerm: String? = "",
        isCategory: Boolean = false,
        categoryUrl: String? = null,
        criteoFilterString: String = "",
        isCategoryNav: Boolean = false,
        shouldReportSearch: Boolean = false,
        queryString: String? = null,
        sort: String? = null,
        isNewSearch: Boolean,
        categoryName: String = "",
        htmlPath: String? = null
    ) {
        nativeSearchViewModel.viewModelScope.launch {
            triggerSearch(
                this@NativeSearchHelper,
                isCategoryNav,
                shouldReportSearch,
                criteoFilterString,
                queryString,
                categoryUrl,
                searchTerm,
                sort,
                isNewSearch,
                categoryName,
                htmlPath
            )
        }
    }

    // self is the same helper passed in explicitly. A search started while isFromNativePdp() is
    // true is dropped before any trace or request begins.
    private fun triggerSearch(
        self: NativeSearchHelper,
        isCategoryNav: Boolean,
        shouldReportSearch: Boolean,
        criteoFilterString: String,
        queryString: String?,
        categoryUrl: String?,
        searchTerm: String?,
        sort: String?,
        isNewSearch: Boolean,
        categoryName: String,
        htmlPath: String?
    ) {
        if (self.isFromNativePdp()) return
        // The full-page-load trace starts before the request so it covers the whole load. If
        // performanceViewModel is null, the trace is skipped.
        self.performanceViewModel?.startNativeSearchFullPageLoadTrace()

        // Selected filters cancel category navigation and search reporting
        val hasSelectedFilters = self.hasActiveFilters()
        // For example, a category tap (isCategoryNav true) while a size filter is selected becomes
        // a plain search (false). Without any selected filters, the flag passes through unchanged.
        val effectiveIsCategoryNav = isCategoryNav && !hasSelectedFilters
        // Only a true flag combined with selected filters is turned off. A false flag stays false
        // either way.
        val effectiveShouldReportSearch = if (shouldReportSearch && hasSelectedFilters) false else shouldReportSearch

        // Filter tags are built only for category navigation that has no explicit filter string
        // and a non-empty query. For example, fq={!tag=c}color:("red" OR "blue") yields
        // "(color,in,red,blue)". In every other case the value is null.
        val filterTagsMap: String?  = if (effectiveIsCategoryNav && criteoFilterString.isEmpty() && !queryString.isNullOrEmpty()) {
            self.parseQueryToMap(queryString)
        } else {
            null
        }
        // A null categoryUrl falls back to the term the view model already holds, so follow-up
        // searches stay in the current category.
        val effectiveCategoryUrl = categoryUrl ?: self.nativeSearchViewModel.categoryUrlTerm
        // An empty caller filter string falls back to the stored category filter term when that
        // term is non-empty. Otherwise the caller's value, possibly empty, is used.
        val effectiveCriteoFilterString = if(criteoFilterString.isEmpty() && self.nativeSearchViewModel.criteoCategoryFilterTerm.isNotEmpty()) self.nativeSearchViewModel.criteoCategoryFilterTerm else criteoFilterString

        // The request goes out with the derived values in place of the raw arguments. The results
        // arrive later through searchScreenFlow, which setNativeContent renders.
        self.nativeSearchViewModel.getSearchComponentModel(
            searchTerm,
            false,
            effectiveCategoryUrl,
            effectiveCriteoFilterString,
            filterTagsMap,
            effectiveIsCategoryNav,
            effectiveShouldReportSearch,
            queryString,
            sort,
            isNewSearch,
            false,
            categoryName,
            htmlPath
        )
    }

    // Checks both the applied and the temporary filter groups, so a selection not yet applied also
    // counts. A null filter model counts as no filters.
    private fun hasActiveFilters(): Boolean {
        val filterComponentModel = nativeSearchViewModel.filterComponentModelState.value
        return hasSelections(filterComponentModel?.filterGroupComponentModel) ||
            hasSelections(filterComponentModel?.tempFilterGroupComponentModel)
    }

    // Null or empty input returns false. A group whose item list is null counts as having no
    // selection, because "== true" turns a null result into false.
    private fun hasSelections(filterGroups: List<FilterGroupComponentModel>?): Boolean {
        if (filterGroups.isNullOrEmpty()) return false
        return filterGroups.any { group ->
            group.filterItemComponentModel?.any { it.isSelected } == true
        }
    }

    // Worked example: fq={!tag=a}color:("red" OR "blue")&fq={!tag=b}item_category:("x") maps color
    // to "red,blue" and item_category to "x". That becomes "(color,in,red,blue)" and
    // "(item_category,in,x)", and the exclusion filter drops the second one. Survivors are joined
    // with "|", and no match gives "".
    private fun parseQueryToMap(fqString: String): String {
            // Matches filters of the form fq={!tag=...}key:(values)
            val regex = """fq=\{!tag=.*?\}(\w+):\((.*?)\)""".toRegex()
            val resultMap = mutableMapOf<String, String>()

            // Keys must be word characters. A key that appears twice keeps only its last values,
            // because the map entry is overwritten.
            regex.findAll(fqString).forEach { matchResult ->
                val key = matchResult.groupValues[1]
                val values = matchResult.groupValues[2]

                // Drop quotes and turn " OR " separators into commas
                val cleanedValues = values.replace("\"", "").replace(" OR ", ",")

                // Put cleaned values into map
                resultMap[key] = cleanedValues
            }

            // Convert the map to a list with the desired format
            val resultList = mutableListOf<String>()
            // Each map entry becomes one "(key,in,values)" string, in the map's insertion order.
            val listFormat = convertMapToListWithParentheses(resultMap)
            // An empty list skips the exclusion step, so the function returns an empty string.
            if (listFormat.isNotEmpty()) {
                val filteredList = filterList(listFormat.toList())
                resultList.addAll(filteredList)
            }
            return resultList.joinToString("|")
    }

    // Exclusion is a substring test on the whole entry, key and values together.
    // "(item_category_x,in,a)" is dropped, and so is any entry whose value contains one of these
    // names.
    private fun filterList(list: List<String>): List<String> {
        val exclusionStrings = setOf(
            "item_category",
            "item_location_bopiw",
            "item_program_eligibility",
            "item_location_availability",
        )

        return list.filter { word ->
            exclusionStrings.none { word.contains(it) }
        }
    }

    // Splitting on "," and joining again with "," leaves the value text as it was, so "red,blue"
    // under color becomes "(color,in,red,blue)".
    private fun convertMapToListWithParentheses(queryMap: Map<String, String>): List<String> {
        val resultList = mutableListOf<String>()
        for ((key, values) in queryMap) {
            val listValues = values.split(",")
            val joinedValues = listValues.joinToString(",")
            resultList.add("($key,in,$joinedValues)")
        }
        return resultList
    }

    // Empty URLs are ignored. Everything else goes to handleRedirectState with isFromSearch left
    // at true and a no-op warehouse callback.
    private fun loadUrl(url: String, isNewSearch: Boolean) {
        if (url.isNotEmpty()) {
            handleRedirectState(url, isNewSearch)
        }
    }

    // crossLinkHelper classifies the URL, and each state is sent to one host callback. A null or
    // empty URL does nothing. Coupon and warehouse-savings states are explicit no-ops, and
    // onWarehouseRedirect defaults to a no-op as well.
    internal fun handleRedirectState(
        url: String?,
        isNewSearch: Boolean = true,
        isFromSearch: Boolean = true,
        onWarehouseRedirect: (Map<String, String>) -> Unit = {},
    ) {
        if (url.isNullOrEmpty()) return
        when (val redirectState = crossLinkHelper.shouldRedirectNativeState(url)) {
            is CrossLinkRedirectState.RedirectStateToPLP -> {
                // Links carrying a warehouse number open the warehouse detail instead
                if (!redirectState.map[WAREHOUSE_KEY_STORENUMBER].isNullOrEmpty()) {
                    // The early return keeps a warehouse link from also opening a product list.
                    onWarehouseRedirect(redirectState.map)
                    return
                }
                // With neither a keyword nor a filter, there is nothing for a new product list, so
                // the search re-runs natively with the current term and the link's htmlpath and
                // sort.
                if (redirectState.map["keyword"].isNullOrEmpty() && redirectState.map["filter"].isNullOrEmpty()) {
                    navigateToNativeSearch(redirectState.map, isNewSearch)
                    return
                }
                val keyword = redirectState.map["keyword"]
                val filter = redirectState.map["filter"]
                // The keyword fills both the second and third arguments. A missing htmlpath or
                // filter is sent as "", while a missing keyword is sent as null.
                redirectToPLP(redirectState.map["htmlpath"] ?: "", keyword, keyword, filter ?: "")
            }

            is CrossLinkRedirectState.RedirectStateToCoupon -> Unit

            is CrossLinkRedirectState.RedirectStateToCLP -> {
                // isFromSearch is passed as redirectToClp's useClp argument and withRefinements is
                // fixed at true. isFromSearchInClp keeps its default of true.
                redirectToClp(redirectState.pageId, isFromSearch, true)
            }

            is CrossLinkRedirectState.RedirectStateToWeb -> {
                // The URL is converted through getCategoryUrl first, and isFromSearch goes in the
                // fifth flag position while all other flags are false.
                onLoadWebPageFromSearch(
                    crossLinkHelper.getCategoryUrl(url),
                    false,
                    false,
                    false,
                    isFromSearch,
                    false
                )
            }

            is CrossLinkRedirectState.RedirectStateToPDP -> {
                redirectToPDP(redirectState.productId)
            }

            is CrossLinkRedirectState.RedirectStateToGrsPLP -> {
                // Same warehouse check as the product-list branch, but read from filtersMap.
                if (!redirectState.filtersMap[WAREHOUSE_KEY_STORENUMBER].isNullOrEmpty()) {
                    onWarehouseRedirect(redirectState.filtersMap)
                    return
                }
                // The GRS page id takes the place of htmlpath as the category URL.
                navigateToNativeSearch(redirectState.filtersMap, isNewSearch, redirectState.pageId)
            }

            is CrossLinkRedirectState.RedirectStateToWarehouseSavings -> Unit

            is CrossLinkRedirectState.RedirectStateToGenericFeature -> {
                // The page id is passed on with the flag fixed at false; the
                // UiState.RedirectToFeaturePage branch in setNativeContent does the same.
                redirectToFeaturePage(redirectState.pageId, false)
            }
        }
    }

    // A missing or empty keyword falls back to the current search term. For example, keyword ""
    // while the term is "tv" searches "tv". The search is always reported, pageId wins over
    // htmlpath as the category URL, and the filter string becomes queryString.
    private fun navigateToNativeSearch(map: Map<String, String>, isNewSearch: Boolean, pageId: String? = null) {
        val currentSearchTerm = nativeSearchViewModel.searchTerm.value
        val keyword = map["keyword"]?.ifEmpty { currentSearchTerm } ?: currentSearchTerm
        fetchSearchResult(
            searchTerm = keyword,
            categoryUrl = pageId ?: map["htmlpath"],
            shouldReportSearch = true,
            queryString = map["filter"],
            sort = map["sort"],
            isNewSearch = isNewSearch,
        )
    }

    // A thin pass-through to the host's redirectToCLP. The UiState.RedirectToCLP branch uses the
    // defaults (false, false, true), while handleRedirectState passes its own first two flags.
    internal fun redirectToClp(
        pageId: String,
        useClp: Boolean = false,
        withRefinements: Boolean = false,
        isFromSearchInClp: Boolean = true,
    ) {
        redirectToCLP(pageId, useClp, withRefinements, isFromSearchInClp)
    }

    // After a heart click: keeps the card's heart in step with the favourites map for as long as
    // the caller's scope runs (FavoriteProductsObserver).
    internal suspend fun productFavoriteIconAction(uiProductKey: String, requiredProductId: String, item: SaveToListProductModel) =
        coroutineScope { FavoriteProductsObserver(this@NativeSearchHelper, uiProductKey, requiredProductId, item)(this) }

    // Each call builds a new main-thread scope that no lifecycle owns, and hands it to
    // CartStateCollector as well. collectLatest means a newer cart state cancels unfinished
    // processing of the previous one.
    internal fun onAddOrUpdateCart(
        parentPartNumber: String,
        itemPartNumber: String,
        quantity: Int,
        isUpdateCartAction: Boolean,
        isFromProductCarousel: Boolean = false,
    ) {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            onAddOrUpdateToCart(parentPartNumber, itemPartNumber, quantity, isUpdateCartAction).collectLatest(
                CartStateCollector(isFromProductCarousel, this@NativeSearchHelper, scope)
            )
        }
    }

    // Works out the header title from the UI state: "" while loading; for Ready, the last
    // breadcrumb name, then the category title, then the search term; and null for any other
    // state. The title is quote-stripped, and the search term stands in when it is null.
    private fun updateHeaderTitle(
        uiState: NativeSearchViewModel.UiState,
        headerState: ExplorerHeaderState,
    ): String {
        val title: String? = when (uiState) {
            is NativeSearchViewModel.UiState.Loading -> ""
            is NativeSearchViewModel.UiState.Ready -> {
                // Only the last breadcrumb entry counts, so for Home > TVs > OLED the title is
                // OLED. A missing fusion model or breadcrumb list gives null here.
                val breadcrumbName = uiState.searchScreenComponentModel.fusionModel?.breadcrumb?.lastOrNull()?.name
                if (breadcrumbName.isNullOrEmpty()) {
                    if (!nativeSearchViewModel.categoryTitle.value.isNullOrEmpty()) {
                        nativeSearchViewModel.categoryTitle.value
                    } else {
                        nativeSearchViewModel.searchTerm.value
                    }
                } else {
                    breadcrumbName
                }
            }
            else -> null
        }
        if (title != null) {
            val validTitle = getValidTitle(title)
            // A non-null title reaches the header only when the header is L2_NAV_HEADER. For other
            // header states the title is only returned.
            if (headerState.name == ExplorerHeaderState.L2_NAV_HEADER.toString()) {
                updateHeaderTerm(validTitle, headerState)
            }
        } else {
            // For states outside Loading and Ready, the raw search term goes to the header
            // whatever the header state is, without quote stripping.
            updateHeaderTerm(nativeSearchViewModel.searchTerm.value, headerState)
        }
        // The return value is always quote-stripped. setNativeContent passes it to
        // SearchScreenComponent as the header title.
        return getValidTitle(title ?: nativeSearchViewModel.searchTerm.value)
    }



    // Does nothing until a Ready state has installed the action. When an action exists and
    // isReLoad is true, the reload marker is set before the action runs, so the action sees it.
    fun reportLoadAnalyticsEvent(isReLoad: Boolean = false) {
        reportLoadAnalyticsAction?.let {
            if (isReLoad) {
                nativeSearchViewModel.pageLoadAnalyticsReportState.value =
                    NativeSearchViewModel.PageLoadAnalyticsReportState.ReportReload
            }
            it.invoke()
        }
    }

    // Renders into the given ComposeView, whose composition is disposed when its view-tree
    // lifecycle is destroyed. Each recomposition re-reads the collected flows, updates the header
    // and breadcrumb, and then picks the screen for the current UiState.
    @SuppressLint("StateFlowValueCalledInComposition")
    fun setNativeContent(
        composeView: ComposeView,
        isWebViewAdHidden: MutableState<Boolean>,
        isFromCrossLink: Boolean,
        onClickWarehouseLocation: () -> Unit,
        headerState: MutableState<ExplorerHeaderState>,
        shouldReport: Boolean,
        onLastTabSelectThen: () -> Unit,
        deepLinkQuery: String,
        isReload: Boolean,
        designToken: DesignToken,
        searchKey: String?,
    ) {
        // Ties the composition to the fragment view's lifecycle rather than to window attachment,
        // so the content survives detach and reattach while the view lives.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            // collectAsState starts from each StateFlow's current value, so the first frame
            // already shows the latest state.
            val uiState = nativeSearchViewModel.searchScreenFlow.collectAsState()
            val uiStateFilterComponentModel = nativeSearchViewModel.searchFilterComponentModelFlow.collectAsState()
            val isLoggedInState = nativeSearchViewModel.loggedInFlow.collectAsState()
            // The LiveData has no value before its first post, so false stands in until then.
            val toggleClickState = fsaViewModel.toggleClick.observeAsState(false)
            updateHeaderTitle(uiState.value, headerState = headerState.value)

            nativeSearchViewModel.setBreadCrumbName(uiState.value)
            // The label key depends on the category button set flag, read at each recomposition.
            val stringKey = if (featureFlag.isCategoryButtonSetEnabled()) { "sort_and_filter" } else { "filter" }
            val headerTitle = updateHeaderTitle(uiState.value, headerState = headerState.value)
            val filterSortText = nativeSearchViewModel.stringsMap[stringKey]
            val searchResultText = nativeSearchViewModel.stringsMap["xOfYResultsString"]
            // remember keeps a single actions object for the composition's life instead of
            // building a new one on each recomposition.
            val actions = remember {
                saveToListAnalyticsActionsFactory.create()
            }
            // Marks video as active for the explore tab on every recomposition of this content.
            mainViewModel.setVideoStatusForExploreTab(true)
            val favoriteProductIds by saveToListViewModel.favoriteProducts.collectAsState()
            CostcoTheme(designToken) {
                WapoForSelectedWarehouseEffect(warehouseConfigHandler)
                // Redirect branches run their navigation as effects, not during composition
                // itself. An effect keyed on Unit runs once per entry into its branch and runs
                // again if the state leaves and comes back.
                when (val uiStateSearchModel = uiState.value) {
                    is NativeSearchViewModel.UiState.RedirectToCLP -> {
                        LaunchedEffect(Unit) {
                            redirectToClp(
                                uiStateSearchModel.url
                            )
                        }
                    }

                    is NativeSearchViewModel.UiState.RedirectToWeb -> {
                        LaunchedEffect(Unit) {
                            redirectToWebPageOnUiState(uiStateSearchModel.url)
                        }
                    }

                    is NativeSearchViewModel.UiState.Ready -> {
                        LaunchedEffect(key1 = uiStateSearchModel.searchScreenComponentModel.searchItemComponentList?.size) {
                        }
                        // Reassigned on each recomposition of a Ready state, so the action always
                        // closes over the latest model. It reports only when not reloading and at
                        // least one trigger holds: for example, isReload false, shouldReport
                        // false, deepLinkQuery "" and isFromCrossLink true still reports.
                        reportLoadAnalyticsAction = {
                            if (!isReload && (shouldReport || deepLinkQuery.isNotEmpty() || isFromCrossLink)) {
                                nativeSearchViewModel.reportSearchPageLoadAnalyticsEvent(
                                    uiStateSearchModel.searchScreenComponentModel,
                                    nativeSearchViewModel.searchTerm.value,
                                    deepLinkQuery,
                                    isFromCrossLink,
                                    searchKey
                                )
                            }
                        }
                        // No fusion model and no search items together mean an empty result, which
                        // shows the empty-results screen with the model's banner, recently viewed
                        // items and SDUI content.
                        if (uiStateSearchModel.searchScreenComponentModel.fusionModel == null && uiStateSearchModel.searchScreenComponentModel.searchItemComponent.isNullOrEmpty()) {
                            ProductSaveToListWrapperComponent(
                                saveToListViewModel,
                                setHeaderAndWarehouseSelectorVisibility,
                                ProductSaveToListViewModel.SearchScreenDestination.route,
                                actions
                            ) {
                                val searchScreenComponentModel = uiStateSearchModel.searchScreenComponentModel
                                // Starts at "" until the LiveData holds a tab value.
                                val currentTab = mainViewModel._currentTab.observeAsState("")
                                EmptySearchResultsScreenComponent(
                                    onClickWarehouseLocation,
                                    searchScreenComponentModel.announcementBanner,
                                    searchScreenComponentModel.recentlyViewedItems,
                                    NativeSearchComponentBeaconHandlerImpl(),
                                    isLoggedInState,
                                    onUiClickEventState,
                                    nativeSearchViewModel.onClickNetworkEventState,
                                    nativeSearchViewModel.stringsMap,
                                    { nativeSearchViewModel.getCurrentLocale() },
                                    searchScreenComponentModel.appHeaderComponent,
                                    FeatureFlagHandlerImpl(),
                                    currentTab,
                                    isWebViewAdHidden,
                                    featureFlag.isAppHeaderEnabled(),
                                    hasValidMemberShip,
                                    searchScreenComponentModel.screenSdUiComponentModel,
                                    favoriteProductIds
                                )
                            }
                        } else {
                            val currentTab = mainViewModel._currentTab.observeAsState("")
                            // Read from the repository at each recomposition of a non-empty Ready
                            // state.
                            val isSearchFromHistory = searchRepository.getIsSearchFromHistory()
                            // Once all four conditions hold, the flag is set, and it keeps the
                            // condition false on later recompositions.
                            if (!nativeSearchViewModel.searchPerformedReported && !isFromCrossLink && shouldReport && !isSearchFromHistory) {
                                nativeSearchViewModel.searchPerformedReported = true
                            }
                            ProductSaveToListWrapperComponent(
                                saveToListViewModel,
                                setHeaderAndWarehouseSelectorVisibility,
                                ProductSaveToListViewModel.SearchScreenDestination.route,
                                actions
                            ) {
                                val warehouseName = warehouseAndDeliveryCodeSelectorViewModel.uiStateWarehouseName.value
                                val deliveryCodeState = warehouseAndDeliveryCodeSelectorViewModel.uiStateDeliveryCode
                                val searchScreenComponentModel = uiStateSearchModel.searchScreenComponentModel
                                // Written during composition, but because StateFlow compares
                                // values, the click collector only sees this when the value
                                // actually changes.
                                onUiClickEventState.value = OnFocusResults
                                // The filter model gets the remote config provider and the filter
                                // delimiter from the view model before it is drawn.
                                searchScreenComponentModel.filterComponentModel?.let {
                                    it.searchRemoteConfigProvider = nativeSearchViewModel.searchRemoteConfigProvider
                                }
                                searchScreenComponentModel.filterComponentModel?.let {
                                    it.criteoFilterDelimiter = nativeSearchViewModel.criteoFilterDelimiter
                                }
                                // Ad items are removed according to the personalized-advertising
                                // setting, first in the list of SearchItemComponentModel entries
                                // only (other types are dropped by filterIsInstance) and then in
                                // searchItemComponent. Both writes go back into the model on every
                                // recomposition.
                                searchScreenComponentModel.searchItemComponentList = nativeSearchViewModel.removeCriteoAbobeItems(
                                    nativeSearchViewModel.isPersonalizedAdvertisingOn,
                                    searchScreenComponentModel.searchItemComponentList
                                        ?.filterIsInstance<SearchItemComponentModel>()
                                        ?.toMutableList() ?: mutableListOf()
                                )
                                searchScreenComponentModel.searchItemComponent = nativeSearchViewModel.removeCriteoAbobeItems(
                                    nativeSearchViewModel.isPersonalizedAdvertisingOn,
                                    searchScreenComponentModel.searchItemComponent?.toMutableStateList() ?: mutableListOf()
                                )
                                // Both lists go through bundle-savings processing. The second call
                                // gets a new list built by toMutableList, so the elements are
                                // shared with the model but the list itself is not.
                                nativeSearchViewModel.processForBundleSavings(searchScreenComponentModel.searchItemComponent)
                                nativeSearchViewModel.processForBundleSavings(
                                    searchScreenComponentModel.searchItemComponentList
                                        ?.filterIsInstance<SearchItemComponentModel>()
                                        ?.toMutableList() ?: mutableListOf()
                                )
                                // The redirect lambda routes tapped URLs through
                                // handleRedirectState with onOpenWarehouseDetail as the warehouse
                                // target. The warehouse-details lambda drops entries with null
                                // keys or values, so {a=1, b=null} becomes {a=1} and null details
                                // become an empty map.
                                SearchScreenComponent(
                                    warehouseName,
                                    deliveryCodeState,
                                    searchScreenComponentModel,
                                    nativeSearchViewModel.onClickNetworkEventState,
                                    onUiClickEventState,
                                    uiStateFilterComponentModel.value,
                                    onScrollChanged,
                                    { onClickWarehouseLocation() },
                                    NativeSearchComponentBeaconHandlerImpl(),
                                    isLoggedInState,
                                    hasValidMemberShip,
                                    nativeSearchViewModel.getDescriptionTextColor(),
                                    { nativeSearchViewModel.getCurrentLocale() },
                                    toggleClickState,
                                    FeatureFlagHandlerImpl(),
                                    currentTab,
                                    isWebViewAdHidden,
                                    nativeSearchViewModel.stringsMap,
                                    nativeSearchViewModel.searchTerm.value,
                                    headerTitle,
                                    { url ->
                                        handleRedirectState(
                                            url,
                                            isFromSearch = true,
                                            onWarehouseRedirect = onOpenWarehouseDetail
                                        )
                                    },
                                    { details ->
                                        onOpenWarehouseDetail(
                                            details.orEmpty().entries
                                                .mapNotNull { (key, value) -> if (key != null && value != null) key to value else null }
                                                .toMap()
                                        )
                                    },
                                    { nativeSearchViewModel.fetchLocalizedStrings() },
                                    headerState,
                                    warehouseConfigHandler,
                                    onLastTabSelectThen,
                                    searchRemoteConfigProvider,
                                    mainViewModel.videoStatusForExploreTab,
                                    filterSortText,
                                    searchResultText,
                                    Pair(
                                        listStateIndex.value,
                                        listStateOffset.value
                                    ),
                                    { index, offset ->
                                        listStateIndex.value = index
                                        // Stored in the helper, not in the composition, so the
                                        // offset and index survive switches between UiState
                                        // branches.
                                        listStateOffset.value = offset
                                    },
                                    featureFlag.isAppHeaderEnabled(),
                                    featureFlag.isCategoryButtonSetEnabled(),
                                    false,
                                    featureFlag.isCategoryButtonSetEnabled(),
                                    { setHeaderAndWarehouseSelectorVisibility(true) },
                                    favoriteProductIds
                                )
                            }
                        }
                    }

                    is NativeSearchViewModel.UiState.Loading,
                    is NativeSearchViewModel.UiState.CriteoResponseReady -> {
                        // A loading state and an ad-response-ready state both show the loading
                        // skeleton, with the current sort model and the filter label.
                        SearchResultsLoadingComponent(
                            nativeSearchViewModel.sortComponentModelState.value,
                            filterSortText,
                            nativeSearchViewModel.isCategoryButtonSetEnabled()
                        )
                    }

                    is NativeSearchViewModel.UiState.Error -> {
                        // An error state shows the empty-results screen with its banner, recently
                        // viewed items, app header and SDUI content all null.
                        ProductSaveToListWrapperComponent(
                            saveToListViewModel,
                            setHeaderAndWarehouseSelectorVisibility,
                            ProductSaveToListViewModel.SearchScreenDestination.route,
                            actions
                        ) {
                            val currentTab = mainViewModel._currentTab.observeAsState("")
                            EmptySearchResultsScreenComponent(
                                onClickWarehouseLocation,
                                null,
                                null,
                                NativeSearchComponentBeaconHandlerImpl(),
                                isLoggedInState,
                                onUiClickEventState,
                                nativeSearchViewModel.onClickNetworkEventState,
                                nativeSearchViewModel.stringsMap,
                                { nativeSearchViewModel.getCurrentLocale() },
                                null,
                                FeatureFlagHandlerImpl(),
                                currentTab,
                                isWebViewAdHidden,
                                featureFlag.isAppHeaderEnabled(),
                                hasValidMemberShip,
                                null,
                                favoriteProductIds
                            )
                        }
                    }

                    is NativeSearchViewModel.UiState.RedirectToFeaturePage -> {
                        // Keyed on pageId, so a new page id runs the redirect again. The
                        // Unit-keyed branches above do not re-run while they stay composed.
                        LaunchedEffect(uiStateSearchModel.pageId) {
                            redirectToFeaturePage(uiStateSearchModel.pageId, false)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    // Pushes CartUiState.ForceIdle into the view model's cart UI flow.
    fun forceCartUpdateState() {
        nativeSearchViewModel.forceUpdateCartUiFlow(CartUiState.ForceIdle)
    }


    // Replaces the native container's content with the failure screen, using an empty action,
    // under the same lifecycle-tied disposal as setNativeContent.
    fun setNativeNoInternetContent(binding: FragmentMainWebviewBinding) {
        binding.nativeHomeContainer.run {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                FailureErrorComponent({})
            }
        }
    }

    // Every emission of loggedInFlow re-runs the check and stores the result in
    // hasValidMemberShip. The collector lives in the view model's scope, and each call launches
    // another collector that writes the same state.
    fun updateMembershipStatus(checkMembershipStatus: () -> Boolean) {
        nativeSearchViewModel.viewModelScope.launch {
            nativeSearchViewModel.loggedInFlow.collectLatest {
                hasValidMemberShip.value = checkMembershipStatus()
            }
        }
    }

}
