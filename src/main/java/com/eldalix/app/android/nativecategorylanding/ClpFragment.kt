package com.eldalix.app.android.nativecategorylanding

import androidx.fragment.app.Fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.android.databinding.FragmentClpBinding
import com.eldalix.app.android.ui.main.AccessibilityUpdatable
import com.eldalix.app.android.ui.main.mainactivityhelpers.FragmentAccessibilityHelper
import com.eldalix.app.android.ui.search.SearchActivity
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel
import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.common.util.AccessibilityFocusHelper
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.common.util.WAREHOUSE_SELECTED_ACTION
import com.eldalix.app.featurehelper.nativecategorylanding.NativeCategoryLandingHelper
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.sdui.presentation.component.ui.FsaViewModel
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.statemanagement.pageevents.Page
import com.eldalix.app.statemanagement.pageevents.PageEvents
import com.eldalix.app.topbar.presentation.NavHeaderViewModel
import com.eldalix.app.topbar.presentation.components.ExplorerNavHeader
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.whselector.presentation.WarehouseAndDeliveryCodeSelectorComponent
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import com.google.gson.Gson
import com.eldalix.app.android.ui.base.BaseTabFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * The native category landing page (the path MainActivity takes when the GRS category page is
 * off): a search header, a warehouse selector and the page that NativeCategoryLandingHelper draws.
 * The hosting activity must implement NativeSearchNavigationHelper and AccessibilityUpdatable.
 * Written from its Hilt injector (the fields), its helpers in this package and PlpFragment beside
 * it in nativesearch.
 */
@AndroidEntryPoint(BaseTabFragment::class)
class ClpFragment : Hilt_ClpFragment(), OpenWarehouseAndZipcode {

    private lateinit var binding: FragmentClpBinding

    @Inject
    lateinit var searchInterface: SearchInterface

    @Inject
    lateinit var cookieUtil: CookieUtil

    @Inject
    lateinit var featureFlag: FeatureFlag

    @Inject
    lateinit var categoryLandingHelper: NativeCategoryLandingHelper

    @Inject
    lateinit var pageEvents: PageEvents

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var pdpRemoteConfigProvider: PdpRemoteConfigProvider

    /**
     * Assigned in onViewCreated by casting the activity; the FSA collectors read it.
     */
    internal lateinit var nativeSearchNavigationHelper: NativeSearchNavigationHelper

    internal val fsaViewModel: FsaViewModel by viewModels()
    private val navHeaderViewModel: NavHeaderViewModel by viewModels()
    private val warehouseAndDeliveryCodeSelectorViewModel: WarehouseAndDeliveryCodeSelectorViewModel by activityViewModels()
    private val warehouseDeliveryCodeSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel by activityViewModels()
    private val bottomTabNavigationViewModel: BottomTabNavigationViewModel by activityViewModels()

    private val isSearchbarVisible = mutableStateOf(true)

    private var pageUrl: String = ""
    private var categoryTitle: String = ""
    private var isChaFsdItem: Boolean = false
    private var isCrossLinkSearch: Boolean = false
    private var categoryHierarchy: String = ""
    private var isCategoryClicked: Boolean = false
    private var categoryMap: Map<String, String> = emptyMap()
    private var isNavigationFrom: NavigationSource = NavigationSource.OTHER

    private val searchActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        searchInterface.onSearchActivityResult(requireActivity(), result.resultCode, result.data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClpBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The navigation helper comes first: the helper's callbacks and the FSA sheet use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nativeSearchNavigationHelper = requireActivity() as NativeSearchNavigationHelper
        readArguments()
        setupHeader(categoryTitle)
        setupWarehouseSelector()
        setupNativeCategoryLanding()
        setupFsaBottomSheet()
        categoryLandingHelper.fetchCategoryLandingResult(
            pageUrl,
            categoryTitle,
            zipCodeAndWarehouseFlow(),
            // this version has no flag for the OMS "others" impressions
            false
        )
        triggerPageLoadEvent()
    }

