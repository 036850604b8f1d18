package com.eldalix.app.android.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.isVisible
import com.eldalix.app.android.databinding.FragmentMainWebviewBinding
import com.eldalix.app.android.ui.customview.TopSheetBehavior
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel.SelectedTab
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation
import com.eldalix.app.common.inbox.WebViewCallback
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.android.ui.quickactionbar.QuickActionViewModel
import com.eldalix.app.topbar.presentation.components.loadExplorerHeader
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainWebViewFragment : Hilt_MainWebViewFragment(), AccessibilityUpdatable,
    IMainWebViewPillAction, OpenWarehouseAndZipcode {

    internal lateinit var binding: FragmentMainWebviewBinding

    private lateinit var categoryLandingNavigation: CategoryLandingNavigation
    private lateinit var quickActionViewModel: QuickActionViewModel
    private var webViewCallback: WebViewCallback? = null

    @Inject
    lateinit var designToken: DesignToken

    internal var isNativeHomeFlagOn: Boolean = false
    private var isNewBottomNavigationFlagOn: Boolean = false

    private val isInboxVisible: MutableState<Boolean> = mutableStateOf(true)
    private val isSearchbarVisible: MutableState<Boolean> = mutableStateOf(false)
    private val headerState: MutableState<ExplorerHeaderState> =
        mutableStateOf(ExplorerHeaderState.L1_NAV_HEADER)
    private var headerTitle: MutableState<String> = mutableStateOf("")
    private var searchString: MutableState<String> = mutableStateOf("")
    private var lastClickTime: MutableState<Long> = mutableStateOf(0L)

    companion object {
        // Units are pixels per millisecond. The hide threshold is negative because hiding is
        // triggered by an upward swipe.
        private const val SWIPE_SHOW_THRESHOLD = 1.8
        private const val SWIPE_HIDE_THRESHOLD = -0.9

        // Scroll offset in pixels that must be passed before scrolling down hides the header.
        private const val NAV_HEADER_SCROLL_THRESHOLD = 100
    }

    // Without the IA nav header the quick action bar is hidden and its top margin removed
    private fun hideQuickActionBar(params: ViewGroup.MarginLayoutParams) {
        if (!isIANavHeaderFeatureEnabled) {
            binding.quickActionBar.visibility = View.GONE
            params.topMargin = 0
        }
    }

    private fun setWebViewOnFocusListener() {
        commonLayoutBinding.webview.setOnFocusChangeListener { _, hasFocus ->
            if (systemUtil.isLandscapeMode()) {
                // In landscape, focusing the page hides the pill toolbar, quick action bar and
                // toolbar. Losing focus restores nothing here.
                if (hasFocus) {
                    binding.cvPillToolbar.visibility = View.GONE
                    quickActionViewModel.hidden = true
                    binding.toolbarContainer.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setWebViewOnScrollListener() {
        commonLayoutBinding.webview.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (isNewBottomNavigationFlagOn &&
                isIANavHeaderFeatureEnabled &&
                !isNativeHomeFlagOn
            ) {
                when {
                    // Scrolling down
                    scrollY > oldScrollY && scrollY > NAV_HEADER_SCROLL_THRESHOLD -> {
                        isInboxVisible.value = false
                        isInboxHiddenByScroll = true
                    }
                    // Scrolling up
                    scrollY < oldScrollY && scrollY == 0 -> {
                        isInboxVisible.value = true
                        isInboxHiddenByScroll = false
                    }
                }
            }
        }
        commonLayoutBinding.webview.setOnTouchListener { _, event ->
            // Collapse the quick action bar when it is expanded
            if (binding.quickActionBar.isVisible &&
                TopSheetBehavior.from(binding.quickActionBar).state == 3
            ) {
                TopSheetBehavior.from(binding.quickActionBar).state = 4
            }

            if (systemUtil.isLandscapeMode()) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialY = event.y
                        initialTime = System.currentTimeMillis()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Swipes are ignored while the keyboard is up, so typing into the page
                        // does not toggle the toolbars.
                        if (!detectIfKeyboardIsPresent()) {
                            // Velocity is in pixels per millisecond and is negative for an upward
                            // swipe. For example, 90 px up in 50 ms gives -1.8, below -0.9, so the
                            // UI hides; 200 px down in 100 ms gives 2.0, above 1.8, so it shows.
                            // Anything in between changes nothing. If no time has passed, the
                            // float division gives an infinity that crosses the matching
                            // threshold, and zero movement gives NaN, which crosses neither.
                            val velocity = (event.y - initialY) / (System.currentTimeMillis() - initialTime)
                            when {
                                velocity < SWIPE_HIDE_THRESHOLD -> hideUiElements()
                                velocity > SWIPE_SHOW_THRESHOLD -> showUiElements()
                            }
                            // Clearing focus after a swipe means the next tap into the page fires
                            // the focus listener again and re-hides the toolbars.
                            if (commonLayoutBinding.webview.hasFocus()) {
                                commonLayoutBinding.webview.clearFocus()
                            }
                        }
                    }
                }
            }

            // Returning false leaves the event to the WebView, so scrolling and taps still reach
            // the page.
            false
        }
    }

    private var initialY = 0f
    private var initialTime = 0L
    private var isInboxHiddenByScroll = false

    // Debounce
    private val debounceInterval: Long = 600 // milliseconds

    private lateinit var pillBarItemTitle: String
    private var isIANavHeaderFeatureEnabled: Boolean = false
    private var isWarehouseSelectorFeatureEnabled: Boolean = false

    private lateinit var searchActivityResultLauncher: ActivityResultLauncher<Intent>

    private fun setupIANavHeader() {
        // Both flags are needed for the explorer header; otherwise the classic toolbar and pill
        // toolbar are shown, and the nav header and warehouse selector are hidden.
        if (isNewBottomNavigationFlagOn && isIANavHeaderFeatureEnabled) {
            binding.toolbarContainer.visibility = View.GONE
            binding.navHeader.visibility = View.VISIBLE
            // Rebuilding the header keeps the scroll-hidden state, so the toolbar does not pop
            // back while the page is still scrolled down.
            isInboxVisible.value = !isInboxHiddenByScroll
            binding.navHeader.loadExplorerHeader(
                state = headerState,
                title = headerTitle,
                onSearchClick = {
                    navHeaderViewModel.performSearchClick(
                        activity = activity,
                        headerTitle = searchString.value,
                        currentTabTitle = (bottomTabNavigationViewModel.selectedTab.value as SelectedTab?)?.navigationItem?.title
                            .orEmpty(),
                        searchActivityResultLauncher = searchActivityResultLauncher
                    )
                },
                onInboxClick = { webViewCallback?.launchInbox() },
                onPillClick = { pillBarItem ->
                    val currentTime = System.currentTimeMillis()

                    if ((currentTime - lastClickTime.value) >= debounceInterval) {
                        // The timestamp is stored before navigating, and only accepted clicks
                        // update it, so taps during a slow navigation still count against this
                        // window.
                        lastClickTime.value = currentTime
                        this.pillBarItemTitle = pillBarItem.title

                        val redirectionState =
                            crossLinkHelper.shouldRedirectNativeState(pillText = null, targetUrl = pillBarItem.targetUrl)

                        when (redirectionState) {
                            is CrossLinkRedirectState.RedirectStateToPLP -> {
                                // Any key containing "sort", in any letter case, is dropped. If
                                // only sort keys were present, the map is empty and the pill falls
                                // back to plain navigation.
                                val modifiedFiltersMap = redirectionState.map.filter {
                                    !it.key.lowercase().contains("sort")
                                }

                                if (modifiedFiltersMap.isNotEmpty()) {
                                    val keyword = modifiedFiltersMap["keyword"]
                                    val filter = modifiedFiltersMap["filter"]
                                    val sort = modifiedFiltersMap["sort"]
                                    val htmlPath = modifiedFiltersMap["htmlpath"]
                                    val isNavigation =
                                        modifiedFiltersMap.containsKey("IsNavigation") &&
                                            modifiedFiltersMap["IsNavigation"].toBoolean()

                                    // A PLP search needs a non-empty keyword or htmlpath;
                                    // otherwise the pill is handled like a non-cross-link item.
                                    if ((keyword?.isNotEmpty() == true) || (htmlPath?.isNotEmpty() == true)) {
                                        switchSearchPageContent(
                                            keyword = keyword,
                                            enableClearLoadCache = false,
                                            enableSearchIAEvent = true,
                                            filter = filter,
                                            sort = sort,
                                            htmlPath = htmlPath,
                                            isNavigation = isNavigation,
                                            openWarehouseBottomSheet = { openWarehouseBottomsheet() },
                                            openWarehouseDetail = {
                                                    warehouseInfoMap ->
                                                openWarehouseDetail(warehouseInfoMap)
                                            },
                                            isSortAvailable = false
                                        )
                                    } else {
                                        navigateNonCrossLinkItem(pillBarItem)
                                    }
                                } else {
                                    navigateNonCrossLinkItem(pillBarItem)
                                }
                            }

                            is CrossLinkRedirectState.RedirectStateToGrsPLP ->
                                loadPlpFragment(
                                    keyword = redirectionState.filtersMap["keyword"],
                                    isNavigation = false,
                                    enableClearLoadCache = false,
                                    enableSearchIAEvent = false,
                                    searchClickSource = null,
                                    translate = false,
                                    isSortAvailable = false,
                                    htmlPath = redirectionState.pageId,
                                    filtersMap = redirectionState.filtersMap
                                )

                            is CrossLinkRedirectState.RedirectStateToCoupon,
                            is CrossLinkRedirectState.RedirectStateToCLP,
                            is CrossLinkRedirectState.RedirectStateToWeb,
                            ->
                                navigateNonCrossLinkItem(pillBarItem)

                            is CrossLinkRedirectState.RedirectStateToPDP ->
                                categoryLandingNavigation.loadNativePdpFragment(
                                    redirectionState.productId,
                                    false,
                                    null,
                                    null,
                                    null
                                )

                            is CrossLinkRedirectState.RedirectStateToWarehouseSavings,
                            is CrossLinkRedirectState.RedirectStateToGenericFeature,
                            ->
                                Unit
                        }

                        // Every accepted click is reported, including redirect states that do
                        // nothing here.
                        navHeaderPillBarViewModel.reportPillBarItemClick(pillBarItem.title)
                    }
                },
                showToolbar = isInboxVisible,
                showSearchToolbar = isSearchbarVisible,
                showInbox = syncContentViewModel.syncedShowUnreadInboxIcon,
                pillBarData = navHeaderPillBarViewModel.sliderData,
                updateInboxCoordinates = { updateInboxCoordinates(binding.navHeader) },
                searchHeaderTitle = searchString,
                currentTabTitle = (bottomTabNavigationViewModel.selectedTab.value as SelectedTab?)?.navigationItem
                    ?.title
                    .orEmpty(),
                searchActivityResultLauncher = searchActivityResultLauncher,
                isMagnifyingIconFlagOn = mainViewModel.isMagnifyingIconFlagOn(),
                designToken = designToken,
                warehouseSelectorComposable = binding.warehouseSelectorComposable,
                onWarehouseSelectorClick = { openWarehouseBottomsheet() },
                onLinkClick = { url -> commonLayoutBinding.webview.loadUrl(url) },
                onSearchKeyClick = { searchKey -> searchString.value = searchKey },
                inboxContent = { _ -> },
                onBackClick = {
                    handleBackPress()
                    if (headerState.value == ExplorerHeaderState.L2_NAV_HEADER) {
                        navHeaderViewModel
                            .reportNavHeaderL2BackEvent(
                                (bottomTabNavigationViewModel.selectedTab.value as SelectedTab?)
                                    ?.navigationItem
                                    ?.title
                                    .orEmpty(),
                                headerTitle.value
                            )
                    }
                }
            )

            if (isWarehouseSelectorFeatureEnabled) {
                binding.warehouseSelectorComposable.visibility = View.VISIBLE
                binding.warehouseSelectorComposable.setContent {
                    WarehouseSelectorComponent(
                        designToken = designToken,
                        displayText = "Select Warehouse",
                        onClick = { clickEvent ->
                            // Report the warehouse selector click event
                            navHeaderViewModel.reportWarehouseSelectorTap()

                            webViewCallback?.performDoOnClickEvent(clickEvent) {}
                        }
                    )
                }
            } else {
                binding.warehouseSelectorComposable.visibility = View.GONE
            }
        } else {
            binding.toolbarContainer.visibility = View.VISIBLE
            binding.navHeader.visibility = View.GONE
            binding.warehouseSelectorComposable.visibility = View.GONE
            binding.cvPillToolbar.visibility = View.VISIBLE
        }
        // Focus is only requested once the header is attached to a window.
        if (binding.navHeader.isAttachedToWindow) binding.navHeader.requestFocus()
    }
}
