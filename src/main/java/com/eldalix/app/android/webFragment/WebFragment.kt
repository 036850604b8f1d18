/*
 * Shows one web page in the WebView inherited from the base web-view fragment, with a Compose
 * navigation header and a warehouse/delivery-code selector above it. newInstance packs the URL,
 * header title and navigation source into the arguments. onViewCreated reads them back, rewrites
 * the URL through the header/footer view model and loads it. It then installs a WebViewClient that
 * clears the WebView history the first time a page matching that URL (ignoring query and fragment)
 * finishes. handleBackPress walks back inside the WebView first, by up to two entries on sign-in
 * screens, then reports analytics for the fragment that will be revealed and hands off to the base
 * back handling after 500 ms.
 */
package com.eldalix.app.android.webFragment

import com.eldalix.app.android.ui.main.BaseWebViewFragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.core.view.doOnAttach
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.eldalix.app.android.categorylanding.CategoryLandingFragment
import com.eldalix.app.android.databinding.FragmentWebBinding
import com.eldalix.app.android.nativesearch.PlpFragment
import com.eldalix.app.android.productdetaillanding.ProductDetailPageLandingFragment
import com.eldalix.app.android.ui.common.HideHeaderFooterViewModel
import com.eldalix.app.android.ui.main.MainWebViewFragment
import com.eldalix.app.android.ui.main.mainactivityhelpers.FragmentAccessibilityHelper
import com.eldalix.app.android.util.webview.hideHeaderIfAvailable
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel
import com.eldalix.app.bottomtabnavigation.presentation.ui.SetOnLastTabSelectedPageEventListener
import com.eldalix.app.common.analytics.NativeSearchAnalyticsAction
import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.common.inbox.NavigationSourceResolver
import com.eldalix.app.common.inbox.WebViewCallback
import com.eldalix.app.common.util.AccessibilityFocusHelper
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.statemanagement.pageevents.Page
import com.eldalix.app.statemanagement.pageevents.PageEvents
import com.eldalix.app.topbar.presentation.NavHeaderViewModel
import com.eldalix.app.topbar.presentation.components.ExplorerNavHeader
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.util.a11y.OnLastTabSelectFocus
import com.eldalix.app.ui.util.a11y.PageEventListenerTriggerSafeFocus
import com.eldalix.app.ui.whselector.presentation.WarehouseAndDeliveryCodeSelectorComponent
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseWebViewFragment::class)
class WebFragment : Hilt_WebFragment(), OpenWarehouseAndZipcode {
    /**
     * Fragment-scoped; handed to the header as its model.
     */
    private val navHeaderViewModel: NavHeaderViewModel by viewModels()
    /**
     * Activity-scoped, so the force-click flags set in openWarehouseChangeScreen and
     * openZipcodeChangeScreen land in the instance shared by the whole activity.
     */
    private val warehouseSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel by activityViewModels()
    /**
     * Fragment-scoped; rewrites the URL in onViewCreated and is passed to the header-hiding
     * helper.
     */
    protected val hideHeaderFooterViewModel: HideHeaderFooterViewModel by viewModels()
    /**
     * Activity-scoped so the last-tab focus listener built in the header reads the activity's
     * shared tab state.
     */
    private val bottomTabNavigationViewModel: BottomTabNavigationViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated by casting the host activity, so that activity must implement
     * NativeSearchNavigationHelper or the cast throws ClassCastException.
     */
    private lateinit var nativeSearchNavigationHelper: NativeSearchNavigationHelper

    /** The URL loaded into the WebView, compared on page finish to clear the redirect history. */
    private lateinit var webUrl: String

    /**
     * When true, [android.webkit.WebView.clearHistory] has already been called
     * and no further automatic history clears will happen while this view lives.
     */
    private var historyLocked: Boolean = false