    private fun readArguments() {
        val args = arguments ?: return
        pageUrl = args.getString(URL) ?: ""
        categoryTitle = args.getString(FILTER_CATEGORY) ?: ""
        isChaFsdItem = args.getBoolean(IS_CHA_FSD_ITEM, false)
        isCrossLinkSearch = args.getBoolean(IS_CROSSLINK_SEARCH, false)
        categoryHierarchy = args.getString(CATEGORY_HIERARCHY) ?: ""
        isCategoryClicked = args.getBoolean(IS_CATEGORY_CLICKED, false)
        // Entries with a null value are dropped: the helper takes a map of strings.
        categoryMap = args.getString(CATEGORY_MAP)
            ?.takeIf { it.isNotEmpty() }
            ?.let { json -> Gson().fromJson<Map<String, String?>>(json, CategoryMapTypeToken().type) }
            ?.filterValues { it != null }
            ?.mapValues { it.value.orEmpty() }
            ?: emptyMap()
        isNavigationFrom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(NAVIGATION_SOURCE, NavigationSource::class.java) ?: NavigationSource.OTHER
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable(NAVIGATION_SOURCE) as? NavigationSource ?: NavigationSource.OTHER
        }
    }

    /**
     * combine emits once both the delivery code and the home warehouse are known, then on each
     * change of either; a repeat of the same pair is dropped.
     */
    private fun zipCodeAndWarehouseFlow(): Flow<Pair<String, Int>> {
        val combiner = ZipCodeWarehouseCombiner()
        return warehouseAndDeliveryCodeSelectorViewModel.uiStateDeliveryCode
            .combine(warehouseDeliveryCodeSelectionViewModel.homeWarehouse) { zipCode, warehouse ->
                combiner.combine(zipCode, warehouse)
            }.mapNotNull { (zipCode, warehouseId) ->
                // A home warehouse without an id is not known yet, so nothing is emitted for it.
                warehouseId?.let { zipCode to it }
            }.distinctUntilChanged()
    }

    private fun setupNativeCategoryLanding() {
        categoryLandingHelper.init(
            this,
            binding.nativeCategoryLandingPageContainer,
            { url -> nativeToWeb(url) },
            { action -> changeWarehouseAndDeliveryZipcode(action) },
            { searchTerm -> setupHeader(searchTerm) },
            { pageId -> launchNewClpInstance(pageId) },
            { url, _, _, _, _, _ -> loadWebPage(url) },
            // MainActivity's order: search key, default header, add to history, cross-link search,
            // filter, sort, navigation key (htmlpath), criteo filter, cross-link navigation, category
            // title, deep-link query, GRS filters, privacy, filter query, category hierarchy, source.
            { keyword, pageLoad, filter, sort, htmlPath, isCrossLink, _, filters, source ->
                nativeSearchNavigationHelper.loadProductListingFragment(
                    keyword,
                    true,
                    false,
                    isCrossLink,
                    // the helper hands missing values on as "": the listing reads null as none
                    filter.ifEmpty { null },
                    sort.ifEmpty { null },
                    htmlPath.ifEmpty { null },
                    null,
                    pageLoad,
                    categoryTitle,
                    null,
                    filters,
                    false,
                    null,
                    categoryHierarchy,
                    if (isCrossLink) source else isNavigationFrom
                )
            },
            { productId, sku, quantity, isEnabled ->
                nativeSearchNavigationHelper.onAddOrUpdateToCart(productId, sku, quantity, false, isEnabled, false)
            },
            { isVisible -> setHeaderAndWarehouseSelectorVisibility(isVisible) }
        )
        categoryLandingHelper.setCategoryMap(categoryMap)
        categoryLandingHelper.setNativeContent(
            true,
            false,
            { activity?.findViewById<View>(com.eldalix.app.android.R.id.new_bottom_navigation)?.requestFocus() },
            null,
            categoryTitle,
            isCategoryClicked
        )
    }

    /**
     * A web page replaces this page: the failure is reported, then this fragment is popped.
     */
    private fun nativeToWeb(url: String) {
        if (url.isNotEmpty()) {
            categoryLandingHelper.reportSearchPageFailureAnalyticsEvent()
            nativeSearchNavigationHelper.popFragment(this)
            nativeSearchNavigationHelper.loadWebFragment(url, false, source = isNavigationFrom)
        }
    }

    /**
     * Product links open the native PDP unless the product is excluded from it.
     */
    private fun loadWebPage(url: String) {
        if (url.isEmpty()) return
        val pdpProductId = nativeSearchNavigationHelper.isExcludedFromNativePdp(url)
        if (!pdpProductId.isNullOrEmpty() && !nativeSearchNavigationHelper.isExcludedBundleProducts(url)) {
            nativeSearchNavigationHelper.loadNativePdpFragment(url, false, null, null, null)
        } else {
            nativeSearchNavigationHelper.loadWebFragment(url, false, source = isNavigationFrom)
        }
    }

    private fun launchNewClpInstance(pageId: String) {
        nativeSearchNavigationHelper.loadCategoryLandingFragment(
            pageId,
            isSearch = false,
            source = isNavigationFrom
        )
    }

    private fun changeWarehouseAndDeliveryZipcode(action: WAREHOUSE_SELECTED_ACTION) {
        when (action) {
            WAREHOUSE_SELECTED_ACTION.WAREHOUSE_CHANGE -> openWarehouseChangeScreen()
            WAREHOUSE_SELECTED_ACTION.ZIPCODE_CHANGE -> openZipcodeChangeScreen()
        }
    }

    private fun setHeaderAndWarehouseSelectorVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.navHeader.visibility = visibility
        binding.warehouseSelectorContainer.visibility = visibility
    }

    private fun setupHeader(title: String, headerState: ExplorerHeaderState = ExplorerHeaderState.SEARCH_HEADER_WITH_BACK) {
        binding.navHeader.setContent {
            val toolbarFocusRequester = remember { FocusRequester() }
            CostcoTheme(designToken = designToken) {
                ExplorerNavHeader(
                    modifier = AccessibilityFocusHelper.getFocusModifier(this, toolbarFocusRequester),
                    state = mutableStateOf(headerState),
                    headerTitle = mutableStateOf(title),
                    onBackClick = { onBackClick() },
                    onVoiceSearchClick = {
                        val intent = Intent(activity, SearchActivity::class.java).apply {
                            putExtra("search_key", title)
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
                    switchToWarehouseTab = { nativeSearchNavigationHelper.onWarehouseTabSelected() },
                    onNavigateToProductDetailsPage = { itemNumber ->
                        nativeSearchNavigationHelper.loadNativePdpFragment(itemNumber, true, null, null, null)
                    },
                    onNavigateToPLP = { key ->
                        nativeSearchNavigationHelper.loadProductListingFragment(
                            key, true, false, false, null, null, null, source = isNavigationFrom
                        )
                    }
                )
            }
        }
    }

    private fun setupWarehouseSelector() {
        binding.warehouseSelectorContainer.setContent {
            CostcoTheme(designToken = designToken) {
                val warehouseSelectorFocusRequester = remember { FocusRequester() }
                WarehouseAndDeliveryCodeSelectorComponent(
                    modifier = AccessibilityFocusHelper.getFocusModifier(this, warehouseSelectorFocusRequester),
                    onTabSelect = { binding.nativeCategoryLandingPageContainer.requestFocus() },
                    onClick = { openWarehouseChangeScreen() }
                )
            }
        }
    }

    /**
     * faqList is read once; each toggle gets its own Main-dispatcher scope, a child of the view
     * lifecycle scope so it ends with the view, which the collector cancels when the sheet closes.
     */
    private fun setupFsaBottomSheet() {
        val faqList = fsaViewModel.faqList.value
        fsaViewModel.toggleClick.observe(viewLifecycleOwner) { toggleClick ->
            (requireActivity() as AccessibilityUpdatable).setAccessibilityMode(
                if (toggleClick) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_YES
            )
            val scope = CoroutineScope(Dispatchers.Main + Job(viewLifecycleOwner.lifecycleScope.coroutineContext.job))
            scope.launch {
                FsaBottomSheetCollector(this@ClpFragment, faqList.orEmpty(), toggleClick, scope).collect()
            }
        }
    }

    private fun updateMemberShip() {
        categoryLandingHelper.updateValidMembership(cookieUtil.hasValidMembership(requireContext()))
    }

    /**
     * A privacy page reports nothing.
     */
    @JvmOverloads
    fun triggerPageLoadEvent(reportAnalytics: Boolean = true) {
        if (arguments?.getBoolean(IS_PRIVACY_ENABLED) == true) {
            return
        }
        pageEvents.trigger(Page.NativeClp, Page.Event.Visible)
        if (reportAnalytics) {
            categoryLandingHelper.reportLoadAnalyticsEvent()
        } else Timber.tag(TAG).d("page load without analytics")
    }

    override fun onResume() {
        updateMemberShip()
        super.onResume()
        FragmentAccessibilityHelper.hideMainWebFragment(activity)
        binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            pageEvents.trigger(Page.NativeClp, Page.Event.Visible)
        }
    }

    fun onBackClick() {
        if (isAdded && !parentFragmentManager.isStateSaved) {
            FragmentAccessibilityHelper.addBackAccessibilityForMultipleFragments(parentFragmentManager)
            parentFragmentManager.popBackStackImmediate()
        }
    }

    override fun openWarehouseChangeScreen() {
        warehouseDeliveryCodeSelectionViewModel.warehouseSelectorClick()
        warehouseDeliveryCodeSelectionViewModel.forceClickChangeWarehouse.value = true
    }

    /**
     * The value goes to 1, then to 2 after 500 ms (the selector sheet opens in between).
     */
    override fun openZipcodeChangeScreen() {
        warehouseDeliveryCodeSelectionViewModel.warehouseSelectorClick()
        warehouseDeliveryCodeSelectionViewModel.forceClickChangeDeliveryCode.value = 1
        lifecycleScope.launch {
            delay(500)
            warehouseDeliveryCodeSelectionViewModel.forceClickChangeDeliveryCode.value = 2
        }
    }

    companion object {
        val TAG: String = ClpFragment::class.java.simpleName
        const val URL = "URL"
        const val FILTER_CATEGORY = "FILTER_CATEGORY"
        const val IS_CHA_FSD_ITEM = "IS_CHA_FSD_ITEM"
        const val IS_CROSSLINK_SEARCH = "IS_CROSSLINK_SEARCH"
        const val CATEGORY_MAP = "CATEGORY_MAP"
        const val IS_PRIVACY_ENABLED = "isPrivacyEnabled"
        const val CATEGORY_HIERARCHY = "categoryHierarchy"
        const val IS_CATEGORY_CLICKED = "IS_CATEGORY_CLICKED"
        private const val NAVIGATION_SOURCE = "navigationSource"

        /**
         * Every input goes into the arguments, so a re-created fragment builds the same page.
         */
        fun newInstance(
            url: String,
            filterCategory: String,
            isChaFsdItem: Boolean,
            isCrossLinkSearch: Boolean,
            categoryMap: Map<String, String>,
            isPrivacyEnabled: Boolean,
            categoryParentList: List<String>,
            isCategoryClicked: Boolean,
            navigationSource: NavigationSource
        ): ClpFragment {
            val fragment = ClpFragment()
            fragment.arguments = Bundle().apply {
                putString(URL, url)
                putString(FILTER_CATEGORY, filterCategory)
                putBoolean(IS_CHA_FSD_ITEM, isChaFsdItem)
                putBoolean(IS_CROSSLINK_SEARCH, isCrossLinkSearch)
                if (categoryMap.isNotEmpty()) {
                    putString(CATEGORY_MAP, Gson().toJson(categoryMap))
                }
                putBoolean(IS_PRIVACY_ENABLED, isPrivacyEnabled)
                putString(CATEGORY_HIERARCHY, categoryParentList.joinToString(" > "))
                putBoolean(IS_CATEGORY_CLICKED, isCategoryClicked)
                putSerializable(NAVIGATION_SOURCE, navigationSource)
            }
            return fragment
        }
    }
}
