/*
 * Shows a product listing for a search term or category and routes every navigation out of it.
 * onViewCreated reads the arguments that newInstance packed into the Bundle. It then builds a
 * NativeSearchHelper through an assisted factory, passing a long run of callbacks, and gives that
 * helper the native content container and a search request. The helper reports back only through
 * those callbacks, which call into NativeSearchNavigationHelper (the host activity), switch header
 * and warehouse-selector visibility, and rebuild the Compose header. Call order matters: the
 * activity cast and the argument fields must be set before the helper and header are built,
 * because the callbacks and the header read them when they run.
 */
package com.eldalix.app.android.nativesearch

import androidx.fragment.app.Fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentPlpBinding
import com.eldalix.app.android.di.feature.NativeSearchHelperAssistedFactory
import com.eldalix.app.android.productdetaillanding.ProductDetailPageLandingFragment
import com.eldalix.app.android.ui.main.AccessibilityUpdatable
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.main.MainWebViewFragment
import com.eldalix.app.android.ui.main.mainactivityhelpers.FragmentAccessibilityHelper
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment
import com.eldalix.app.android.ui.search.SearchActivity
import com.eldalix.app.android.ui.search.SearchRepository
import com.eldalix.app.android.util.accessibilityFocus
import com.eldalix.app.android.webFragment.InboxNavigationHandler
import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel
import com.eldalix.app.bottomtabnavigation.presentation.ui.SetOnLastTabSelectedPageEventListener
import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.common.inbox.NavigationSourceResolver
import com.eldalix.app.common.inbox.WebViewCallback
import com.eldalix.app.common.util.AccessibilityFocusHelper
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.savings.presentation.ui.SavingsOfferFragment
import com.eldalix.app.sdui.presentation.component.ui.FsaViewModel
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.statemanagement.pageevents.Page
import com.eldalix.app.statemanagement.pageevents.PageEvents
import com.eldalix.app.topbar.presentation.NavHeaderViewModel
import com.eldalix.app.topbar.presentation.components.ExplorerNavHeader
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.a11y.OnLastTabSelectFocus
import com.eldalix.app.ui.util.a11y.PageEventListenerTriggerSafeFocus
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.ui.whselector.presentation.WarehouseAndDeliveryCodeSelectorComponent
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class PlpFragment : Hilt_PlpFragment(), OpenWarehouseAndZipcode {

    /**
     * Assigned in onCreateView and never cleared, so it can outlive the view; isViewAttached
     * checks view first for that reason.
     */
    private lateinit var binding: FragmentPlpBinding
    /**
     * Created at most once per fragment instance by setupNativeSearchHelper. Public entry points
     * check isInitialized, then skip the call or log NOT_INIT_MESSAGE when they run before
     * onViewCreated.
     */
    private lateinit var nativeSearchHelper: NativeSearchHelper

    @Inject
    lateinit var searchInterface: SearchInterface

    @Inject
    lateinit var cookieUtil: CookieUtil

    @Inject
    lateinit var searchRepository: SearchRepository

    @Inject
    lateinit var searchRemoteConfigProvider: SearchRemoteConfigProvider

    @Inject
    lateinit var pdpRemoteConfigProvider: PdpRemoteConfigProvider

    @Inject
    lateinit var nativeSearchHelperAssistedFactory: NativeSearchHelperAssistedFactory

    @Inject
    lateinit var pageEvents: PageEvents

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var navigationSourceResolver: NavigationSourceResolver

    @Inject
    lateinit var inboxNavigationHandler: InboxNavigationHandler

    @Inject
    lateinit var featureFlag: FeatureFlag

    /**
     * Filled from the SEARCH_KEY argument, with "" when it is absent. It seeds the initial header
     * and the voice-search intent.
     */
    private lateinit var searchKey: String
    private lateinit var deepLinkQuery: String
    /**
     * Declared nullable, but onViewCreated always stores a non-null value, using "" when the
     * argument is missing.
     */
    private var searchSourceType: String? = null
    /**
     * Used as the header title when the helper reports a blank title.
     */
    private lateinit var categoryTitle: String
    private lateinit var categoryHierarchy: String
    /**
     * Starts as OTHER until onViewCreated reads the argument. It is passed as source to every
     * listing and category load started from here, so the next screen keeps the same origin.
     */
    private var isNavigationFrom: NavigationSource = NavigationSource.OTHER
    private val navHeaderViewModel: NavHeaderViewModel by viewModels()
    /**
     * Compose state shared with the header. The helper's visibility callback writes it, and the
     * header recomposes without another setContent.
     */
    private val isSearchbarVisible = mutableStateOf(true)
    /**
     * Activity-scoped, so the selection state is shared with other fragments of the same activity
     * rather than tied to this fragment.
     */
    private val warehouseSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel by activityViewModels()
    private val bottomTabNavigationViewModel: BottomTabNavigationViewModel by activityViewModels()

    internal val fsaViewModel: FsaViewModel by viewModels()

    private val passkeyViewModel: PasskeyViewModel by viewModels()
    private val isCrossLinkFlow = mutableStateOf(false)

    /**
     * This is the host activity cast in onViewCreated. An activity that does not implement the
     * interface fails with ClassCastException there.
     */
    internal lateinit var nativeSearchNavigationHelper: NativeSearchNavigationHelper
    /**
     * Registered during construction, because the Activity Result API rejects registration once
     * the fragment has reached STARTED. The result is forwarded unchanged to searchInterface along
     * with the activity.
     */
    private val searchActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        searchInterface.onSearchActivityResult(requireActivity(), result.resultCode, result.data)
    }
    /**
     * newInstance replaces this with the caller's state object. A fragment that the system
     * re-creates without newInstance keeps this default false state.
     */
    private var isWebViewAdHidden: MutableState<Boolean> = mutableStateOf(false)

    /**
     * The callbacks read binding and nativeSearchNavigationHelper when they are invoked, not when
     * they are created. Each one therefore assumes onViewCreated has already run.
     */
    private fun setupNativeSearchHelper() {
        if (::nativeSearchHelper.isInitialized.not()) {

            // The lambdas are positional and must match the factory's parameter order. In order,
            // they add to cart with both trailing flags false, handle a plain URL, handle a URL
            // with pop and passkey flags, open a listing by title, switch the selector and search
            // bar, and open a category landing page. The rest open a filtered listing, update the
            // header title, open a feature page, open a native product page, report whether a
            // product page is on top, switch all chrome, and open warehouse details.
            nativeSearchHelper = nativeSearchHelperAssistedFactory.create(
                this,
                searchRepository,
                { parentItemPartNumber, itemPartNumber, quantity, addToList ->
                    nativeSearchNavigationHelper.onAddOrUpdateToCart(
                        parentItemPartNumber,
                        itemPartNumber,
                        quantity,
                        addToList,
                        false,
                        false
                    )
                },
                { url -> handleNavigation(url) },
                { url, _, _, _, popBackPreviousFragment: Boolean, requirePasskey: Boolean ->
                    handleNavigation(url, popBackPreviousFragment, requirePasskey)
                },
                { headerTitle ->
                    nativeSearchNavigationHelper.loadProductListingFragment(
                        headerTitle,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        source = isNavigationFrom
                    )
                },
                { showHideWarehouseHeader, isSearchbarVisible ->
                    if (showHideWarehouseHeader) {
                        // Only the selector container changes here; the nav header keeps its
                        // current visibility.
                        binding.warehouseSelectorContainer.visibility = View.VISIBLE
                    } else {
                        binding.warehouseSelectorContainer.visibility = View.GONE
                    }
                    // The lambda parameter shadows the field name, so the field is reached through
                    // this.
                    this.isSearchbarVisible.value = isSearchbarVisible
                },
                { pageId, isFromPlpBack, _, addToSearchHistory ->
                    if (isFromPlpBack) {
                        // On a back-from-listing request, the header and selector are hidden only
                        // when no added PlpFragment is found in the activity's fragment manager
                        // and this view is still attached.
                        val isPlpInBackStack = isPlpFragmentInBackStack()
                        val fragmentManager = parentFragmentManager
                        if (!isPlpInBackStack && isViewAttached()) {
                            binding.navHeader.visibility = View.GONE
                            binding.warehouseSelectorContainer.visibility = View.GONE
                        }
                        // The pop is skipped once state has been saved, because FragmentManager
                        // refuses ordinary transactions after that point. The category page still
                        // loads.
                        if (!fragmentManager.isStateSaved) {
                            nativeSearchNavigationHelper.popFragment(this)
                        }
                    }
                    // Hides this fragment's view from accessibility before the category page is
                    // stacked on top. onResume sets the root back to
                    // IMPORTANT_FOR_ACCESSIBILITY_YES.
                    FragmentAccessibilityHelper.hideFragmentFromAccessibility(view)
                    nativeSearchNavigationHelper.loadCategoryLandingFragment(
                        pageId,
                        isSearch = addToSearchHistory,
                        source = isNavigationFrom
                    )
                },
                { url, searchKey, criteoFilter, filterQuery ->
                    nativeSearchNavigationHelper.loadProductListingFragment(
                        searchKey,
                        false,
                        false,
                        true,
                        filterQuery,
                        null,
                        url,
                        criteoFilter,
                        true,
                        source = isNavigationFrom
                    )
                },
                { headerTitle, headerState ->
                    if (headerTitle.trim().isNotEmpty()) {
                        // For example, "  paper   towels " becomes "paper towels" before it
                        // reaches setupHeader.
                        val searchKeyTrim = headerTitle.trim()
                        // Collapse runs of whitespace into a single space
                        setupHeader(searchKeyTrim.replace(Regex("\\s+"), " "), headerState)
                    } else {
                        // When both the reported title and categoryTitle are blank, setupHeader is
                        // not called and the header keeps its current content.
                        if (categoryTitle.isNotEmpty()) {
                            setupHeader(categoryTitle, headerState)
                        }
                    }
                },
                searchRemoteConfigProvider,
                { featurePageId, isFromPlpBack ->
                    if (isFromPlpBack) {
                        // The pop happens before the load, so the feature page replaces this
                        // listing instead of stacking above it.
                        nativeSearchNavigationHelper.popFragment(this)
                    }
                    nativeSearchNavigationHelper.loadFeaturePageFragment(featurePageId)
                },
                { url ->
                    nativeSearchNavigationHelper.loadNativePdpFragment(url, true, null, null, null)
                },
                {
                    // Check whether the top fragment of the activity is the PDP
                    try {
                        // Only the last fragment in the activity's manager is checked. If there
                        // are no fragments, the result is false, and any exception, such as a
                        // detached fragment or a different activity type, is logged and also gives
                        // false.
                        val size = (requireActivity() as MainActivity).supportFragmentManager.fragments.size
                        size > 0 && (requireActivity() as MainActivity).supportFragmentManager.fragments[size - 1] is ProductDetailPageLandingFragment
                    } catch (e: Exception) {
                        Log.d(TAG, "Error checking if from PDP: ${e.message}")
                        false
                    }
                        },
                    { showHideWarehouseHeader ->
                        if (showHideWarehouseHeader) {
                            // Header, selector and bottom navigation always switch together in
                            // this callback.
                            binding.navHeader.visibility = View.VISIBLE
                            binding.warehouseSelectorContainer.visibility = View.VISIBLE
                            nativeSearchNavigationHelper.setBottomNavigationVisibility(true)
                        } else {
                            binding.navHeader.visibility = View.GONE
                            binding.warehouseSelectorContainer.visibility = View.GONE
                            nativeSearchNavigationHelper.setBottomNavigationVisibility(false)
                        }
                }, {warehouseArgs->
                    binding.navHeader.visibility = View.GONE
                    binding.warehouseSelectorContainer.visibility = View.GONE
                    nativeSearchNavigationHelper.popFragment(this)
                    openWarehouseDetail(warehouseArgs)
                }
                )
            }
        }

    /**
     * The as? cast makes this a no-op when the activity does not implement
     * ChangeWarehouseAndZipcode.
     */
    private fun openWarehouseDetail(warehouseArgs: Map<String, String>){
            (requireActivity() as? ChangeWarehouseAndZipcode)?.openWarehouseDetail(warehouseArgs)
    }

    @JvmOverloads
    fun triggerPageLoadEvent(reportAnalytics: Boolean = false) {
        if (isPrivacyEnabled()) {
            return
        }
        // The visible event fires even when the helper does not exist yet; only the analytics step
        // needs the helper.
        pageEvents.trigger(Page.PlpFragment, Page.Event.Visible)
        if (::nativeSearchHelper.isInitialized) {
            nativeSearchHelper.reportLoadAnalyticsEvent(reportAnalytics)
        } else Timber.tag(TAG).w(NOT_INIT_MESSAGE)
    }

    /**
     * Does nothing unless the header view is attached to a window. Each call rebuilds the whole
     * header composition with fresh state holders, which is why the unremembered-state lint is
     * suppressed.
     */
    @SuppressLint("UnrememberedMutableState")
    private fun setupHeader(title: String, headerState: ExplorerHeaderState = ExplorerHeaderState.SEARCH_HEADER_WITH_BACK) {
        if (binding.navHeader.isAttachedToWindow) {
            binding.navHeader.setContent {
                // remember keeps one FocusRequester across recompositions of this composition; a
                // new setContent creates a new one.
                val toolbarFocusRequester = remember { FocusRequester() }
                CostcoTheme(designToken = designToken) {

                    // headerTitle shows "+" as spaces, while searchString keeps the raw text. For
                    // example, "red+apples" is displayed as "red apples" but searched as
                    // "red+apples".
                    ExplorerNavHeader(
                        modifier = AccessibilityFocusHelper.getFocusModifier(this, toolbarFocusRequester),
                        state = mutableStateOf(headerState),
                        headerTitle = mutableStateOf(title.replace("+", " ")),
                        onBackClick = { onBackClick() },
                        onVoiceSearchClick = {
                            val intent = Intent(activity, SearchActivity::class.java).apply {
                                // Opens the search screen straight into voice input, seeded with
                                // the current search key and an empty tab. Its result returns
                                // through searchActivityResultLauncher.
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
                            nativeSearchNavigationHelper.onWarehouseTabSelected()
                        },
                        onNavigateToProductDetailsPage = { itemNumber ->
                            nativeSearchNavigationHelper.loadNativePdpFragment(itemNumber, true, null, null, null)
                        },
                        onNavigateToPLP = { key ->
                            nativeSearchNavigationHelper.loadProductListingFragment(
                                key,
                                true,
                                false,
                                false,
                                null,
                                null,
                                null,
                                source = isNavigationFrom
                            )
                        },
                        setFocusRequester = { safeFocus: SafeFocus ->
                            val lastTabSelectFocus = OnLastTabSelectFocus(safeFocus)
                            SetOnLastTabSelectedPageEventListener(
                                bottomTabNavigationViewModel = bottomTabNavigationViewModel,
                                resetTabSelect = lastTabSelectFocus
                            ).apply {
                                // The listener is invoked once right away and then registered for
                                // later PlpFragment Visible events, such as those from
                                // onHiddenChanged and triggerPageLoadEvent.
                                this()
                                pageEvents.setUniqueListener(
                                    Page.PlpFragment,
                                    Page.Event.Visible,
                                    this
                                )
                            }
                            PageEventListenerTriggerSafeFocus(safeFocus).apply {
                                // A second listener for the same page event, which runs the
                                // safe-focus handling on each later Visible trigger.
                                pageEvents.setUniqueListener(
                                    Page.PlpFragment,
                                    Page.Event.Visible,
                                    this
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Like setupHeader, this is dropped when the container is not attached to a window. Tabbing
     * out of the selector moves focus to the native results container.
     */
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

    /**
     * Checks run in this order: an empty URL is ignored, an excluded bundle opens in a web page, a
     * part number opens the native product page, a "sameday" URL goes to the home tab, the passkey
     * flag triggers sign-in, and anything else loads the search web page.
     */
    private fun handleNavigation(url: String, popBackPreviousFragment: Boolean = true, requirePasskey: Boolean = false) {
        if (url.isEmpty()) return

        // The part number is computed before the bundle check, but it is only used after that
        // check fails.
        val pdpPartNumber = nativeSearchNavigationHelper.isExcludedFromNativePdp(url)
        // A bundle URL always pops this fragment, whatever popBackPreviousFragment says.
        if (nativeSearchNavigationHelper.isExcludedBundleProducts(url)) {
            nativeSearchNavigationHelper.popFragment(this)
            nativeSearchNavigationHelper.loadWebFragment(url = url, isSearch = true)
            return
        }
        if (!pdpPartNumber.isNullOrEmpty()) {
            if (popBackPreviousFragment) {
                nativeSearchNavigationHelper.popFragment(this)
            }
            nativeSearchNavigationHelper.loadNativePdpFragment(url, true, null, null, null)
        } else {
            // This is a plain substring test, so "sameday" anywhere in the URL, path or query,
            // takes this branch. Nothing happens when the activity is not a MainActivity.
            if (url.contains("sameday")) {
                (activity as? MainActivity)?.onHomeTabSelected(url, "sameday")
            } else if (requirePasskey) {
                // The launch runs in the fragment's lifecycleScope, so it is cancelled if the
                // fragment is destroyed during the suspending check.
                lifecycleScope.launch {
                    // With passkey sign-in turned off, this falls back to the default web page and
                    // honours the pop flag.
                    if (!passkeyViewModel.isPLPPasskeySignInEnabled()) {
                        loadDefaultWebPageFromSearch(popBackPreviousFragment, url)
                        return@launch
                    }
                    // If the fragment is detached by this point, activity is null and no page
                    // loads.
                    activity?.let { activity ->
                        passkeyViewModel.authenticateUser(activity, ScreenName.DEFAULT) {
                            // The callback's Boolean says whether authentication succeeded. This
                            // path never pops the listing or hides its chrome.
                            postLoadWebPageFromSearch(url, it)
                        }
                    }
                }
            } else {
                loadDefaultWebPageFromSearch(popBackPreviousFragment, url)
            }
        }
    }

    @SuppressLint("VisibleForTests")
    private fun postLoadWebPageFromSearch(targetUrl: String, isAuthenticated: Boolean = false) {
        // Only an authenticated user gets the environment-transformed URL; otherwise the URL
        // passes through unchanged.
        val modifiedUrl = if (isAuthenticated) {
            passkeyViewModel.transformUrlWithEnvironment(targetUrl)
        } else {
            targetUrl
        }
        nativeSearchNavigationHelper.loadWebFragment(
            url = modifiedUrl, isSearch = true
        )
    }

    private fun loadDefaultWebPageFromSearch(popBackPreviousFragment: Boolean, url: String) {
        // The chrome is hidden before the pop, so the header and selector do not stay visible
        // during the transition.
        if (popBackPreviousFragment) {
            binding.navHeader.visibility = View.GONE
            binding.warehouseSelectorContainer.visibility = View.GONE
            nativeSearchNavigationHelper.popFragment(this)
        }
        nativeSearchNavigationHelper.loadSearchWebFragment(
            query = url, isSearch = true, source = NavigationSource.FROM_SEARCH
        ) {
            // The completion callback reports analytics only when the helper exists. It may run
            // after this fragment has been popped.
            if (::nativeSearchHelper.isInitialized) {
                nativeSearchHelper.reportLoadAnalyticsEvent()
            }
        }
    }

    /**
     * Looks at the activity's fragment manager, not parentFragmentManager, so a listing nested
     * inside another fragment is not found. It also returns false when the activity is not a
     * MainActivity.
     */
    private fun isPlpFragmentInBackStack(): Boolean {
        val activity = activity as? MainActivity
        activity?.supportFragmentManager?.fragments?.let { fragments ->
            if (fragments.isEmpty()) return false
            return fragments.any { it is PlpFragment && it.isAdded }
        }
        return false
    }

    private fun isViewAttached(): Boolean {
        // view is checked first because binding is never cleared and could point at the views of a
        // destroyed layout.
        return view != null && binding.root.isAttachedToWindow
    }

    /**
     * The header's children are hidden from accessibility only while focus is requested on the
     * selector. The header's importance is then set back to YES.
     */
    fun focusSelector() {
        binding.navHeader.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        binding.warehouseSelectorContainer.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        binding.warehouseSelectorContainer.accessibilityFocus()
        binding.navHeader.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Membership is passed as a lambda, so the helper decides when to check it. requireContext
     * inside the lambda throws if it runs after the fragment detaches.
     */
    private fun updateMemberShip() {
        if (::nativeSearchHelper.isInitialized) {
            nativeSearchHelper.updateMembershipStatus({
                cookieUtil.hasValidMembership(requireContext())
            })
        }
    }

    fun forceCartUpdateState() {
        if (::nativeSearchHelper.isInitialized) {
            nativeSearchHelper.forceCartUpdateState()
        } else Timber.tag(TAG).w(NOT_INIT_MESSAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPlpBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Show and hide transactions do not resume the fragment, so the visible event is raised here
     * instead. Unlike triggerPageLoadEvent, this path ignores the privacy flag and sends no
     * analytics.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Fragment became visible again
            pageEvents.trigger(Page.PlpFragment, Page.Event.Visible)
        }
    }

    override fun onResume() {
        // Membership is refreshed before super.onResume, so the helper has current status before
        // any resume work that depends on it.
        updateMemberShip()
        super.onResume()
        // Hides the main web fragment from accessibility and restores this root, which the
        // category-landing callback may have hidden.
        FragmentAccessibilityHelper.hideMainWebFragment(activity)
        binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nativeSearchNavigationHelper = requireActivity() as NativeSearchNavigationHelper
        searchKey = arguments?.getString(SEARCH_KEY) ?: ""
        // A missing source type becomes "", not null.
        searchSourceType = arguments?.getString(SEARCH_SOURCE_TYPE) ?: ""
        // The navigation source is read with the typed getter on API 33 and above, and with the
        // older getter below it. It falls back to OTHER when missing.
        isNavigationFrom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(NAVIGATION_SOURCE, NavigationSource::class.java) ?: NavigationSource.OTHER
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(NAVIGATION_SOURCE) as? NavigationSource ?: NavigationSource.OTHER
        }
        deepLinkQuery = arguments?.getString(DEEPLINK_QUERY_STRING) ?: ""
        categoryTitle = arguments?.getString(CATEGORY_TITLE_KEY) ?: ""
        categoryHierarchy = arguments?.getString(CATEGORY_HIERARCHY) ?: ""
        // Only the shared state holder is set here; fetchSearchResults reads the same argument
        // again on its own.
        isCrossLinkFlow.value = arguments?.getBoolean(IS_CROSSLINK_SEARCH) ?: false
        // The helper must exist before the fetch below, because fetchSearchResults returns early
        // without it.
        setupNativeSearchHelper()
        // A missing key defaults to true, but with no Bundle at all the null == true test gives
        // false and selects L2_NAV_HEADER.
        val showDefaultHeader = arguments?.getBoolean(SHOW_DEFAULT_HEADER, true) == true
        val headerState = if (showDefaultHeader) {
            ExplorerHeaderState.SEARCH_HEADER_WITH_BACK
        } else {
            ExplorerHeaderState.L2_NAV_HEADER
        }
        if (headerState == ExplorerHeaderState.SEARCH_HEADER_WITH_BACK) {
            setupHeader(searchKey, headerState)
        } else {
            // The L2 header starts with no title; the helper supplies one later through the header
            // callback, which falls back to categoryTitle.
            setupHeader("", headerState)
        }
        setupWareHouseSelector()
        setupFsaBottomSheet()
        fetchSearchResults(headerState)
        setWarehouseOffersViewsVisibility()
        // Runs last, so the page event and analytics fire only after the helper and the search
        // request are in place.
        triggerPageLoadEvent()
    }

    private fun setWarehouseOffersViewsVisibility() {
        // While the listing is shown, a WarehouseOffersFragment parent hides its own views;
        // onBackClick shows them again.
        if (parentFragment is WarehouseOffersFragment) {
            (parentFragment as? WarehouseOffersFragment)?.setWarehouseOffersViewsVisibility(false)
        }
    }

    private fun setupFsaBottomSheet() {
        // faqList is read once here, and that same value is passed with every later toggle.
        val faqList = fsaViewModel.faqList.value
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and added again with the next view.
        fsaViewModel.toggleClick.observe(viewLifecycleOwner) { toggleClick ->
            // Update system accessibility mode based on toggleClick state
            if (toggleClick) {
                (requireActivity() as AccessibilityUpdatable).setAccessibilityMode(
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                )

            } else {
                (requireActivity() as AccessibilityUpdatable).setAccessibilityMode(
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                )
            }
            // Each toggle gets its own Main-dispatcher scope, a child of the view lifecycle scope so
            // it ends with the view. It is also handed to fsaBottomSheetBlock, which cancels it when
            // the sheet closes.
            val coroutineScope = CoroutineScope(Dispatchers.Main + Job(viewLifecycleOwner.lifecycleScope.coroutineContext.job))
            coroutineScope.launch {
                // fragment is passed by name while the context is positional, so those two
                // arguments must stay in this order.
                fsaBottomSheetBlock(
                    faqList = faqList,
                    isToggleClick = toggleClick,
                    scope = coroutineScope,
                    fragment = this@PlpFragment,
                    requireContext(),
                    fsaViewModel = fsaViewModel
                )
            }
        }
    }

    /**
     * Handles back navigation from the PLP.
     */
    fun onBackClick() {
        // Parent types are checked first, then the inbox source, then the generic case, and the
        // first match wins. The WarehouseOffersFragment branch is the only one that does not check
        // isAdded.
        when {
            parentFragment is WarehouseOffersFragment -> {
                (parentFragment as WarehouseOffersFragment).setWarehouseOffersViewsVisibility(true)
                FragmentAccessibilityHelper.addBackAccessibilityForMultipleFragments(
                    parentFragmentManager
                )
                parentFragmentManager.popBackStackImmediate()
            }

            parentFragment is MainWebViewFragment -> {
                if (isAdded) {
                    (parentFragment as MainWebViewFragment).reportHomepageAnalytics()
                    FragmentAccessibilityHelper.addBackAccessibilityForMultipleFragments(
                        parentFragmentManager
                    )
                    FragmentAccessibilityHelper.togglePreviousFragmentAccessibility(
                        false,
                        parentFragmentManager
                    )
                    parentFragmentManager.popBackStackImmediate()
                }
            }

            parentFragment is ProductDetailPageLandingFragment -> {
                if (isAdded) {
                    FragmentAccessibilityHelper.addBackAccessibilityForMultipleFragments(
                        parentFragmentManager
                    )
                    parentFragmentManager.popBackStackImmediate()
                }
            }

            // Delegate inbox navigation back to the shared handler
            navigationSourceResolver.isFromInbox(arguments) -> {
                // The activity is cast directly to WebViewCallback, so an activity that does not
                // implement it throws here.
                inboxNavigationHandler.handle(this, activity as WebViewCallback, lifecycleScope)
            }


            isAdded -> {
                // In the generic case, the screen being returned to is taken as the entry just
                // below this one in parentFragmentManager.fragments. With [Home, Plp], index 0
                // gives Home; with fewer than two entries, getOrNull gives null and no analytics
                // fire.
                val parentFragment = parentFragmentManager.fragments
                    .getOrNull(parentFragmentManager.fragments.size - 2)
                if (parentFragment is SavingsOfferFragment) {
                    parentFragment.reportSavingsPageLoadAnalytics()
                } else if (parentFragment is MainWebViewFragment) {
                    nativeSearchNavigationHelper.reportHomePageLoadAnalytics()
                } else if (parentFragment is ProductDetailPageLandingFragment) {
                    parentFragment.reportPDPLoadAnalytics()
                }
                FragmentAccessibilityHelper.addBackAccessibilityForMultipleFragments(
                    parentFragmentManager
                )
                parentFragmentManager.popBackStackImmediate()
            }
        }
    }

    private fun fetchSearchResults(headerState: ExplorerHeaderState) {
        if (!::nativeSearchHelper.isInitialized) {
            return
        }
        // The native content must be attached to its container before fetchSearchResult, so
        // results have somewhere to render. Search history defaults to true here, as it does for
        // the fetch.
        nativeSearchHelper.setNativeContent(
            binding.nativeSearchContainer,
            this.isWebViewAdHidden,
            arguments?.getBoolean(IS_CROSSLINK_SEARCH) ?: false,
            { nativeSearchNavigationHelper.onWarehouseTabSelected() },
            mutableStateOf(headerState),
            arguments?.getBoolean(ADD_TO_SEARCH_HISTORY) ?: true,
            {
                // The focus target is the bottom navigation ComposeView found by id. If the
                // activity or the view is missing, no focus is requested.
                activity?.findViewById<ComposeView>(R.id.new_bottom_navigation)
                    ?.requestFocus()
            },
            deepLinkQuery,
            isPrivacyEnabled(),
            designToken,
            searchSourceType
        )
        // A missing filter string becomes "".
        val criteoFilterString = arguments?.getString(CRITEO_FILTER_STRING) ?: ""
        val crossLinkNavKey = arguments?.getString(CROSS_LINK_NAV_KEY)

        // isNewSearch is always true here. A sort or filter argument that is absent stays null
        // rather than becoming empty.
        nativeSearchHelper.fetchSearchResult(
            searchTerm = searchKey,
            criteoFilterString = criteoFilterString,
            shouldReportSearch = arguments?.getBoolean(ADD_TO_SEARCH_HISTORY) ?: true,
            queryString = arguments?.getString(CROSS_LINK_FILTER_QUERY),
            sort = arguments?.getString(CROSS_LINK_SORT_QUERY),
            isNewSearch = true,
            categoryName = arguments?.getString(CATEGORY_TITLE_KEY) ?: ""
        )
    }

    /**
     * Whether the privacy flag was passed in the arguments.
     */
    private fun isPrivacyEnabled(): Boolean {
        // Both a missing Bundle and a missing key count as privacy off.
        return arguments?.getBoolean(IS_PRIVACY_ENABLED) ?: false
    }

    /**
     * Opens the warehouse selector bottom sheet.
     */
    private fun openWarehouseBottomsheet() {
        warehouseSelectionViewModel.warehouseSelectorClick()
    }

    companion object {

        /**
         * Used as the tag for Timber warnings and the Log.d call in this class.
         */
        val TAG: String = PlpFragment::class.java.simpleName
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
        /**
         * The stored key text, "CATEGORY_TITLE", differs from the constant's name, so always read
         * and write it through the constant.
         */
        const val CATEGORY_TITLE_KEY = "CATEGORY_TITLE"
        const val DEEPLINK_QUERY_STRING = "DEEP_LINK_QUERY_STRING"
        /**
         * Some key values are camelCase strings rather than upper case, so using a literal that
         * copies the constant's name would miss the entry.
         */
        const val IS_PRIVACY_ENABLED = "isPrivacyEnabled"
        const val IS_FROM_SEARCH = "isFromSearch"
        const val SEARCH_SOURCE_TYPE = "searchSourceType"
        const val IS_FROM_SAVINGS = "IS_FROM_SAVINGS"
        const val CATEGORY_HIERARCHY = "categoryHierarchy"
        const val NAVIGATION_SOURCE = "navigationSource"

        /**
         * isWebViewAdHidden cannot be placed in a Bundle, so it is set directly on the instance.
         * The other arguments, including nulls, go into the Bundle read by onViewCreated and
         * fetchSearchResults.
         */
        fun newInstance(
            isWebViewAdHidden: MutableState<Boolean>?,
            searchKey: String?,
            showDefaultHeader: Boolean,
            addToSearchHistory: Boolean,
            // below arguments are for Cross link flow
            isCrossLinkSearch: Boolean = false,
            crossLinkFilterQuery: String? = null,
            crossLinkSortQuery: String? = null,
            crossLinkNavKey: String? = null,
            criteoFilterString: String? = null,
            isCrossLinkNav: Boolean = false,
            categoryTitle: String? = null,
            deeplinkQueryString: String? = null,
            isPrivacyEnabled: Boolean,
            categoryHierarchy: String? = null,
            navigationSource: NavigationSource,
            isFromSearch: Boolean = false,
            searchSourceType: String? = ""
        ): PlpFragment {
            val plpFragment = PlpFragment()
            val args = Bundle().apply {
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
                putString(DEEPLINK_QUERY_STRING, deeplinkQueryString)
                putBoolean(IS_PRIVACY_ENABLED, isPrivacyEnabled)
                putString(CATEGORY_HIERARCHY, categoryHierarchy)
                // putSerializable pairs with the version-dependent getSerializable in
                // onViewCreated.
                putSerializable(NAVIGATION_SOURCE, navigationSource)
                putBoolean(IS_FROM_SEARCH, isFromSearch)
                putString(SEARCH_SOURCE_TYPE, searchSourceType)
            }
            plpFragment.arguments = args
            // A null state from the caller is replaced with a new false state that is not shared
            // with anyone.
            plpFragment.isWebViewAdHidden = isWebViewAdHidden ?: mutableStateOf(false)
            return plpFragment
        }
    }

    /**
     * The bottom sheet is opened first, then the flag tells the selector to go straight to
     * changing the warehouse.
     */
    override fun openWarehouseChangeScreen() {
        openWarehouseBottomsheet()
        warehouseSelectionViewModel.forceClickChangeWarehouse.value = true
    }

    override fun openZipcodeChangeScreen() {
        openWarehouseBottomsheet()
        // Sets 1 at once and, after 500 ms, 2. The coroutine runs in the fragment's
        // lifecycleScope, so if the fragment is destroyed before the delay ends, the value stays
        // at 1.
        warehouseSelectionViewModel.forceClickChangeDeliveryCode.value = 1
        lifecycleScope.launch {
            delay(500)
            warehouseSelectionViewModel.forceClickChangeDeliveryCode.value = 2
        }
    }
}
