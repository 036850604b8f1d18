/*
 * Hosts the native category landing page: it reads its page id, title, hierarchy and JSON-encoded
 * filter and category maps from the arguments that newInstance packs, then builds three Compose
 * areas (header, warehouse selector, page body) inside a view-binding layout. onViewCreated must
 * build the zip-code and warehouse flow before the fetch starts, because the fetch collects that
 * lateinit flow and reloads the page for each distinct delivery-code and home-warehouse pair. The
 * page body draws whatever state CategoryLandingViewModel exposes, and its Ready branch installs
 * the page-load analytics callback. Clicks reach this fragment through
 * CategoryLandingClickEventListener, and most of them pass through handleRedirectState, which asks
 * CrossLinkHelper where to go and then calls the host activity's CategoryLandingNavigation.
 */
package com.eldalix.app.android.categorylanding

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.databinding.FragmentClpBinding
import com.eldalix.app.android.ui.main.AccessibilityUpdatable
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.main.MainWebViewFragment
import com.eldalix.app.android.ui.main.mainactivityhelpers.FragmentAccessibilityHelper
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment
import com.eldalix.app.android.webFragment.InboxNavigationHandler
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation
import com.eldalix.app.categorylanding.presentation.component.CategoryLandingLoadingComponent
import com.eldalix.app.categorylanding.presentation.component.CategoryLandingPageComponent
import com.eldalix.app.categorylanding.presentation.ui.CategoryLandingViewModel
import com.eldalix.app.categorylanding.presentation.ui.handler.CategoryLandingBeaconHandlerImpl
import com.eldalix.app.categorylanding.presentation.ui.handler.CategoryLandingClickEventHandler
import com.eldalix.app.categorylanding.presentation.ui.handler.CategoryLandingClickEventListener
import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.common.inbox.NavigationSourceResolver
import com.eldalix.app.common.inbox.WebViewCallback
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.common.util.WAREHOUSE_SELECTED_ACTION
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.sdui.presentation.component.WapoForSelectedWarehouseEffect
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListWrapperComponent
import com.eldalix.app.sdui.presentation.component.ui.FsaViewModel
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.shop.presentation.ui.categoryHierarchyList
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem
import com.eldalix.app.topbar.presentation.NavHeaderViewModel
import com.eldalix.app.topbar.presentation.components.ExplorerNavHeader
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.search.model.Breadcrumb
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.whselector.presentation.WarehouseAndDeliveryCodeSelectorComponent
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eldalix.app.android.ui.base.BaseTabFragment
import dagger.hilt.android.AndroidEntryPoint
import java.net.URLDecoder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseTabFragment::class)
class CategoryLandingFragment :
    Hilt_CategoryLandingFragment(),
    OpenWarehouseAndZipcode,
    CategoryLandingClickEventListener {

    /**
     * Fragment-scoped, so it outlives view recreation but not the fragment. It holds the page UI
     * state, the category map, the analytics flags and the tokens copied in
     * reportLoadAnalyticsEvent.
     */
    internal val categoryLandingViewModel: CategoryLandingViewModel by viewModels()

    private val saveToListViewModel: ProductSaveToListViewModel by viewModels()

    internal val fsaViewModel: FsaViewModel by viewModels()

    private val navHeaderViewModel: NavHeaderViewModel by viewModels()

    /**
     * Activity-scoped and shared with other screens. Its delivery code feeds the zip and warehouse
     * flow, and both its warehouse name and its delivery code are shown on the page.
     */
    private val warehouseAndDeliveryCodeSelectorViewModel: WarehouseAndDeliveryCodeSelectorViewModel by activityViewModels()

    /**
     * This field and warehouseSelectionViewModel are both obtained by activityViewModels with the
     * same class, so they resolve to one instance in the activity's store. This one supplies
     * homeWarehouse; the other drives the bottom sheet.
     */
    private val warehouseDeliveryCodeSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel by activityViewModels()

    private val warehouseSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel by activityViewModels()

    /**
     * Compose state handed to the header as its search bar visibility; nothing shown here sets it
     * to anything other than true.
     */
    private val isSearchbarVisible = mutableStateOf(true)

    /**
     * Assigned in setupZipCodeAndWarehouseFlow. It must be set before fetchCategoryLandingResult
     * collects it, or the lateinit access throws.
     */
    private lateinit var zipCodeAndWareHouseFlow: Flow<Pair<String, Int>>

    /**
     * Set in onCreateView; every setup method and setHeaderAndWarehouseSelectorVisibility read it,
     * so they may only run once the view exists.
     */
    private lateinit var binding: FragmentClpBinding

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var featureFlag: FeatureFlag

    @Inject
    lateinit var analyticsEventProvider: ProductTileAnalyticsEventProvider

    @Inject
    lateinit var categoryLandingClickEventHandler: CategoryLandingClickEventHandler

    @Inject
    lateinit var cookieUtil: CookieUtil

    @Inject
    lateinit var warehouseConfigHandler: WarehouseConfigHandler

    /**
     * Assigned only while the Ready state is composed. reportLoadAnalyticsEvent checks
     * isInitialized, so a report requested before the first Ready frame sends no beacon.
     */
    internal lateinit var reportLoadAnalyticsAction: () -> Unit

    @Inject
    lateinit var crossLinkHelper: CrossLinkHelper

    @Inject
    lateinit var searchRemoteConfigProvider: SearchRemoteConfigProvider

    @Inject
    lateinit var saveToListAnalyticsActionsFactory: SaveToListAnalyticsActionsFactory

    @Inject
    lateinit var navigationSourceResolver: NavigationSourceResolver

    @Inject
    lateinit var inboxNavigationHandler: InboxNavigationHandler

    @Inject
    lateinit var searchInterface: SearchInterface

    /**
     * Read from IS_FROM_SHOP_MENU. It selects categoryRedirectType and is passed on to any child
     * category page this one opens.
     */
    internal var isFromShopMenu: Boolean = false

    internal lateinit var navigation: CategoryLandingNavigation

    /**
     * Filled from the arguments only on API 33 and later; on older versions it stays OTHER.
     */
    private var isNavigationFrom: NavigationSource = NavigationSource.OTHER

    /**
     * "clRedirect" for a cross-link search, "sRedirect" when not opened from the shop menu, null
     * otherwise. It is sent with the page-load beacon.
     */
    private var categoryRedirectType: String? = null

    /**
     * Parsed from the CATEGORY_MAP JSON argument and pushed to the view model on every onResume.
     */
    private var categoryMap: Map<String, String> = emptyMap()

    /**
     * Registered as a field initializer, which satisfies the Activity Result API rule that
     * registration happens before the fragment is created. The result code and data go to
     * searchInterface together with the host activity.
     */
    private val searchActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            searchInterface.onSearchActivityResult(requireActivity(), result.resultCode, result.data)
        }

    /**
     * These three are copied from the view model by reportLoadAnalyticsEvent. The PDP redirect
     * reads them, so at least one report must have run before that redirect, or the lateinit
     * access throws.
     */
    private lateinit var attributionToken: String
    private lateinit var experienceId: String
    private lateinit var entity: String

    /**
     * Empty when the argument is missing; it is the page id the fetch uses.
     */
    internal var pageId: String = ""

    private var categoryHierarchy: String = ""
    private var isCrosslinkSearch: Boolean = false
    internal var title: String = ""
    private var isFsaChdItem: Boolean = false

    /**
     * Snapshot list that is rewritten each time the Ready state composes. The click handler
     * receives this same instance, so it always sees the current breadcrumbs.
     */
    private val breadcrumbs = mutableStateListOf<Breadcrumb>()

    // Scroll position of the page list, kept while this fragment lives (the view model of this
    // version holds none).
    private val listStateIndex = mutableStateOf(0)
    /**
     * Paired with listStateIndex. The page reports index and offset through
     * onSearchResultBarButtonClicked and gets them back as prevIndexAndOffset, so the position
     * survives view recreation while the fragment lives.
     */
    private val listStateOffset = mutableStateOf(0)

    /**
     * Refreshed from the membership cookie in onResume and before each fetch, and handed to the
     * page as state.
     */
    private val hasValidMembersShip = mutableStateOf(false)

    /**
     * Page clicks are emitted here and the click handler collects them. Being a StateFlow, it does
     * not re-emit a value equal to the current one.
     */
    private val onUiClickEventState = MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent)

    /**
     * Filters from the FILTERS_MAP argument. Its "keyword" entry becomes the page's search term
     * and the beacon keyword.
     */
    private var filtersMap: Map<String, String> =
        emptyMap()

    /**
     * Bundle keys shared by newInstance (writer) and onCreateView (reader); both sides must use
     * the same constant.
     */
    companion object {
        const val PAGE_ID = "PAGE_ID"
        const val IS_CHA_FSD_ITEM = "IS_CHA_FSD_ITEM"
        const val IS_CROSSLINK_SEARCH = "IS_CROSSLINK_SEARCH"
        const val TITLE = "TITLE"
        const val FILTERS_MAP = "FILTERS_MAP"
        const val IS_FROM_SHOP_MENU = "IS_FROM_SHOP_MENU"
        private const val NAVIGATION_SOURCE = "navigationSource"

        const val CATEGORY_HIERARCHY = "categoryHierarchy"
        const val SORT_QUERY = "sortBy"
        const val CATEGORY_MAP = "CATEGORY_MAP"
        // Class-name prefix used by onBackClick to find the previous fragment of this app.
        private const val PACKAGE_PREFIX = "com.eldalix"
        private const val QUESTION_MARK = '?'

        // Packs the arguments onCreateView reads back. For example, hierarchy ["Home", "Kitchen"]
        // is stored as "Home > Kitchen" and title "All Kitchen" as "Kitchen". Empty maps are not
        // stored at all, so the reader keeps its empty defaults.
        fun newInstance(
            pageId: String,
            title: String = "",
            isChaFsdItem: Boolean,
            isCrosslinkSearch: Boolean,
            categoryMap: Map<String, String>,
            categoryHierarchyList: List<String>,
            filtersMap: Map<String, String>,
            isFromShopMenu: Boolean,
            navigationSource: NavigationSource,
        ): CategoryLandingFragment {
            val fragment = CategoryLandingFragment()
            Bundle().apply {
                putString(PAGE_ID, pageId)
                putString(CATEGORY_HIERARCHY, categoryHierarchyList.joinToString(" > "))
                // removePrefix is case-sensitive and needs the space, so "Allergy" is kept as is
                // and only a leading "All " is cut.
                putString(TITLE, title.removePrefix("All "))
                putBoolean(IS_CHA_FSD_ITEM, isChaFsdItem)
                putBoolean(IS_CROSSLINK_SEARCH, isCrosslinkSearch)
                // Stored as Serializable; onCreateView reads it back only on API 33 and later.
                putSerializable(NAVIGATION_SOURCE, navigationSource)
                if (categoryMap.isNotEmpty()) {
                    // Maps travel as JSON strings and are decoded by getMapFromArg.
                    putString(CATEGORY_MAP, Gson().toJson(categoryMap))
                }
                if (filtersMap.isNotEmpty()) {
                    putString(FILTERS_MAP, Gson().toJson(filtersMap))
                }
                putBoolean(IS_FROM_SHOP_MENU, isFromShopMenu)
            }.also {
                fragment.arguments = it
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentClpBinding.inflate(inflater, container, false)
        // The host activity must implement CategoryLandingNavigation; any other host throws
        // ClassCastException here.
        navigation = requireActivity() as CategoryLandingNavigation
        // With no arguments every field keeps its default: empty page id, no filters, not from the
        // shop menu.
        arguments?.let {
            pageId = it.getString(PAGE_ID) ?: ""
            categoryHierarchy = it.getString(CATEGORY_HIERARCHY) ?: ""
            title = it.getString(TITLE) ?: ""
            isFsaChdItem = it.getBoolean(IS_CHA_FSD_ITEM, false)
            isCrosslinkSearch = it.getBoolean(IS_CROSSLINK_SEARCH, false)
            isFromShopMenu = it.getBoolean(IS_FROM_SHOP_MENU, false)
            // Empty strings are skipped so Gson is never asked to parse "".
            arguments?.getString(FILTERS_MAP)
                ?.takeIf { it.isNotEmpty() }
                ?.let { filtersString ->
                    filtersMap = getMapFromArg(filtersString)
                }
            arguments?.getString(CATEGORY_MAP)
                ?.takeIf { it.isNotEmpty() }
                ?.let { categoryMapJson ->
                    categoryMap = getMapFromArg(categoryMapJson)
                }

            // Cross-link search takes precedence. For example, isCrosslinkSearch false with
            // isFromShopMenu false gives "sRedirect", and both false except isFromShopMenu true
            // gives null.
            categoryRedirectType = if (isCrosslinkSearch) "clRedirect" else if (!isFromShopMenu) "sRedirect" else null

            // The typed getSerializable overload only exists from API 33 (TIRAMISU). Older
            // versions never read the stored value and use OTHER instead.
            isNavigationFrom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(NAVIGATION_SOURCE, NavigationSource::class.java) ?: NavigationSource.OTHER
            } else {
                NavigationSource.OTHER
            }
        }

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The header starts with an empty title.
        setupHeader("")
        setupWarehouseSelector()
        setupNativeCategoryLanding()

        // Must come before fetchCategoryLandingResults, which collects the flow built here.
        setupZipCodeAndWarehouseFlow()
        setupClpClickEventHandler()
        setupFsaBottomSheet()

        // Uses the values onCreateView read from the arguments.
        fetchCategoryLandingResults(pageId, isCrosslinkSearch, categoryHierarchy, filtersMap)
    }

    override fun onResume() {
        // Called on every resume, so the view model gets the category map again each time the user
        // returns to this page.
        categoryLandingViewModel.updateCategoryMap(categoryMap)
        updateMemberShip()
        super.onResume()
        // Hides the main web fragment from accessibility services and marks this page as
        // important, so screen readers land on the native page.
        FragmentAccessibilityHelper.hideMainWebFragment(activity)
        binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Has side effects during composition: each recomposition of the Ready branch clears the list
     * and refills it, and a null list leaves it empty.
     */
    @Composable
    private fun UpdateBreadcrumbs(list: List<Breadcrumb>?) {
        breadcrumbs.clear()
        breadcrumbs.addAll(list.orEmpty())
    }

    private fun setupClpClickEventHandler() {
        // Passes this fragment as the listener, so handled events come back through the override
        // methods below; the same breadcrumbs list and click state flow are shared with the page.
        categoryLandingClickEventHandler.handleClickEvents(
            categoryLandingViewModel,
            fsaViewModel,
            crossLinkHelper,
            this,
            onUiClickEventState,
            breadcrumbs,
            saveToListViewModel,
            analyticsEventProvider
        )
    }

    private fun setupFsaBottomSheet() {
        // Read once at setup; later changes to faqList do not reach the observer below.
        val list = fsaViewModel.faqList.value
        // Observed with the view lifecycle, so it stops when the view is destroyed. While the
        // sheet is expanded, the rest of the activity is hidden from accessibility.
        fsaViewModel.toggleClick.observe(viewLifecycleOwner) { isExpanded ->
            (requireActivity() as AccessibilityUpdatable).setAccessibilityMode(
                if (isExpanded) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_YES,
            )
            // Each toggle creates a fresh main-thread scope, and the collector receives it along
            // with the FAQ list and the expanded flag.
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                CategoryLandingFragmentFsaBottomSheetCollector(this@CategoryLandingFragment, list, isExpanded, scope)()
            }
        }
    }

    @JvmOverloads
    fun reportPageLoadAnalytics(reportAnalytics: Boolean = true) {
        if (reportAnalytics.not()) {
            categoryLandingViewModel.isAnalyticsReportedForPageLoad.value = false
        }
        reportLoadAnalyticsEvent()
    }

    private fun reportLoadAnalyticsEvent() {
        // The trigger flag is true only while the callback runs, so the beacon is allowed only
        // when fired from here.
        if (::reportLoadAnalyticsAction.isInitialized) {
            categoryLandingViewModel.canCategoryLandingAnalyticsBeTriggered = true
            reportLoadAnalyticsAction.invoke()
            categoryLandingViewModel.canCategoryLandingAnalyticsBeTriggered = false
        }
        // Copied even when no callback is set yet; the PDP redirect later passes these values
        // along.
        attributionToken = categoryLandingViewModel.attributionToken
        experienceId = categoryLandingViewModel.experienceIds
        entity = categoryLandingViewModel.entity
    }

    /**
     * combine emits whenever either source changes. mapNotNull drops pairs whose warehouse id is
     * null, and distinctUntilChanged suppresses repeats. For example, ("12345", 7) followed by a
     * home-warehouse update that keeps id 7 emits nothing new, so the page is not reloaded.
     */
    private fun setupZipCodeAndWarehouseFlow() {
        zipCodeAndWareHouseFlow =
            warehouseAndDeliveryCodeSelectorViewModel.uiStateDeliveryCode
                .combine(
                    warehouseDeliveryCodeSelectionViewModel.homeWarehouse,
                ) { zipCode, wareHouse ->
                    Pair(zipCode, wareHouse.warehouseId)
                }.mapNotNull { (zipCode, warehouseId) ->
                    // A home warehouse without an id is not known yet, so nothing is emitted for it.
                    warehouseId?.let { zipCode to it }
                }.distinctUntilChanged()
    }

    /**
     * An empty url is ignored. Otherwise the failure analytics are sent, this page is popped and
     * the url is opened in the web fragment.
     */
    internal fun nativeToWeb(url: String) {
        if (url.isNotEmpty()) {
            categoryLandingViewModel.reportSearchPageFailureAnalyticsEvent()
            // Pops the current fragment
            navigation.popFragment(this)
            navigation.loadWebFragment(url, false)
        }
    }

    /**
     * The TypeToken keeps the generic Map<String, String> type at runtime; malformed JSON makes
     * Gson throw.
     */
    private fun getMapFromArg(json: String): Map<String, String> =
        Gson().fromJson(
            json,
            object : TypeToken<Map<String, String>>() {}.type,
        )

    /**
     * Returns null when there is no sortBy entry. URLDecoder also turns '+' into a space, so
     * "price+desc" or "price%20desc" both become "price desc".
     */
    internal fun mapToSortQuery(
        filtersMap: Map<String, String>,
    ): String? = filtersMap[SORT_QUERY]?.let { s -> URLDecoder.decode(s, "UTF-8") }

    /**
     * Returns null unless the map holds a non-empty value under the inventory-price key; otherwise
     * returns one string shaped as (key:INvalue).
     */
    private fun mapToFilterQuery(filtersMap: Map<String, String>): List<String>? =
        filtersMap["inventory(847, price)"]?.takeIf { it.isNotEmpty() }?.let { listOf("(inventory(847, price):IN${filtersMap["inventory(847, price)"]})") }

    /**
     * Membership is refreshed first so the page state is current before the first result arrives.
     */
    private fun fetchCategoryLandingResults(
        categoryPageId: String,
        isCrosslinkSearch: Boolean,
        categoryHierarchy: String,
        filtersMap: Map<String, String>,
    ) {
        updateMemberShip()
        fetchCategoryLandingResult(
            categoryPageId,
            isCrosslinkSearch = isCrosslinkSearch,
            categoryHierarchy = categoryHierarchy,
            filtersMap = filtersMap,
        )
    }

    /**
     * Each pair from the flow runs a new fetch collector built with the same page arguments, so a
     * change of warehouse or delivery code reloads this page.
     */
    private fun fetchCategoryLandingResult(
        categoryPageId: String,
        pageTitle: String = "",
        isCrosslinkSearch: Boolean,
        categoryHierarchy: String,
        filtersMap: Map<String, String>,
    ) {
        // collectLatest cancels the previous block when a new pair arrives. The collection runs in
        // the view lifecycle's scope, so it ends when this view is destroyed and starts again in
        // onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            zipCodeAndWareHouseFlow.collectLatest(
                CategoryLandingFragmentFetchResultCollector(categoryPageId, this@CategoryLandingFragment, categoryHierarchy, isCrosslinkSearch, filtersMap)::invoke
            )
        }
    }

    /**
     * Resolves the hierarchy to a category URL through crossLinkHelper and opens it in the web
     * fragment; an empty result leaves the screen as it is.
     */
    private fun loadUrl(
        categoryHierarchy: String,
        isNavigationBack: Boolean = false,
        isNoAnimation: Boolean = false,
        isAddToStack: Boolean = false,
    ) {
        val category = crossLinkHelper.getCategoryUrl(categoryHierarchy)
        if (category.isNotEmpty()) {
            navigation.loadWebFragment(category, true, true)
        }
    }

    /**
     * Central router for clicks. It asks crossLinkHelper which destination the keyword and URL map
     * to, then opens a PLP, a child category page, the web fragment, a PDP or a feature page.
     * Coupon and warehouse-savings results do nothing here.
     */
    internal fun handleRedirectState(
        locationUrl: String?,
        keyword: String = "",
        pageDisplayName: String? = null,
        isSearchBarClick: Boolean = false,
        fromCategoryLanding: String? = null,
    ) {
        // keyword is never null, so it always comes first; the URL is appended only when present.
        // For example, keyword "" with url "u" passes ("", "u").
        val crossLinkRedirectState = crossLinkHelper.shouldRedirectNativeState(*listOfNotNull(keyword, locationUrl).toTypedArray())
        when (crossLinkRedirectState) {
            is CrossLinkRedirectState.RedirectStateToPLP -> {
                val desiredMap = crossLinkRedirectState.map

                if (desiredMap.isNotEmpty()) {
                    // Store-specific searches are not redirected
                    if (desiredMap["storenumber"].isNullOrEmpty()) {
                        // Shadows the keyword parameter with the map's value, empty when the key
                        // is missing.
                        val keyword = desiredMap["keyword"].orEmpty()
                        // parseBoolean yields true only for "true" in any case, so "TRUE" gives
                        // true, "yes" gives false, and a missing key gives false.
                        val isNavigation = if (desiredMap.containsKey("IsNavigation")) java.lang.Boolean.parseBoolean(desiredMap["IsNavigation"]) else false
                        val filterQuery = desiredMap["filter"]

                        val sortQuery = desiredMap["sort"]
                        val urlPath = desiredMap["htmlpath"]
                        navigateToPlp(keyword, isNavigation, filterQuery, sortQuery, urlPath, isSearchBarClick, pageDisplayName, null, fromCategoryLanding)
                    }
                } else {
                    // With an empty map the raw URL becomes the keyword, and isSearchBarClick is
                    // true, so this page is popped before the PLP opens.
                    locationUrl?.let { navigateToPlp(it, false, null, null, null, true, null, null, fromCategoryLanding) }
                }
            }

            is CrossLinkRedirectState.RedirectStateToCLP -> {
                // Opens a child category page marked as coming from the category hierarchy.
                launchNewClpInstance(crossLinkRedirectState.pageId, true, crossLinkRedirectState.filtersMap.orEmpty())
            }

            is CrossLinkRedirectState.RedirectStateToWeb -> {
                loadUrl(crossLinkRedirectState.url)
            }

            is CrossLinkRedirectState.RedirectStateToCoupon -> {}

            is CrossLinkRedirectState.RedirectStateToGrsPLP -> {
                // Needs a non-null URL. The helper's keyword is preferred, and the URL stands in
                // when that keyword is empty.
                locationUrl?.let {
                    val keywordState = crossLinkRedirectState.keyword

                    navigateToPlp(
                        keyword = if (keywordState.isEmpty()) {
                            locationUrl
                        } else {
                            keywordState
                        },
                        isFromHeader = false,
                        filterQuery = null,
                        sortQuery = null,
                        urlPath = crossLinkRedirectState.pageId,
                        isSearchBarClick = isSearchBarClick,
                        pageDisplayName = null,
                        filtersMap = crossLinkRedirectState.filtersMap,
                        fromCategoryLanding = fromCategoryLanding,
                    )
                }
            }
            is CrossLinkRedirectState.RedirectStateToPDP -> {
                // Uses the tokens captured by the last reportLoadAnalyticsEvent call.
                navigation.loadNativePdpFragment(
                    crossLinkRedirectState.productId,
                    true,
                    attributionToken,
                    experienceId,
                    entity,
                )
            }
            is CrossLinkRedirectState.RedirectStateToGenericFeature -> {
                navigation.loadFeaturePageFragment(crossLinkRedirectState.pageId)
            }

            is CrossLinkRedirectState.RedirectStateToWarehouseSavings -> {}
        }
    }

    /**
     * Each call creates its own main-thread scope and hands every emission of the host's cart flow
     * to a new collector, together with that scope and the carousel flag.
     */
    private fun addOrUpdateCart(
        parentPartNumber: String,
        itemPartNumber: String,
        quantity: Int,
        isUpdateCartAction: Boolean,
        isFromProductCarousel: Boolean = false,
    ) {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            navigation.onAddOrUpdateToCart(
                parentPartNumber,
                itemPartNumber,
                quantity,
                isUpdateCartAction,
                true,
                false,
            ).collectLatest { CategoryLandingFragmentAddOrUpdateCartCollector(isFromProductCarousel, this@CategoryLandingFragment, scope)(it) }
        }
    }

    /**
     * Listener entry point used by the click handler.
     */
    override fun onAddOrUpdateCart(
        parentPartNumber: String,
        itemPartNumber: String,
        quantity: Int,
        isUpdateCartAction: Boolean,
        isFromProductCarousel: Boolean,
    ) {
        addOrUpdateCart(parentPartNumber, itemPartNumber, quantity, isUpdateCartAction, isFromProductCarousel)
    }

    /**
     * Builds the page body from two view model flows and switches on the UI state: a spinner while
     * loading, the full page when ready, a log line on error, and a hand-off to the web fragment
     * on redirect.
     */
    @SuppressLint("UnrememberedMutableState", "LogNotTimber")
    private fun setupNativeCategoryLanding() {
        binding.nativeCategoryLandingPageContainer.apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // collectAsState ties both flows to this composition, so each new state recomposes
                // the when below.
                val categoryLandingDomainModel = categoryLandingViewModel.categoryLandingUiState.collectAsState()
                val filtersCategoryDomainModel = categoryLandingViewModel.filterCategoryLandingUiState.collectAsState()
                CostcoTheme(designToken = designToken) {
                    WapoForSelectedWarehouseEffect(warehouseConfigHandler)
                    Scaffold { paddingValues ->
                        val modifier = Modifier.fillMaxSize().padding(paddingValues = paddingValues)
                        when (val categoryLandingUiState = categoryLandingDomainModel.value) {
                            CategoryLandingViewModel.CategoryLandingUiState.Loading -> {
                                CategoryLandingLoadingComponent(modifier = modifier)
                            }

                            is CategoryLandingViewModel.CategoryLandingUiState.Ready -> {
                                val contentModel = categoryLandingUiState.categoryLandingScaffoldContentModel
                                // Null anywhere along this chain gives a null list, which clears
                                // the breadcrumbs.
                                val list = contentModel.searchItemsContainerComponent?.fusionModel?.breadcrumb
                                UpdateBreadcrumbs(list)
                                val contentState =
                                    categoryLandingUiState.categoryLandingScaffoldContentModel
                                // remember makes the factory run once while this branch stays
                                // composed, not on every recomposition.
                                val saveToListAnalyticsActions =
                                    remember {
                                        saveToListAnalyticsActionsFactory.create()
                                    }
                                val productsInSaveToList by saveToListViewModel.favoriteProducts.collectAsState()
                                // Reassigned on each recomposition, so the callback always sees
                                // the latest content. filtersMap is read when the callback runs,
                                // not when it is assigned.
                                reportLoadAnalyticsAction = {
                                    val title = contentState.categoryDetails?.categoryTitle.orEmpty()
                                    val fusionModel = contentState.searchItemsContainerComponent
                                    val keyword =
                                        filtersMap["keyword"]
                                    categoryLandingViewModel.reportCategoryLandingPageLoadBeacon(
                                        fusionModel,
                                        categoryRedirectType,
                                        keyword,
                                        title,
                                    )
                                }
                                // Keyed on Unit, so it runs once when the Ready branch enters
                                // composition. Effects run after composition, so the callback
                                // assigned above is already set.
                                LaunchedEffect(Unit) {
                                    reportPageLoadAnalytics()
                                }
                                // Starts empty and takes the category title after the first frame.
                                // Because the effect is keyed on Unit, later title changes within
                                // the same Ready branch do not update it.
                                var selectedBreadcrumb by remember { mutableStateOf("") }
                                LaunchedEffect(Unit) {
                                    selectedBreadcrumb = contentState.categoryDetails?.categoryTitle.orEmpty()
                                }

                                ProductSaveToListWrapperComponent(
                                    saveToListViewModel = saveToListViewModel,
                                    setHeaderAndWarehouseSelectorVisibility = { setHeaderAndWarehouseSelectorVisibility(it) },
                                    screenDestination =
                                    ProductSaveToListViewModel.CategoryLandingPageDestination.route,
                                    saveToListAnalyticsActions = saveToListAnalyticsActions,
                                ) {
                                    // Read inside the content lambda, so a warehouse name change
                                    // recomposes only this part.
                                    val wareHouseName = warehouseAndDeliveryCodeSelectorViewModel.uiStateWarehouseName.collectAsState().value
                                    val deliveryZipCode = warehouseAndDeliveryCodeSelectorViewModel.uiStateDeliveryCode.collectAsState()
                                    // Several arguments are plain mutableStateOf values created
                                    // during composition without remember, which is what the lint
                                    // suppression above covers; they are rebuilt on each
                                    // recomposition. Scroll position goes out through
                                    // onSearchResultBarButtonClicked and comes back through
                                    // prevIndexAndOffset.
                                    CategoryLandingPageComponent(
                                        modifier = modifier,
                                        warehouseName = wareHouseName.orEmpty(),
                                        deliveryCode = deliveryZipCode,
                                        data = contentState,
                                        onUiClickEventState = onUiClickEventState,
                                        beaconHandler =
                                            CategoryLandingBeaconHandlerImpl(
                                                categoryLandingViewModel,
                                            ),
                                        featureFlagHandler =
                                            ClpFeatureFlagHandlerImpl(
                                                categoryLandingViewModel,
                                            ),
                                        searchFilterState = filtersCategoryDomainModel.value,
                                        nullableTitle = contentState.categoryDetails?.categoryTitle,
                                        searchTerm = filtersMap["keyword"].orEmpty(),
                                        bottomNavigationBar = mutableStateOf(null),
                                        isLoginState = categoryLandingViewModel.isUserLoggedIn.collectAsState(),
                                        hasValidMembershipValue = hasValidMembersShip,
                                        isNavigatedToWebView = mutableStateOf(false),
                                        isFSABottomSheetVisible = fsaViewModel.toggleClick.observeAsState(),
                                        shouldRedirectNative = { locationUrl ->
                                            handleRedirectState(locationUrl)
                                        },
                                        onOpenWarehouseDetail = {
                                            setHeaderAndWarehouseSelectorVisibility(true)
                                        },
                                        onScrollChanged = { _, _ ->
                                        },
                                        onSearchResultBarButtonClicked = { index, offset ->
                                            listStateIndex.value = index
                                            listStateOffset.value = offset
                                        },
                                        prevIndexAndOffset =
                                            Pair(
                                                listStateIndex.value,
                                                listStateOffset.value,
                                            ),
                                        onClickNetworkEventState = categoryLandingViewModel.onClickNetworkEventState,
                                        warehouseConfigHandler = warehouseConfigHandler,
                                        searchRemoteConfigProvider = searchRemoteConfigProvider,
                                        isAppHeaderEnabled = featureFlag.isAppHeaderEnabled,
                                        isRedesignSearchUiEnabled = false,
                                        setHeaderAndWarehouseSelectorVisibility = {
                                            setHeaderAndWarehouseSelectorVisibility(true)
                                        },
                                        categoryTitle = selectedBreadcrumb,
                                        favoriteProducts = productsInSaveToList,
                                    )
                                }
                            }

                            is CategoryLandingViewModel.CategoryLandingUiState.Error -> {
                                // Nothing is rendered in the error state; it is only logged.
                                Log.d(CategoryLandingFragment::class.java.simpleName, "Category Landing UI State Error")
                            }

                            is CategoryLandingViewModel.CategoryLandingUiState.RedirectToWeb -> {
                                val url = categoryLandingUiState.url
                                // Keyed on the URL, so nativeToWeb runs once for each distinct
                                // URL; a null URL does nothing.
                                LaunchedEffect(url) {
                                    url?.let { nativeToWeb(it) }
                                }
                            }

                            is CategoryLandingViewModel.CategoryLandingUiState.Idle -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * The header states are created inside setContent without remember, so a recomposition
     * rebuilds them from the arguments. '+' in the title is shown as a space, so "Home+Kitchen"
     * displays as "Home Kitchen", while the search string keeps the raw title.
     */
    @SuppressLint("UnrememberedMutableState")
    internal fun setupHeader(title: String, mode: ExplorerHeaderState = ExplorerHeaderState.SEARCH_HEADER_WITH_BACK) {
        binding.navHeader.setContent {
            CostcoTheme(designToken = designToken) {
                val headerMode = mutableStateOf(mode)
                val currentStoreName = mutableStateOf(title.replace(oldChar = '+', newChar = ' '))
                val isStoreSelected = mutableStateOf(false)
                val isVisible = isSearchbarVisible
                val pillBarVisibility = mutableStateOf(false)
                val pillBarItems = emptyList<PillBarItem>()
                val headerState = mutableStateOf(title)
                val isClickNavigationEnabled = mutableStateOf(false)
                val isNavHeaderVisible = mutableStateOf(true)

                ExplorerNavHeader(
                    state = headerMode,
                    headerTitle = currentStoreName,
                    onBackClick = { onBackClick() },
                    onVoiceSearchClick = {
                    },
                    onInboxClick = {
                    },
                    isInboxVisible = mutableStateOf(false),
                    isSearchbarVisible = isVisible,
                    showUnreadInboxIcon = mutableStateOf(false),
                    onPillItemClick = {},
                    pillBarItems = pillBarItems,
                    appTutorialForPillBar = {},
                    searchString = headerState,
                    model = navHeaderViewModel,
                    searchActivityResultLauncher = searchActivityResultLauncher,
                    enableBack = isNavHeaderVisible.value,
                    switchToWarehouseTab = { navigation.onWarehouseTabSelected() },
                    onNavigateToProductDetailsPage = { itemNumber ->
                        navigation.loadNativePdpFragment(itemNumber, false, null, null, null)
                    },
                    onNavigateToPLP = { searchKey ->
                        navigateToPlp(
                            keyword = searchKey,
                            isFromHeader = false,
                            filterQuery = null,
                            sortQuery = null,
                            urlPath = null,
                            isSearchBarClick = false,
                            pageDisplayName = null,
                            filtersMap = null,
                        )
                    }
                )
            }
        }
    }

    /**
     * Checks run in order and the first match wins: a page nested in WarehouseOffersFragment pops
     * its parent's stack, an inbox origin is handed to the inbox handler, and otherwise an
     * attached page trims the shared hierarchy and pops itself. A detached page that matches none
     * of these does nothing.
     */
    fun onBackClick() {
        when {
            parentFragment is WarehouseOffersFragment -> parentFragmentManager.popBackStackImmediate()
            navigationSourceResolver.isFromInbox(arguments) -> {
                inboxNavigationHandler.handle(
                    this,
                    activity as WebViewCallback,
                    lifecycleScope,
                )
            }
            isAdded -> {
                if (categoryHierarchyList.isNotEmpty()) {
                    // Removes the last level of the shared hierarchy so it matches the page shown
                    // after the pop.
                    categoryHierarchyList.removeAt(categoryHierarchyList.lastIndex)
                }

                // Looked up before the pop, while the manager still holds both this fragment and
                // the one beneath it.
                val previousFragment = getPreviousAppFragment(
                    fm = this.parentFragmentManager,
                    fragment = this,
                    packageName = PACKAGE_PREFIX
                )
                if (previousFragment is MainWebViewFragment) {
                    // When the page beneath is the main web page, its homepage analytics are
                    // reported as it comes back.
                    previousFragment.reportHomepageAnalytics()
                }

                parentFragmentManager.popBackStackImmediate()
            }
        }
    }

    // Finds the most recently added fragment of this app other than the given one
    private fun getPreviousAppFragment(
        fm: FragmentManager,
        fragment: Fragment,
        packageName: String,
    ): Fragment? =
        fm.fragments.lastOrNull { it.javaClass.name.startsWith(packageName) && it != fragment }

    /**
     * A tap on the selector opens the warehouse change sheet.
     */
    private fun setupWarehouseSelector() {
        binding.warehouseSelectorContainer.setContent {
            CostcoTheme(designToken = designToken) {
                WarehouseAndDeliveryCodeSelectorComponent(
                    modifier = Modifier,
                    onClick = { openWarehouseChangeScreen() }
                )
            }
        }
    }

    /**
     * GONE collapses the space the header and selector used. The bottom bar is toggled only when
     * the host is MainActivity.
     */
    private fun setHeaderAndWarehouseSelectorVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.navHeader.visibility = visibility
        binding.warehouseSelectorContainer.visibility = visibility

        (activity as? MainActivity)?.setBottomNavigationVisibility(isVisible)
    }

    /**
     * Opens the sheet first, then sets the flag that tells it to start a warehouse change.
     */
    override fun openWarehouseChangeScreen() {
        openWarehouseBottomSheet()
        warehouseSelectionViewModel.forceClickChangeWarehouse.value = true
    }

    /**
     * Sets the flag to 1, then to 2 after 500 ms. The delay runs in the fragment's lifecycle
     * scope, so it is cancelled if the fragment is destroyed first.
     */
    override fun openZipcodeChangeScreen() {
        openWarehouseBottomSheet()
        warehouseSelectionViewModel.forceClickChangeDeliveryCode.value = 1
        lifecycleScope.launch {
            delay(500L)
            warehouseSelectionViewModel.forceClickChangeDeliveryCode.value = 2
        }
    }

    private fun openWarehouseBottomSheet() {
        warehouseSelectionViewModel.warehouseSelectorClick()
    }

    override fun onChangeWarehouseAndDeliveryZipcode(warehouseSelectedAction: WAREHOUSE_SELECTED_ACTION) {
        changeWarehouseAndDeliveryZipcode(warehouseSelectedAction)
    }

    /**
     * Exhaustive over the two actions; each one reuses the public open method.
     */
    private fun changeWarehouseAndDeliveryZipcode(actionId: WAREHOUSE_SELECTED_ACTION) {
        when (actionId) {
            WAREHOUSE_SELECTED_ACTION.WAREHOUSE_CHANGE -> {
                openWarehouseChangeScreen()
            }

            WAREHOUSE_SELECTED_ACTION.ZIPCODE_CHANGE -> {
                openZipcodeChangeScreen()
            }
        }
    }

    /**
     * Routes the URL through handleRedirectState with an empty keyword.
     */
    override fun onLoadUrl(
        url: String,
        isPop: Boolean,
        addToStack: Boolean,
    ) {
        handleRedirectState(url)
    }

    /**
     * No filter map is passed, and this page is popped only when isSearchBarClick is true.
     */
    override fun onNavigateToPlp(
        searchTerm: String,
        isFromHeader: Boolean,
        filterQuery: String?,
        sortQuery: String?,
        urlPath: String?,
        isSearchBarClick: Boolean,
        pageDisplayName: String?,
    ) {
        navigateToPlp(searchTerm, isFromHeader, filterQuery, sortQuery, urlPath, isSearchBarClick, pageDisplayName, null)
    }

    /**
     * Marked as not coming from the category hierarchy and sent with no filters.
     */
    override fun onLaunchNewClpInstance(
        pageId: String,
        pageUrl: String?,
    ) {
        launchNewClpInstance(pageId, false, pageUrl = pageUrl)
    }

    /**
     * The page id is passed as the keyword, so it comes before the URL in the helper's arguments.
     */
    override fun onHandleRedirectState(
        locationUrl: String?,
        categoryPageId: String,
        pageDisplayName: String?,
        isSearchBarClick: Boolean,
    ) {
        handleRedirectState(
            locationUrl = locationUrl,
            keyword = categoryPageId,
            pageDisplayName = pageDisplayName,
            isSearchBarClick = isSearchBarClick,
        )
    }

    /**
     * For a search bar click this page is popped first, so going back skips it.
     */
    private fun navigateToPlp(
        keyword: String,
        isFromHeader: Boolean,
        filterQuery: String?,
        sortQuery: String?,
        urlPath: String?,
        isSearchBarClick: Boolean,
        pageDisplayName: String?,
        filtersMap: Map<String, String>?,
        fromCategoryLanding: String? = null,
    ) {
        if (isSearchBarClick) {
            navigation.popFragment(this)
        }
        // By MainActivity's order: search key, default header, add to history, cross-link search,
        // filter, sort, navigation key (htmlpath), criteo filter, cross-link navigation, category
        // title, deep-link query, GRS filters, privacy, filter query, category hierarchy, source.
        navigation.loadProductListingFragment(
            dashPath = keyword,
            showSubCategories = true,
            isReturningFromSearch = false,
            refreshFragment = isFromHeader,
            searchKey = filterQuery,
            allWReturn = sortQuery,
            isFromHome = urlPath,
            isFromStore = pageDisplayName,
            categoryMap = filtersMap,
            dashFilter = fromCategoryLanding,
        )
    }

    /**
     * Opens another category landing page through the host with the given page id and filters.
     */
    private fun launchNewClpInstance(
        pageId: String,
        isFromCategoryHierarchy: Boolean,
        filtersMap: Map<String, String> = emptyMap(),
        pageUrl: String? = null,
    ) {
        // A child category page inherits this page's shop-menu origin, which in turn decides its
        // redirect type.
        // By MainActivity's order: page id, title, FSA/CHD item, cross-link search, GRS filters,
        // privacy, child fragment, hierarchy, cross-link filters, shop menu (isCategoryClicked), source.
        navigation.loadCategoryLandingFragment(
            dashPath = pageId,
            isFromStorePage = isFromCategoryHierarchy,
            categoryMap = filtersMap,
            shouldRefreshCart = isFromShopMenu,
        )
    }

    /**
     * Writes Compose state that the page reads as hasValidMembershipValue.
     */
    private fun updateValidMembership(hasValidMembership: Boolean) {
        hasValidMembersShip.value = hasValidMembership
    }

    /**
     * requireContext throws if the fragment is not attached; the shown callers run in onResume and
     * after the view is created.
     */
    private fun updateMemberShip() {
        updateValidMembership(cookieUtil.hasValidMembership(requireContext()))
    }

    /**
     * Answers the page's feature questions by delegating to the view model.
     */
    inner class ClpFeatureFlagHandlerImpl(private val categoryLandingViewModel: CategoryLandingViewModel) : FeatureFlagHandler {
        override fun isGRSFeatureEnabled(): Boolean = categoryLandingViewModel.isGrsEnabled()

        override fun categorySetNavigationArrowsEnabled() = categoryLandingViewModel.isCategorySetNavigationArrowsEnabled()

        override fun isProductCarouselSaveToListEnabled(): Boolean = categoryLandingViewModel.isProductCarouselSaveToListEnabled()

        override fun isProductCarouselAddToCartEnabled(): Boolean = categoryLandingViewModel.isProductCarouselAddToCartEnabled()

        /**
         * Fixed to true, whatever the view model says.
         */
        override fun isPricesOffModelFlagEnabled(): Boolean = true
    }
}