    /**
     * Replaced in onViewCreated from the NAVIGATION_SOURCE argument.
     */
    private var isNavigationFrom: NavigationSource = NavigationSource.OTHER
    /**
     * Compose state read by the header, so writing a new value in the page-title observer
     * recomposes the title text.
     */
    private var headerTitle: MutableState<String> =
        mutableStateOf("")
    /**
     * Title from the arguments; passed to getWebPageTitle, with an empty string when the argument
     * is absent.
     */
    private var childHeaderTitle: String? = null
    private lateinit var binding: FragmentWebBinding
    /**
     * Set only by newInstance and not stored in the arguments, so an instance the system recreates
     * through the no-argument constructor has it null and the back press then skips the search
     * analytics call.
     */
    private var nativeSearchAnalyticsAction: NativeSearchAnalyticsAction? = null
    /**
     * Kept so onDestroyView can remove exactly the listener that onViewCreated added.
     */
    private var globalFocusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    /**
     * URL, HEADER_TITLE and NAVIGATION_SOURCE are the argument keys written by newInstance and
     * read back in onViewCreated.
     */
    companion object {
        const val URL = "url"
        const val HEADER_TITLE = "headerTitle"
        const val NAVIGATION_SOURCE = "navigationSource"

        /** Number of Android-level WebView back-stack entries to clear when the user is on a SIGN_IN screen. */
        private const val SIGN_IN_BACK_COUNT = 2

        /**
         * The URL, title and source go into the arguments bundle so they survive recreation; the
         * analytics action is assigned to the field after construction.
         */
        fun newInstance(
            url: String,
            headerTitle: String,
            navigationSource: NavigationSource,
            nativeSearchAnalyticsAction: NativeSearchAnalyticsAction? = null,
        ): WebFragment {
            val bundle = Bundle().apply {
                putString(URL, url)
                putString(HEADER_TITLE, headerTitle)
                // The source is read back with the typed getSerializable only on API 33 and above.
                putSerializable(NAVIGATION_SOURCE, navigationSource)
            }
            val fragment = WebFragment().apply {
                arguments = bundle
            }
            fragment.nativeSearchAnalyticsAction = nativeSearchAnalyticsAction
            return fragment
        }
    }

    /**
     * Used only when the back press finds that the arguments mark this screen as opened from the
     * inbox.
     */
    @Inject
    lateinit var inboxNavigationHandler: InboxNavigationHandler

    @Inject
    lateinit var searchInterface: SearchInterface

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var pageEvents: PageEvents

    /**
     * Decides from the arguments bundle whether the back press takes the inbox path or the
     * search-analytics path.
     */
    @Inject
    lateinit var navigationSourceResolver: NavigationSourceResolver

