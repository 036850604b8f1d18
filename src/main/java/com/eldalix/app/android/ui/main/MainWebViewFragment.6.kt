package com.eldalix.app.android.ui.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentMainWebviewBinding
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener
import com.eldalix.app.android.ui.quickactionbar.QuickActionViewModel
import com.eldalix.app.android.util.StringExt
import com.eldalix.app.android.util.accessibilityFocus
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.util.ui.ViewExtUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainWebViewFragment : Hilt_MainWebViewFragment(), AccessibilityUpdatable,
    IMainWebViewPillAction, OpenWarehouseAndZipcode {

    init {
        lifecycleScope.enterLifecycle {
            onEnter {
                // setSavedUrlListener runs from the lifecycle-entry hook registered at
                // construction, not from a view callback.
                setSavedUrlListener()
            }
        }
    }

    lateinit var binding: FragmentMainWebviewBinding
    private var bottomTabNavigationListener: BottomNavigationTabChangeListener? = null
    private var isIANavHeaderFeatureEnabled: Boolean = false
    private var isNewBottomNavigationFlagOn: Boolean = false
    var isNativeHomeFlagOn: Boolean = false
    private lateinit var quickActionViewModel: QuickActionViewModel
    private val headerState: MutableState<ExplorerHeaderState> =
        mutableStateOf(ExplorerHeaderState.SHOPPING_CONTEXT_HEADER_WITH_HOME)
    private var searchString: MutableState<String> = mutableStateOf("")


    private var newBottomNav: ComposeView? = null

    /**
     * Whether the web page was started from native search
     */
    private var isWebPageStartedFromNativeSearch: Boolean = false

    override fun handleBackPress() {
        /**
         * On the Sign In screen, go back past both Sign In pages
         */
        if (isSignInScreen()) {
            // When there is no history, this branch falls through to the remaining checks instead
            // of returning.
            if (canGoBack()) {
                /**
                 * There are a maximum of 2 Sign in screen
                 * Due to this, go back 2 times
                 */
                goBack()
                goBack()
                return
            }
        }

        if (topBarViewModel.isTopBaPinPadVisible())
            topBarViewModel.onClosedPinPad()
        else if (topBarViewModel.isBottomSheetVisible())
            topBarViewModel.onClosedBottomSheet()
        else if (shouldBackPressBypassSearch()) {
            // Position 0 is the first bottom navigation tab.
            if (isNewBottomNavigationFlagOn) {
                changeNewBottomNavTab(0)
            }

            showNativeSearchView()
            setIsWebPageStartedFromNativeSearch(false)
        } else if (isWebPageStartedFromNativeSearch) {
            performBackPress()
            return
        } else if (isNativeHomeFlagOn && isFlagshipStore()) {
            // Back navigation on a flagship warehouse is handled separately
            handleBackFlagshipStore()
            return
        } else if (isOnOrdersOverviewPage()) {
            handleBackOnTabOrderPage()
            return
        }

        // The pin pad, bottom sheet and native search branches above do not return, so after
        // closing one of them execution still reaches this deeplink check and either finishes the
        // activity or performs a back press.
        if (getDeeplinkHandlingViewModel().deeplinkData != null) {
            /**
             * If deeplink case, we need to finish CostcoActivity when back pressed
             */
            activity?.finish()
        } else {
            performBackPress()
        }
    }

    private fun performBackPress() {
        // Pages opened from native search go back one step, or two when on a Sign In page. The
        // flag stays set for 500 ms, so a second back press inside that window takes this same
        // path.
        if (isWebPageStartedFromNativeSearch) {
            if (isSignInScreen()) {
                goBack()
            }
            goBack()
            // Reset the flag after a short delay
            CoroutineScope(Dispatchers.Main).launch {
                delay(500L)
                isWebPageStartedFromNativeSearch = false
            }
            return
        }

        if (canGoBack()) {
            // A null current URL throws here. Replacing "/?" with "?" lets a URL such as
            // "…/?lang=en" match a home URL written as "…?lang=en". When the page is the home URL,
            // nothing happens and the back press is consumed.
            if (getCurrentUrl()!!.replace("/?", "?") != getWebViewUtil().getHomeUrl(requireContext())) {
                /**
                 * Check go back condition as below
                 * 1. Check if there is currently navigating in Sign in flow or not.
                 * 1.1 If yes, go back 2 steps
                 * 1.2 If no, go back 1 step as usual
                 */
                if (isSignInScreen()) {
                    goBack()
                    goBack()
                } else
                    goBack()
            }
        } else if (bottomTabNavigationListener?.checkIfTabHasNativeChild("ExploreChild") == true) {
            super.handleBackPress()
        } else {
            activity?.finish()
        }
    }

    private fun onLoadWebPageFromSearch(
        url: String,
        keepWarehouseSelector: Boolean,
        keepNativeSearch: Boolean = false
    ) {
        // The progress bar and hiding the search container apply only to URLs shown in the main
        // web view.
        if (getNativeHomeUrlHelper().isMainWebViewVisible(url)) {
            if (!keepNativeSearch) {
                binding.nativeSearchContainer.visibility = View.GONE
            }
            getWebViewFragmentHelper().progressBar(true)
        }
        if (!keepWarehouseSelector) {
            binding.warehouseSelectorComposable.visibility = View.GONE
        }
        // The typed null chooses the overload that takes a header map.
        navigateToUrl(url, null as Map<String, String>?, true)

    }

    private fun redirectToUrl(url: String?, bodyHashMap: Map<String, String>? = null): Boolean {
        // A null or empty URL skips the saved URL update but is still passed to navigateToUrl.
        if (!StringExt.isNullOrEmpty(url)) {
            /**
             * Check whether the URL being navigated is shopping context or not
             */
            val isUrlMatchedShoppingContext =
                getDeeplinkHandlingViewModel().isUrlMatchedShoppingContext(
                    url!!
                )

            /**
             * The saved URL is not updated for a shopping context URL
             */
            if (isUrlMatchedShoppingContext.not()) {
                val updatedUrl = getUriUtil().updateQueryParameters(
                    url,
                    getNatAppRepository()
                        .removeNatAppSearchParamIfNeeded(url, bodyHashMap)
                )
                setSavedUrl(updatedUrl)
            }

        }

        return navigateToUrl(url, bodyHashMap)
    }

    private fun setBackPressedCallback() {
        // Removing first keeps the callback from being registered twice. It is registered again
        // only while the fragment is visible.
        removeBackPressedCallback()
        if (isVisible)
            registerBackPressedCallback()
    }

    private fun showAppTutorialOnResume() {
        getViewsForAppTutorial()
    }

    private fun changeNewBottomNavTab(tabPosition: Int) {
        newBottomNav?.requestFocus()
        bottomTabNavigationListener?.onTabChange(
            BottomTabNavigationViewModel.TabData(
                tabPosition
            )
        )
    }

    override fun setupBottomNavigationListeners() {
        // When the toggle is absent, the listener and newBottomNav stay null, and every later call
        // made through them does nothing.
        if (getBM1209ToggleList().contains(ToggleList.NEW_BOTTOM_NAVIGATION)) {
            isNewBottomNavigationFlagOn = true
            bottomTabNavigationListener =
                BottomNavigationTabChangeListener(
                    getBottomTabNavigationViewModel()
                )
            bottomTabNavigationListener?.let {
                getSyncContentViewModel().setNewBottomNavigationFlagOn()
            }
            // This finds the view only after the fragment's view exists. Otherwise newBottomNav
            // stays null.
            newBottomNav = view?.findViewById(R.id.new_bottom_nav)
            newBottomNav?.let {
                it.setContent {
                    // The navigation reads isIANavHeaderFeatureEnabled as it is at this call.
                    NewBottomNavigation(
                        navBarTabList,
                        isIANavHeaderFeatureEnabled,
                        bottomTabNavigationListener,
                        activity
                    )
                }
            }
        }
    }

    private fun checkWhetherPillBarShouldBeShowOrNot(warehouseHomePageContentDTO: WarehouseHomePageContentDTO) {
        val data = warehouseHomePageContentDTO.data

        // This check guards the get(0) below. A first category with a null categoryItem still
        // throws on the !!.
        if (data.category.isNullOrEmpty()) {
            binding.pillTabBar.visibility = View.GONE
        } else {
            val enflameCategoryItemList =
                warehouseHomePageContentDTO.data.category?.get(0)?.categoryItem

            binding.pillTabBar.setupPillBar(
                enflameCategoryItemList!!,
                this,
                resources,
                requireActivity()
            )
            binding.pillTabBar.visibility = View.VISIBLE
        }
    }

    override fun hideOrVisibleNativeSearch(isVisible: Boolean) {
        // getCategoryFlag() is compared with false, so a null flag leaves the search list
        // unchanged, just like true does.
        if (isNativeHomeFlagOn && getPickUpViewModel().getCategoryFlag() == false) {
            if (isVisible) binding.nativeSearchRecyclerView.visibility = View.VISIBLE
            else binding.nativeSearchRecyclerView.visibility = View.GONE
        }
    }

    override fun showNativeSearchView() {
        if (isNativeHomeFlagOn && getPickUpViewModel().getCategoryFlag() == false) {
            binding.nativeSearchRecyclerView.visibility = View.VISIBLE
            getEnflameViewModel().checkFocusOnNativeSearch(
                newBottomNav?.isVisible ?: false
            )
        }
        //we need to notify the top bar that native search is now shown
        topBarViewModel.nativeSearchShown()
    }

    override fun hideNativeSearchView() {
        if (isNativeHomeFlagOn && getPickUpViewModel().getCategoryFlag() == false) {
            getEnflameViewModel().setShowNativeSearchRecyclerViewFlag(false)
            binding.nativeSearchRecyclerView.visibility = View.GONE
        }

        // The search container stays visible while suggestions are active.
        if (!isSuggestionActivated) {
            binding.nativeSearchContainer.visibility = View.GONE
        }

        //we need to notify the top bar that native search is now hidden
        topBarViewModel.nativeSearchHidden()
    }

    override fun setSearchBar() {
        val searchBarHint =
            resources.getString(R.string.search_hint, getStoreIdentifierFromSharedPreferences())
        val data = WarehouseSearchData(
            searchBarText = searchBarHint,
            isNavigationCloseIcon = false
        )
        binding.warehouseSearchContainer.setContent {
            BloombergWarehouseSearchBarScreen(data)
        }
    }

    override fun setWarehousePinPadBottomSheetDialog(
        bottomSheetDialogFragment: BottomSheetDialogFragment,
        tagBottomSheetDialog: String,
        callback: (Intent?, Int) -> Unit
    ) {
        getSearchInterface().searchRepository.updateListener(callback)
        // The callback is set before the dialog is added, so any result reaches it.
        // commitAllowingStateLoss still commits after state is saved, but the dialog may not be
        // restored afterwards.
        childFragmentManager.beginTransaction()
            .add(bottomSheetDialogFragment, tagBottomSheetDialog).commitAllowingStateLoss()
        topBarViewModel.onBottomSheetDialogFragmentEvent(bottomSheetDialogFragment)
    }

    override fun isWarehouseFlagOn(): Boolean {
        // Reports the native home flag.
        return isNativeHomeFlagOn
    }

    // Refresh the native options menu.
    override fun requestMenuRefresh() {
        requireActivity().invalidateOptionsMenu()
        requireActivity().invalidateOptionsMenu()
        super.requestMenuRefresh()
    }

    override fun setPickUpTabContent(flag: Boolean?) {
        if (flag == true) {
            switchHomePageContent(
                true, getPickUpViewModel().getPickUpTabPageUrl(),
                forceHideMainContent = true
            )
            hideTopBar()
        }
    }

    override fun setCategoryPageContent(navHeader: String, offsetY: Int) {
        // The web home content is loaded first, and only then are the category flag set and the
        // pick-up flag cleared.
        switchHomePageContent(false, getWebViewUtil().getHomeUrl(requireContext()))
        setHeaderStateToSearchHeader(navHeader)
        toggleSearchBackgroundVisibility(navHeader)
        // The home icon is shown for every header except the one equal to the "home" string.
        showHomeIcon(navHeader != getString(R.string.home))
        setWebContainerMarginTop(offsetY)
        hideSearchRecycler()
        getPickUpViewModel().setCategoryFlag(true)
        getPickUpViewModel().setPickUpTabFlag(false)
    }

    private fun setWebContainerMarginTop(offsetY: Int) {
        binding.nativeHomeContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = offsetY
        }
    }

    private fun setHeaderStateToSearchHeader(navHeader: String) {
        headerState.value = ExplorerHeaderState.SEARCH_HEADER_WITH_HOME
        searchString.value = navHeader
    }

    private fun toggleSearchBackgroundVisibility(navHeader: String) {
        val binding = this.binding.nativeHomeContainer

        if (navHeader == getString(R.string.home)) {
            binding.defaultSearchBackground.show()
            binding.webviewCollapsedSearchBackground.hide()
        } else {
            binding.defaultSearchBackground.hide()
            binding.webviewCollapsedSearchBackground.show()
        }
    }

    private fun hideSearchRecycler() {
        binding.nativeSearchContainer.hide()
        getEnflameViewModel().setShowNativeSearchRecyclerViewFlag(false)
    }

    fun showSearchRecycler() {
        binding.nativeSearchContainer.show()
    }

    // Scenario where Category page is showing, and back button is clicked.
    // 1.0 clicks home tab
    // 1.1 switches to native home
    // 1.2 loads content (Switch home page content)
    override fun backToHomePageContent() {
        getPickUpViewModel().setCategoryFlag(false)
        getPickUpViewModel().setPickUpTabFlag(false)

        // We must switch header first and then switch home page content.
        headerState.value = ExplorerHeaderState.SHOPPING_CONTEXT_HEADER_WITH_HOME
        searchString.value = NO_TITLE
        // The margin is reset to the placeholder's measured height, which is 0 if that view has
        // not been laid out yet.
        setWebContainerMarginTop(binding.paddingPlaceholderLayout.height)
        binding.defaultSearchBackground.show()
        binding.webviewCollapsedSearchBackground.hide()
        topBarViewModel.updateTopBar()
        topBarViewModel.nativeSearchHidden()
        // The category and pick-up flags are cleared above, before the content switch reads them.
        switchHomePageContent(isNativeHomeFlagOn, getWebViewUtil().getHomeUrl(requireContext()))
    }

    private fun setNativeHomePageOff() {
        isNativeHomeFlagOn = false
        // The local flag and the shared view model are both turned off before the web home page is
        // loaded.
        getSyncContentViewModel().setNativeHomeFlagOff()
        switchHomePageContent(false, getWebViewUtil().getHomeUrl(requireContext()))
    }

    private fun setSavedUrlListener() {
        // A value already held in the replay cache is handled here right away, before the
        // collector launched below starts.
        if (getDeeplinkHandlingViewModel().getDeeplinkSharedFlow().replayCache.isNotEmpty()) {
            // Only the url without its query params is saved
            val url =
                getDeeplinkHandlingViewModel()
                    .getDeeplinkSharedFlow()
                    .replayCache
                    .first()
                    .url
                    .substringBefore("?")

            handleSavedUrlChange(url)
        }

        getDeeplinkHandlingViewModel().getDeeplinkSharedFlow().onEach {
            // Only the url without its query params is saved
            val url = it.url.substringBefore("?")

            handleSavedUrlChange(url)
        }.launchIn(lifecycleScope)
    }

    private fun setQuickActionBar() {
        quickActionViewModel.getQuickActionList().observe(viewLifecycleOwner) {
            if (checkQuickActionNotEmpty(it)) {
                quickActionViewModel.setHidden(false)
                binding.quickActionBar.setOnClickListener {
                    toggleQuickActionBar()
                }

                setupQuickActionExpandHandler()

                binding.quickActionRecyclerView.apply {
                    // Quick actions are laid out three per row.
                    layoutManager = GridLayoutManager(requireContext(), 3)
                    adapter = getQuickActionAdapter(it)
                }
            }
        }
    }

    private fun setQuickActionVisibility() {
        val contentMarginParams =
            (getCommonLayoutBinding().webviewViewFlipper.layoutParams as ViewGroup.MarginLayoutParams)
        quickActionViewModel.isHidden().observe(viewLifecycleOwner) {
            if (it == true) {
                binding.quickActionBar.visibility = View.GONE
            } else {
                binding.quickActionBar.visibility = View.VISIBLE
            }

            getCommonLayoutBinding().apply {
                // The margins are zeroed on every change, whether the bar is hidden or shown.
                contentMarginParams.setMargins(0, 0, 0, 0)
                webviewViewFlipper.layoutParams =
                    contentMarginParams
            }
        }
    }

    private fun toggleQuickActionBar() {
        // A null collapsed state counts as expanded, so the first toggle sets it to collapsed.
        quickActionViewModel.setCollapsed(quickActionViewModel.isCollapsed().value?.not() ?: true)
    }

    /**
     * Handles the back key on the Orders page
     */
    internal fun handleBackOnTabOrderPage() {
        val canGoBack = getCommonLayoutBinding().webview.canGoBack()
        val url = getCurrentUrl()?.replace("/?", "?")
        // A null URL never equals the home URL, so with history present it still goes back.
        if (canGoBack && url != getWebViewUtil().getHomeUrl(requireContext())) {
            if (isSignInScreen()) {
                /**
                 * There are a maximum of 2 Sign in screen
                 * Due to this, go back 2 times
                 */
                goBack()
                goBack()
            } else
                goBack()
        } else super.handleBackPress()
    }

    protected fun handleMainViewModelRedirect(redirect: MainViewModel.Redirect) {
        when (redirect) {
            is MainViewModel.Redirect.Url -> {
                // A redirect URL containing both "sameday" and "memejour" is ignored.
                if (!(redirect.redirectUrl.contains("sameday") && redirect.redirectUrl.contains("memejour")))
                    switchHomePageContent(
                        isNativeHomeFlagOn,
                        redirect.redirectUrl, isNewPageUrl =
                            true
                    )
            }

            is MainViewModel.Redirect.SearchResult -> {
                val webViewHistoryList = getCommonLayoutBinding().webview.copyBackForwardList()
                // This is the history index the search result page will get once it is pushed. For
                // example, a current index of 2 gives 3.
                val index = webViewHistoryList.currentIndex + 1
                getMainWebViewViewModel().onSearchResult(index, redirect.title)
                // The header and the view switch happen only when navigation reports success.
                if (redirectToUrl(redirect.url, redirect.queryParams)) {
                    headerState.value = ExplorerHeaderState.SEARCH_HEADER_WITH_BACK
                    searchString.value = redirect.title
                    getCommonLayoutBinding().webviewViewFlipper.visibility =
                        View.VISIBLE
                    binding.nativeHomeContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * [setCoordinatorViewLayoutListener] keeps the web view container's top margin
     * below the quick action bar whenever the bar is visible
     * */
    private fun setCoordinatorViewLayoutListener() {
        with(binding.quickWebviewLayout) {
            // This runs on every layout pass of the container and adds a new listener each time
            // this method is called. The margin is set to the bar's bottom edge in pixels.
            viewTreeObserver.addOnGlobalLayoutListener {
                if (binding.quickActionBar.visibility == View.VISIBLE)
                    setWebViewContainerMarginTop(
                        binding.quickActionBar.bottom
                    )
            }
        }
    }

    override fun onReceiveAccessibilityUpdate() {
        super.onReceiveAccessibilityUpdate()
        if (accessibilityMgr.isAccessibilityEnabled) {
            setAccessibilityFocusToFirstItemInFragment()
        }
    }

    private fun setAccessibilityFocusToFirstItemInFragment() {
        lifecycleScope.launch {
            // Focus is requested only when the title view is attached to a window.
            if (binding.pageTitleTv.isAttachedToWindow) {
                binding.pageTitleTv.requestFocus()
                binding.pageTitleTv.accessibilityFocus()
                ViewExtUtil.sendAccessibilityEventExt(binding.pageTitleTv, AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    /**
     * [reportL1PageLoadEvent] reports the L1 Page being loaded when the new bottom navigation
     * and the IA nav header are enabled and [isNhpOff] is false.
     * */
    private fun reportL1PageLoadEvent(isNhpOff: Boolean) {
        // All three conditions must hold. Otherwise no event is reported.
        if (isNewBottomNavigationFlagOn && isIANavHeaderFeatureEnabled && !isNhpOff) {
            val l1PageTitle = getBottomTabNavigationViewModel()
                .getSelectedTab().value?.navigationItem?.title ?: ""
            getNavHeaderViewModel().reportNavHeaderL1PageLoadEvent(l1PageTitle)
        }
    }

    /**
     * [scrollToPillBarSelectedTab] scrolls the pill bar so that the selected tab is in view
     */
    private fun scrollToPillBarSelectedTab() {
        // This can be called before the binding is set, in which case it does nothing.
        if (this::binding.isInitialized) {
            binding.pillTabBar.apply {
                getTabAt(selectedTabPosition)?.let { tab ->
                    val selectedView = tab.view
                    // The pill bar scrolls horizontally so the selected tab's left edge is at the
                    // start.
                    smoothScrollTo(selectedView.left, 0)
                }
            }
        }
    }

    /**
     * [resetPillBar] scrolls the pill bar back to its start when it is visible
     */
    private fun resetPillBar() {
        binding.pillTabBar.apply {
            if (visibility == View.VISIBLE) {
                smoothScrollTo(0, 0)
            }
        }
    }

    private fun getViewsForAppTutorial() {
        binding.apply {
            if (isNativeHomeFlagOn)
                AppTutorialManager.setNativeHomeViewIds(nativeHomeContainer)
            else
                AppTutorialManager.setViewIds(
                    webview = mainLayoutBinding.webview,
                    driverCardView = driverStatusContainer
                )
        }
    }

    private fun setIANavHeaderVisibility() {
        binding.navHeader.apply {
            findViewById<Button>(R.id.nav_header_back_btn).setOnClickListener {
                // On the first tab, back returns to home content. On any other tab it navigates
                // up.
                if (getBottomTabNavigationViewModel().getSelectedTab().value?.tabData?.position
                    == BottomTabNavigationViewModel.FIRST_TAB_POSITION
                ) {
                    backToHomePageContent()
                } else {
                    findNavController().navigateUp()
                }
            }
            // The header starts hidden and is shown only through showHeader.
            visibility = View.GONE
        }
    }

    private fun onLoadFeedUrlOnIANavHeader(feedUrl: String) {
        binding.run {
            if (isNativeHomeFlagOn && !isNewFeedOn) {
                categoryPageWebview?.let {
                    it.loadUrl(
                        feedUrl,
                        getWebViewHeaders()
                    )
                    // The new-category-page toggle is cleared only when the category web view
                    // exists and a feed URL was loaded.
                    BM1209ToggleUtil.isNewCategoryPage = false
                }
            }
        }
    }

    private fun showHeader(show: Boolean) {
        // The header appears only when the IA nav header feature is enabled, whatever value is
        // passed in.
        if (show && isIANavHeaderFeatureEnabled) {
            binding.navHeader.visibility = View.VISIBLE
            binding.gradientBg.visibility = View.VISIBLE

        } else {
            binding.navHeader.visibility = View.GONE
            binding.gradientBg.visibility = View.GONE
        }
    }

    /**
     * Passes the search activity result on to the search interface
     */
    private fun handleSearchActivityResult(result: ActivityResult) {
        getSearchInterface().onSearchActivityResult(
            requireActivity(),
            result.resultCode,
            result.data
        )
    }
}
