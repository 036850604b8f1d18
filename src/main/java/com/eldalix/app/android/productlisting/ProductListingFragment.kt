package com.eldalix.app.android.productlisting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.android.databinding.FragmentPlpBinding
import com.eldalix.app.android.di.feature.ProductListingHelperAssistedFactory
import com.eldalix.app.android.ui.main.AccessibilityUpdatable
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.main.mainactivityhelpers.FragmentAccessibilityHelper
import com.eldalix.app.android.ui.search.SearchActivity
import com.eldalix.app.android.webFragment.InboxNavigationHandler
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.common.inbox.NavigationSourceResolver
import com.eldalix.app.common.inbox.WebViewCallback
import com.eldalix.app.common.util.AccessibilityFocusHelper
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.productlisting.presentation.ProductListingNavigation
import com.eldalix.app.sdui.presentation.component.ui.FsaViewModel
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.topbar.presentation.NavHeaderViewModel
import com.eldalix.app.topbar.presentation.components.ExplorerNavHeader
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.whselector.presentation.WarehouseAndDeliveryCodeSelectorComponent
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * The GRS search results screen (MainActivity opens it instead of PlpFragment when GRS is on).
 * The results are drawn by ProductListingHelper; this fragment holds the header and warehouse
 * selector and turns the helper's callbacks into navigation. The hosting activity must implement
 * ProductListingNavigation.
 */
@AndroidEntryPoint(Fragment::class)
class ProductListingFragment : Hilt_ProductListingFragment(), OpenWarehouseAndZipcode {

    private lateinit var binding: FragmentPlpBinding
    private lateinit var productListingHelper: ProductListingHelper

    @Inject
    lateinit var searchInterface: SearchInterface

    @Inject
    lateinit var featureFlag: FeatureFlag

    @Inject
    lateinit var productListingHelperAssistedFactory: ProductListingHelperAssistedFactory

    @Inject
    lateinit var cookieUtil: CookieUtil

    // The hosting activity from the Hilt graph. Its getter is renamed so that it does not clash
    // with Fragment.getActivity(); inside this class `activity` is this non-null field.
    @Inject
    @get:JvmName("getInjectedActivity")
    lateinit var activity: Activity

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var navigationSourceResolver: NavigationSourceResolver

    @Inject
    lateinit var inboxNavigationHandler: InboxNavigationHandler

    @Inject
    lateinit var searchRemoteConfigProvider: SearchRemoteConfigProvider

    @Inject
    lateinit var pdpRemoteConfigProvider: PdpRemoteConfigProvider

    /**
     * Filled from arguments in onViewCreated, "" when a key is missing.
     */
    private var searchKey: String = ""
    private var searchSourceType: String = ""
    private var categoryTitle: String = ""
    private var categoryHierarchy: String = ""
    private var isNavigationFrom: NavigationSource = NavigationSource.OTHER
    private val navHeaderViewModel: NavHeaderViewModel by viewModels()
    private val isSearchbarVisible = mutableStateOf(true)
    private val warehouseSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel by activityViewModels()

    internal val fsaViewModel: FsaViewModel by viewModels()

    internal val passkeyViewModel: PasskeyViewModel by viewModels()

    /**
     * Assigned in onViewCreated by casting the activity.
     */
    internal lateinit var productListingNavigation: ProductListingNavigation