    /**
     * The binding is kept in the lateinit field because setupHeader, setupWareHouseSelector and
     * the focus listener all reach its views.
     */
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        binding = FragmentWebBinding.inflate(inflater, container, false)
        return binding
    }

    /**
     * Opens the selector only by reporting a click to the shared view model.
     */
    private fun openWarehouseBottomsheet() {
        warehouseSelectionViewModel.warehouseSelectorClick()
    }

    /**
     * Compares two URLs after dropping the query and fragment; a null or blank side gives false.
     * Example: "/p?id=1#top" and "/p" both normalize to "/p" and match, while "/p/" and "/p"
     * differ because the path is compared as-is.
     */
    fun isSamePage(loadedUrl: String?, originalUrl: String?): Boolean {
        if (loadedUrl.isNullOrBlank() || originalUrl.isNullOrBlank()) return false

        fun normalize(url: String): String =
            Uri.parse(url).buildUpon().clearQuery().fragment(null).build().toString()

        return normalize(loadedUrl) == normalize(originalUrl)
    }

    /**
     * Composes the header into navHeader, deferring until the view is attached. Both annotations
     * silence the lint check for the mutableStateOf calls made directly in the composition.
     */
    @Suppress("UnrememberedMutableState")
    @SuppressLint("UnrememberedMutableState")
    private fun setupHeader(headerState: ExplorerHeaderState = ExplorerHeaderState.L2_NAV_HEADER) {
        // If the view isn't attached when this runs, header content is set once it attaches.
        if (!binding.navHeader.isAttachedToWindow) {
            // doOnAttach runs once on attach, and the repeated call then passes the attached check
            // below and sets the content.
            binding.navHeader.doOnAttach { setupHeader(headerState) }
        }
        // This is a second check rather than an else branch, so a view that is already attached is
        // composed on the first call.
        if (binding.navHeader.isAttachedToWindow) {
            binding.navHeader.setContent {
                CostcoTheme(designToken = designToken) {
                    // remember keeps one FocusRequester across recompositions of the header.
                    val focusRequester = remember { FocusRequester() }
                    val modifier = AccessibilityFocusHelper.getFocusModifier(
                        fragment = this@WebFragment, focusRequester = focusRequester
                    )

                    // The back button routes through handleBackPress, and the search-result
                    // launcher is the one registered at construction. Inbox icons, pills and voice
                    // search are off or no-ops. setFocusRequester invokes the last-tab listener
                    // once right away and registers it and a safe-focus trigger as Page.Web
                    // PageLoad listeners, so the PageLoad triggers in onViewCreated and
                    // onHiddenChanged run them.
                    ExplorerNavHeader(
                        modifier = modifier,
                        state = mutableStateOf(headerState),
                        headerTitle = headerTitle,
                        onBackClick = remember { { handleBackPress() } },
                        onVoiceSearchClick = remember { {} },
                        onInboxClick = remember { {} },
                        isInboxVisible = mutableStateOf(false),
                        isSearchbarVisible = mutableStateOf(true),
                        showUnreadInboxIcon = mutableStateOf(false),
                        onPillItemClick = remember { { } },
                        pillBarItems = emptyList(),
                        appTutorialForPillBar = remember { { } },
                        searchString = mutableStateOf(""),
                        model = navHeaderViewModel,
                        searchActivityResultLauncher = searchActivityResultLauncher,
                        enableBack = true,
                        switchToWarehouseTab = remember {
                            {
                                // The tab switch and the PDP and PLP navigations all go through
                                // the activity's NativeSearchNavigationHelper.
                                nativeSearchNavigationHelper.onWarehouseTabSelected()
                            }
                        },
                        onNavigateToProductDetailsPage = remember { { itemNumber ->
                            nativeSearchNavigationHelper.loadNativePdpFragment(
                                itemNumber, true, null, null, null
                            )
                        } },
                        onNavigateToPLP = remember { { loadTerm ->
                            nativeSearchNavigationHelper.loadProductListingFragment(
                                loadTerm, true, false, false, null, null, null, null, null, null
                            )
                        } },
                        setFocusRequester = { safeFocus ->
                            val onTabSelected =
                                OnLastTabSelectFocus(safeFocus = safeFocus)
                            val lastTabListener =
                                SetOnLastTabSelectedPageEventListener(
                                    bottomTabNavigationViewModel = bottomTabNavigationViewModel,
                                    resetTabSelect = onTabSelected
                                )
                            lastTabListener.invoke()
                            pageEvents.setUniqueListener(
                                Page.Web,
                                Page.Event.PageLoad,
                                lastTabListener,
                            )
                            val a11yFocusTriggerListener =
                                PageEventListenerTriggerSafeFocus(safeFocus)
                            pageEvents.setUniqueListener(
                                Page.Web,
                                Page.Event.PageLoad,
                                a11yFocusTriggerListener
                            )
                        }
                    )
                }
            }
            binding.navHeader.requestLayout()
        }
    }

    /**
     * Uses the same attach-deferral pattern as setupHeader for the selector container.
     */
    private fun setupWareHouseSelector() {
        // If the view isn't attached when this runs, the selector content is set once it attaches.
        if (!binding.warehouseSelectorContainer.isAttachedToWindow) {
            binding.warehouseSelectorContainer.doOnAttach { setupWareHouseSelector() }
        }
        if (binding.warehouseSelectorContainer.isAttachedToWindow) {
            binding.warehouseSelectorContainer.setContent {
                CostcoTheme(designToken = designToken) {
                    val focusRequester = remember { FocusRequester() }
                    val modifier = AccessibilityFocusHelper.getFocusModifier(
                        fragment = this@WebFragment, focusRequester = focusRequester
                    )
                    // A click opens the warehouse change flow, and tab selection moves input focus
                    // into the WebView.
                    WarehouseAndDeliveryCodeSelectorComponent(
                        modifier = modifier,
                        onClick = remember { { openWarehouseChangeScreen() } },
                        onTabSelect = remember { { commonLayoutBinding.webview.requestFocus() } },
                    )
                }
            }
        }
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is
     * constructed, before it reaches STARTED, as registerForActivityResult requires. The result is
     * forwarded with the host activity.
     */
    private val searchActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        searchInterface.onSearchActivityResult(
            requireActivity(), result.resultCode, result.data
        )
    }

    /**
     * The four-argument call resolves to the imported top-level function, not to this
     * two-parameter override, so it does not recurse.
     */
    override fun hideHeaderIfAvailable(view: WebView, url: String) {
        hideHeaderIfAvailable(this, hideHeaderFooterViewModel, view, url)
    }

    override fun hasChildFragmentContainer(): Boolean {
        return false
    }

    /**
     * The header and selector are composed before the arguments are read; their callbacks use the
     * fields set afterwards only when they are invoked.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupHeader()
        setupWareHouseSelector()

        webUrl = arguments?.getString(URL) ?: ""
        nativeSearchNavigationHelper = requireActivity() as NativeSearchNavigationHelper
        webUrl = arguments?.getString(URL) ?: ""
        // The rewritten URL is what gets loaded and what onPageFinished compares against.
        webUrl = hideHeaderFooterViewModel.modifyURLForHeaderFooter(webUrl)
        // Below API 33 the source is always OTHER, whatever the arguments hold.
        isNavigationFrom =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    NAVIGATION_SOURCE, NavigationSource::class.java
                ) ?: NavigationSource.OTHER
            } else {
                NavigationSource.OTHER
            }

        childHeaderTitle = arguments?.getString(HEADER_TITLE)
        // Reset for each new view, so each created view gets at most one automatic history clear.
        historyLocked = false

        // Runs on the view lifecycle scope, which dispatches immediately on the main thread, so
        // the client below is assigned before any page-finished callback from this loadUrl can
        // arrive.
        viewLifecycleOwner.lifecycleScope.launch {
            commonLayoutBinding.webview.loadUrl(webUrl)

            // The title observer is registered only if the WebView is shown at this moment.
            if (commonLayoutBinding.webview.isShown) {
                mainViewModel.onReceivePageTitle.observe(viewLifecycleOwner) { isLoaded ->
                    if (isLoaded) {
                        headerTitle.value = getWebPageTitle(
                            childHeaderTitle ?: ""
                        )
                    }
                }
            }

            // Clear the history once the original page has finished loading
            commonLayoutBinding.webview.webViewClient = object : WebViewClient() {
                // Example: webUrl "/p" redirects through "/login" and then finishes on "/p?x=1";
                // the match clears the history, so back no longer steps into the redirect chain.
                override fun onPageFinished(view: WebView, url: String) {
                    // Only process if we haven't locked the history yet
                    if (!historyLocked) {
                        if (isSamePage(url, webUrl)) {
                            // Clear the redirect chain
                            view.clearHistory()
                            // This is set only on a match and not reset while this view lives, so
                            // pages the user opens later keep their back history.
                            historyLocked = true
                        }
                    }
                }
            }

            // When focus leaves the web view app bar, it is moved to the activity's bottom
            // navigation; nothing happens if the fragment is detached from its activity.
            globalFocusChangeListener =
                ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
                    if (oldFocus?.id == com.eldalix.app.android.R.id.web_view_appbar) {
                        activity?.findViewById<View>(com.eldalix.app.android.R.id.new_bottom_navigation)
                            ?.requestFocus()
                    }
                }
            // The field was assigned just above, so the cast to the non-null listener type holds.
            binding.root.viewTreeObserver.addOnGlobalFocusChangeListener(
                globalFocusChangeListener as ViewTreeObserver.OnGlobalFocusChangeListener
            )
        }

        // Runs the PageLoad listeners registered by the header's setFocusRequester.
        pageEvents.trigger(
            Page.Web,
            Page.Event.PageLoad,
        )
    }

    /**
     * Stops loading, clears the history and cache, and destroys the WebView, so the WebView can't
     * be used again after this view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeBackPressedCallback()
        commonLayoutBinding.webview.apply {
            stopLoading()
            clearHistory()
            clearCache(true)
            removeAllViews()
            destroy()
        }
        // Removes the title observer added in onViewCreated.
        mainViewModel.onReceivePageTitle.removeObservers(viewLifecycleOwner)
        // Removes the stored listener, then nulls it so a later call doesn't remove it twice.
        globalFocusChangeListener?.let {
            binding.root.viewTreeObserver.removeOnGlobalFocusChangeListener(it)
        }
        globalFocusChangeListener = null
    }

    /**
     * When the fragment is shown again after a hide/show transaction, PageLoad fires again so the
     * focus listeners rerun.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            pageEvents.trigger(
                Page.Web,
                Page.Event.PageLoad,
            )
        }
    }


    /**
     * Order: WebView history first, then source-specific handling, then analytics for the revealed
     * fragment, then the delayed base back handling.
     */
    override fun handleBackPress() {
        val webView = commonLayoutBinding.webview

        // Regular back navigation inside the WebView; on a SIGN_IN screen step back up to
        // SIGN_IN_BACK_COUNT entries instead.
        if (webView.canGoBack() && !isSignInScreen() && !isSignInScreenOnPreviousUrl()) {
            webView.goBack()
            // Also strip the screen we just navigated away from pageHistory.
            removeLastPageHistory()
            return
        } else if (isSignInScreen()) {
            var steps = 0
            while (webView.canGoBack() && steps < SIGN_IN_BACK_COUNT) {
                webView.goBack()
                removeLastPageHistory()
                steps++
            }
            // If the WebView could not go back at all, the code falls through and leaves the
            // fragment.
            if (steps > 0) return
        }
        // Inbox navigation takes precedence over search; other sources skip both branches.
        if (navigationSourceResolver.isFromInbox(arguments)) {
            inboxNavigationHandler.handle(
                fragment = this,
                webViewCallback = activity as WebViewCallback,
                coroutineScope = lifecycleScope,
            )
        } else if (navigationSourceResolver.isFromSearch(arguments)) {
            nativeSearchAnalyticsAction?.reportBackToSearchPageLoadAnalytics()
        }

        // Identify the fragment that will become visible after this one is popped.
        val fm = parentFragmentManager
        // Searches from the end of the manager's list for another added fragment that still has a
        // view.
        val fragmentBehindSelf = fm.fragments
            .asReversed()
            .firstOrNull { it !== this && it.isAdded && it.view != null }
        // Fragments of any other type get no page-load report.
        when (fragmentBehindSelf) {
            is MainWebViewFragment ->
                fragmentBehindSelf.reportHomepageAnalytics()

            is CategoryLandingFragment ->
                fragmentBehindSelf.reportPageLoadAnalytics(false)

            is PlpFragment ->
                fragmentBehindSelf.triggerPageLoadEvent(
                    reportAnalytics = true
                )

            is ProductDetailPageLandingFragment ->
                fragmentBehindSelf.productDetailPageLandingHelper.reportOnPageLoadEvent()
        }
        // After a short delay, restore back accessibility and complete the back press.
        lifecycleScope.launch {
            // Uses the fragment's lifecycleScope, so the hand-off is cancelled if the fragment is
            // destroyed within the 500 ms.
            delay(500L)
            FragmentAccessibilityHelper.addBackAccessibilityForMultipleFragments(parentFragmentManager)
            // Calls the base handleBackPressed, a different method from this handleBackPress
            // override, so it does not loop back here.
            super.handleBackPressed()
        }
    }

    override fun openWarehouseChangeScreen() {
        openWarehouseBottomsheet()

        // Sets the flag to true after reporting the click; nothing here resets it.
        warehouseSelectionViewModel.forceClickChangeWarehouse.value = true
    }

    /**
     * Sets the delivery-code flag to 1 now and to 2 after 500 ms; if the fragment is destroyed
     * first, the second assignment never runs.
     */
    override fun openZipcodeChangeScreen() {
        openWarehouseBottomsheet()
        warehouseSelectionViewModel.forceClickChangeDeliveryCode.value = 1

        lifecycleScope.launch {
            delay(500L)
            warehouseSelectionViewModel.forceClickChangeDeliveryCode.value = 2
        }
    }

}