    private val searchActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        searchInterface.onSearchActivityResult(requireActivity(), result.resultCode, result.data)
    }

    /**
     * newInstance replaces this with the caller's state so both sides share one value.
     */
    private var isWebViewAdHidden: MutableState<Boolean> = mutableStateOf(false)

    /**
     * The helper is built once, so a view re-created from the back stack reuses it. The
     * positional arguments follow ProductListingHelperAssistedFactory.create.
     */
    private fun setupProductListingHelper() {
        if (::productListingHelper.isInitialized) {
            return
        }
        productListingHelper = productListingHelperAssistedFactory.create(
            this,
            { parentPartNumber, itemPartNumber, quantity, isUpdateCartAction ->
                productListingNavigation.onAddOrUpdateToCart(
                    parentPartNumber,
                    itemPartNumber,
                    quantity,
                    isUpdateCartAction,
                    false,
                    false
                )
            },
            { url -> handleNavigation(url) },
            { url, _, _, _, popBackPreviousFragment, requirePasskey ->
                handleNavigation(url, popBackPreviousFragment, requirePasskey)
            },
            { term ->
                productListingNavigation.loadProductListingFragment(
                    term,
                    false,
                    false,
                    false,
                    null,
                    null,
                    null,
                    navigationSource = isNavigationFrom,
                    pageName = searchSourceType
                )
            },
            { showHideWarehouseHeader, isSearchbarVisible ->
                binding.warehouseSelectorContainer.visibility =
                    if (showHideWarehouseHeader) View.VISIBLE else View.GONE
                this.isSearchbarVisible.value = isSearchbarVisible
            },
            { pageId, filtersMap, productListing ->
                // The current view is hidden from accessibility before the category page loads
                // over it.
                FragmentAccessibilityHelper.hideFragmentFromAccessibility(view)
                productListingNavigation.loadCategoryLandingFragment(
                    pageId,
                    "",
                    false,
                    productListing,
                    filtersMap,
                    isPrivacyEnabled(),
                    navigationSource = isNavigationFrom
                )
            },
            { url, currentBreadCrumbName, resultTerm, filters ->
                productListingNavigation.loadProductListingFragment(
                    currentBreadCrumbName,
                    false,
                    false,
                    true,
                    null,
                    null,
                    url,
                    null,
                    true,
                    resultTerm,
                    null,
                    null,
                    isPrivacyEnabled(),
                    filters,
                    categoryHierarchy,
                    isNavigationFrom,
                    searchSourceType
                )
            },
            { headerTitle, headerState ->
                if (headerTitle.trim().isNotEmpty()) {
                    // Runs of whitespace collapse to one space.
                    setupHeader(headerTitle.trim().replace(Regex("\\s+"), " "), headerState)
                } else if (categoryTitle.isNotEmpty()) {
                    setupHeader(categoryTitle, headerState)
                }
            },
            searchRemoteConfigProvider,
            { productId ->
                productListingNavigation.loadNativePdpFragment(
                    productId,
                    true,
                    productListingHelper.getAttributionToken(),
                    productListingHelper.getExperienceId(),
                    productListingHelper.getEntity()
                )
            },
            { isVisible ->
                // The header, the selector and the bottom navigation change visibility together.
                val visibility = if (isVisible) View.VISIBLE else View.GONE
                binding.navHeader.visibility = visibility
                binding.warehouseSelectorContainer.visibility = visibility
                productListingNavigation.setBottomNavigationVisibility(isVisible)
            },
            { warehouseArgs ->
                binding.navHeader.visibility = View.GONE
                binding.warehouseSelectorContainer.visibility = View.GONE
                productListingNavigation.popFragment(this)
                (requireActivity() as? ChangeWarehouseAndZipcode)?.openWarehouseDetail(warehouseArgs)
            }
        )
    }

    /**
     * Reports the search page load event through the helper; nothing is reported with privacy
     * on or before the helper exists. isFromLocalPartnerLink lets the event be sent again.
     */
    @JvmOverloads
    fun reportPageLoadAnalytics(isFromLocalPartnerLink: Boolean = false) {
        if (isPrivacyEnabled()) {
            return
        }
        if (::productListingHelper.isInitialized) {
            productListingHelper.reportLoadAnalyticsEvent(isFromLocalPartnerLink)
        } else Timber.tag(TAG).w(NOT_INIT_MESSAGE)
    }

    @SuppressLint("UnrememberedMutableState")
    private fun setupHeader(title: String, headerState: ExplorerHeaderState = ExplorerHeaderState.SEARCH_HEADER_WITH_BACK) {
        if (binding.navHeader.isAttachedToWindow) {
            binding.navHeader.setContent {
                val toolbarFocusRequester = remember { FocusRequester() }
                CostcoTheme(designToken = designToken) {
                    ExplorerNavHeader(
                        modifier = AccessibilityFocusHelper.getFocusModifier(this, toolbarFocusRequester),
                        state = mutableStateOf(headerState),
                        headerTitle = mutableStateOf(title.replace("+", " ")),
                        onBackClick = { onBackClick() },
                        onVoiceSearchClick = {
                            val intent = Intent(requireActivity(), SearchActivity::class.java).apply {
                                putExtra("search_key", searchKey)
                                putExtra("selected_tab", "")
                                putExtra("start_voice_search", true)
                            }
                            searchActivityResultLauncher.launch(intent)
                        },
                        onInboxClick = { },
                        isInboxVisible = mutableStateOf(false),
                        isSearchbarVisible = isSearchbarVisible,
                        showUnreadInboxIcon = mutableStateOf(false),
                        onPillItemClick = {},
                        pillBarItems = emptyList(),
                        appTutorialForPillBar = {},
                        searchString = mutableStateOf(title),
                        model = navHeaderViewModel,
                        searchActivityResultLauncher = searchActivityResultLauncher,
                        enableBack = true,
                        switchToWarehouseTab = {
                            productListingNavigation.onWarehouseTabSelected()
                        },
                        onNavigateToProductDetailsPage = { itemNumber ->
                            productListingNavigation.loadNativePdpFragment(itemNumber, true, null, null, null)
                        },
                        onNavigateToPLP = { key ->
                            productListingNavigation.loadProductListingFragment(
                                key,
                                true,
                                false,
                                false,
                                null,
                                null,
                                null,
                                navigationSource = isNavigationFrom,
                                pageName = searchSourceType
                            )
                        },
                    )
                }
            }
        }
    }

    private fun setupWareHouseSelector() {
        if (binding.warehouseSelectorContainer.isAttachedToWindow) {
            binding.warehouseSelectorContainer.setContent {
                CostcoTheme(designToken = designToken) {
                    val warehouseSelectorFocusRequester = remember { FocusRequester() }
                    WarehouseAndDeliveryCodeSelectorComponent(
                        modifier = AccessibilityFocusHelper.getFocusModifier(
                            this,
                            warehouseSelectorFocusRequester
                        ),
                        onTabSelect = { binding.nativeSearchContainer.requestFocus() },
                        onClick = { openWarehouseChangeScreen() }
                    )
                }
            }
        }
    }

    private fun handleNavigation(url: String, popBackPreviousFragment: Boolean = true, requirePasskey: Boolean = false) {
        // An empty URL is ignored.
        if (url.isEmpty()) return

        // Bundle products always open the web page, popping this screen first.
        if (productListingNavigation.isExcludedBundleProducts(url)) {
            productListingNavigation.popFragment(this)
            productListingNavigation.loadWebFragment(url, true)
            return
        }
        val pdpPartNumber = productListingNavigation.isExcludedFromNativePdp(url)
        if (!pdpPartNumber.isNullOrEmpty()) {
            if (popBackPreviousFragment) {
                productListingNavigation.popFragment(this)
            }
            productListingNavigation.loadNativePdpFragment(
                url,
                true,
                productListingHelper.getAttributionToken(),
                productListingHelper.getExperienceId(),
                productListingHelper.getEntity()
            )
        } else if (url.contains("sameday")) {
            // Same-day URLs switch to the home tab instead of loading a page here.
            (requireActivity() as? MainActivity)?.onHomeTabSelected(url, "sameday")
        } else if (requirePasskey) {
            lifecycleScope.launch {
                authenticateOrLoadSearchPage(popBackPreviousFragment, url)
            }
        } else {
            loadDefaultWebPageFromSearch(popBackPreviousFragment, url)
        }
    }

    /**
     * The URL is transformed for the environment only after a successful authentication.
     */
    internal fun postLoadWebPageFromSearch(targetUrl: String, isAuthenticated: Boolean = false) {
        val modifiedUrl = if (isAuthenticated) {
            passkeyViewModel.transformUrlWithEnvironment(targetUrl)
        } else {
            targetUrl
        }
        productListingNavigation.loadWebFragment(modifiedUrl, true)
    }

    /**
     * The header and selector are hidden before the pop. Coming back to this page from the web
     * page reports the search page load again.
     */
    internal fun loadDefaultWebPageFromSearch(popBackPreviousFragment: Boolean, url: String) {
        if (popBackPreviousFragment) {
            binding.navHeader.visibility = View.GONE
            binding.warehouseSelectorContainer.visibility = View.GONE
            productListingNavigation.popFragment(this)
        }
        productListingNavigation.loadSearchWebFragment(
            url,
            true,
            navigationSource = NavigationSource.FROM_SEARCH,
            nativeSearchAnalyticsAction = {
                if (::productListingHelper.isInitialized) {
                    productListingHelper.reportLoadAnalyticsEvent()
                }
            }
        )
    }

    private fun updateMemberShip() {
        if (::productListingHelper.isInitialized) {
            productListingHelper.updateMembershipStatus {
                cookieUtil.hasValidMembership(requireContext())
            }
        }
    }

    fun forceCartUpdateState() {
        if (::productListingHelper.isInitialized) {
            productListingHelper.forceCartUpdateState()
        } else Timber.tag(TAG).w(NOT_INIT_MESSAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        updateMemberShip()
        super.onResume()
        FragmentAccessibilityHelper.hideMainWebFragment(requireActivity())
        binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * The navigation comes first because the helper callbacks use it; the helper must exist
     * before the results are fetched.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productListingNavigation = requireActivity() as ProductListingNavigation
        searchKey = arguments?.getString(SEARCH_KEY) ?: ""
        searchSourceType = arguments?.getString(SEARCH_SOURCE_TYPE) ?: ""
        isNavigationFrom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(NAVIGATION_SOURCE, NavigationSource::class.java) ?: NavigationSource.OTHER
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(NAVIGATION_SOURCE) as? NavigationSource ?: NavigationSource.OTHER
        }
        categoryTitle = arguments?.getString(CATEGORY_TITLE_KEY) ?: ""
        categoryHierarchy = arguments?.getString(CATEGORY_HIERARCHY) ?: ""
        setupProductListingHelper()
        val showDefaultHeader = arguments?.getBoolean(SHOW_DEFAULT_HEADER, true) == true
        val headerState = if (showDefaultHeader) {
            ExplorerHeaderState.SEARCH_HEADER_WITH_BACK
        } else {
            ExplorerHeaderState.L2_NAV_HEADER
        }
        setupHeader(if (showDefaultHeader) searchKey else "", headerState)
        setupWareHouseSelector()
        setupFsaBottomSheet()
        fetchSearchResults(headerState)
        reportPageLoadAnalytics()
    }

    /**
     * Each toggle of the FSA sheet gets its own Main-dispatcher scope, a child of the view lifecycle
     * scope so it ends with the view, which the sheet flow cancels when the sheet is hidden.
     */
    private fun setupFsaBottomSheet() {
        fsaViewModel.toggleClick.observe(viewLifecycleOwner) { toggleClick ->
            (requireActivity() as? AccessibilityUpdatable)?.setAccessibilityMode(
                if (toggleClick) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                else View.IMPORTANT_FOR_ACCESSIBILITY_YES
            )
            val coroutineScope = CoroutineScope(Dispatchers.Main + Job(viewLifecycleOwner.lifecycleScope.coroutineContext.job))
            coroutineScope.launch {
                setupFsaBottomSheetFlow(fsaViewModel.faqList.value, toggleClick, coroutineScope)
            }
        }
    }

    /**
     * Back from the search results: inbox navigation goes to the shared handler, otherwise this
     * fragment is popped.
     */
    fun onBackClick() {
        when {
            navigationSourceResolver.isFromInbox(arguments) -> {
                inboxNavigationHandler.handle(this, requireActivity() as WebViewCallback, lifecycleScope)
            }

            isAdded -> {
                FragmentAccessibilityHelper.addBackAccessibilityForMultipleFragments(
                    parentFragmentManager
                )
                parentFragmentManager.popBackStackImmediate()
            }
        }
    }

    private fun fetchSearchResults(headerState: ExplorerHeaderState) {
        if (!::productListingHelper.isInitialized) {
            return
        }
        productListingHelper.setNativeContent(
            binding.nativeSearchContainer,
            this.isWebViewAdHidden,
            arguments?.getBoolean(IS_CROSSLINK_SEARCH) ?: false,
            { productListingNavigation.onWarehouseTabSelected() },
            mutableStateOf(headerState),
            isPrivacyEnabled(),
            designToken,
            searchSourceType
        )
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val grsFilters = arguments?.getSerializable(GRS_FILTERS) as? Map<String, String>
        productListingHelper.fetchSearchResult(
            searchKey = searchKey,
            categoryUrl = arguments?.getString(CROSS_LINK_NAV_KEY),
            criteoFilterString = arguments?.getString(CRITEO_FILTER_STRING) ?: "",
            isNewSearch = true,
            isCrossLinkSearch = arguments?.getBoolean(IS_CROSSLINK_SEARCH) ?: false,
            crossLinkFilterQuery = arguments?.getString(CROSS_LINK_FILTER_QUERY),
            crossLinkSortQuery = arguments?.getString(CROSS_LINK_SORT_QUERY),
            shouldAddToSearchHistory = arguments?.getBoolean(ADD_TO_SEARCH_HISTORY) ?: true,
            grsFilters = grsFilters,
            filterQuery = arguments?.getStringArrayList(FILTER_QUERY),
            categoryHierarchy = categoryHierarchy.ifEmpty { null },
        )
    }

    private fun isPrivacyEnabled(): Boolean {
        return arguments?.getBoolean(IS_PRIVACY_ENABLED) ?: false
    }

    private fun openWarehouseBottomsheet() {
        warehouseSelectionViewModel.warehouseSelectorClick()
    }

    /**
     * These strings are Bundle keys.
     */
    companion object {

        val TAG: String = ProductListingFragment::class.java.simpleName
        const val NOT_INIT_MESSAGE = "Haven't initialized yet."
        const val SEARCH_KEY = "SEARCH_KEY"
        const val SHOW_DEFAULT_HEADER = "SHOW_DEFAULT_HEADER"
        const val IS_CROSSLINK_SEARCH = "IS_CROSSLINK_SEARCH"
        const val CROSS_LINK_FILTER_QUERY = "CROSS_LINK_FILTER_QUERY"
        const val CROSS_LINK_SORT_QUERY = "CROSS_LINK_SORT_QUERY"
        const val IS_CROSSLINK_NAV = "IS_CROSSLINK_NAV"
        const val ADD_TO_SEARCH_HISTORY = "ADD_TO_SEARCH_HISTORY"
        const val CROSS_LINK_NAV_KEY = "CROSS_LINK_NAV_KEY"
        const val CRITEO_FILTER_STRING = "CRITEO_FILTER_STRING"
        const val CATEGORY_TITLE_KEY = "CATEGORY_TITLE"
        const val IS_PRIVACY_ENABLED = "isPrivacyEnabled"
        const val GRS_FILTERS = "grsFilters"
        const val FILTER_QUERY = "filterQuery"
        const val IS_FROM_SEARCH = "isFromSearch"
        const val SEARCH_SOURCE_TYPE = "searchSourceType"
        const val CATEGORY_HIERARCHY = "categoryHierarchy"
        const val NAVIGATION_SOURCE = "navigationSource"

        /**
         * Every value except isWebViewAdHidden goes into the arguments Bundle, so it survives
         * re-creation.
         */
        fun newInstance(
            isWebViewAdHidden: MutableState<Boolean>?,
            searchKey: String?,
            showDefaultHeader: Boolean,
            addToSearchHistory: Boolean,
            isCrossLinkSearch: Boolean = false,
            crossLinkFilterQuery: String? = null,
            crossLinkSortQuery: String? = null,
            crossLinkNavKey: String? = null,
            criteoFilterString: String? = null,
            isCrossLinkNav: Boolean = false,
            categoryTitle: String? = null,
            isPrivacyEnabled: Boolean,
            grsFilters: Map<String, String>? = null,
            filterQuery: List<String>? = null,
            categoryHierarchy: String? = null,
            navigationSource: NavigationSource,
            isFromSearch: Boolean = false,
            searchSourceType: String? = ""
        ): ProductListingFragment {
            val fragment = ProductListingFragment()
            fragment.arguments = Bundle().apply {
                putString(SEARCH_KEY, searchKey)
                putString(CROSS_LINK_FILTER_QUERY, crossLinkFilterQuery)
                putString(CRITEO_FILTER_STRING, criteoFilterString)
                putString(CROSS_LINK_SORT_QUERY, crossLinkSortQuery)
                putString(CROSS_LINK_NAV_KEY, crossLinkNavKey)
                putBoolean(SHOW_DEFAULT_HEADER, showDefaultHeader)
                putBoolean(IS_CROSSLINK_SEARCH, isCrossLinkSearch)
                putBoolean(IS_CROSSLINK_NAV, isCrossLinkNav)
                putBoolean(ADD_TO_SEARCH_HISTORY, addToSearchHistory)
                putString(CATEGORY_TITLE_KEY, categoryTitle)
                putBoolean(IS_PRIVACY_ENABLED, isPrivacyEnabled)
                grsFilters?.let { putSerializable(GRS_FILTERS, HashMap(it)) }
                filterQuery?.let { putStringArrayList(FILTER_QUERY, ArrayList(it)) }
                putString(CATEGORY_HIERARCHY, categoryHierarchy)
                putSerializable(NAVIGATION_SOURCE, navigationSource)
                putBoolean(IS_FROM_SEARCH, isFromSearch)
                putString(SEARCH_SOURCE_TYPE, searchSourceType)
            }
            fragment.isWebViewAdHidden = isWebViewAdHidden ?: mutableStateOf(false)
            return fragment
        }
    }

    override fun openWarehouseChangeScreen() {
        openWarehouseBottomsheet()
        warehouseSelectionViewModel.forceClickChangeWarehouse.value = true
    }

    override fun openZipcodeChangeScreen() {
        openWarehouseBottomsheet()
        warehouseSelectionViewModel.forceClickChangeDeliveryCode.value = 1
        lifecycleScope.launch {
            delay(500)
            warehouseSelectionViewModel.forceClickChangeDeliveryCode.value = 2
        }
    }
}
