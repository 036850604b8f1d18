package com.eldalix.app.android.ui.main

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.OptIn
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.isVisible
import com.eldalix.app.android.databinding.FragmentMainWebviewBinding
import com.eldalix.app.android.nativehome.NativeHomeHelper
import com.eldalix.app.android.ui.customview.TopSheetBehavior
import com.eldalix.app.android.ui.menu.pillbar.PillBarItem
import com.eldalix.app.android.ui.quickactionbar.QuickActionViewModel
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.util.AccessibilityFocusHelper
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.util.CookieUtil
import com.google.android.material.badge.ExperimentalBadgeUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainWebViewFragment : Hilt_MainWebViewFragment(),
    AccessibilityUpdatable,
    IMainWebViewPillAction, OpenWarehouseAndZipcode {

    companion object {
        /**
         * Held in the companion object, so it outlives this fragment instance: the auto-expand
         * happens once per process, not once per fragment.
         */
        private var didQuickActionsExpandAlready = false
    }

    private lateinit var nativeHomeHelper: NativeHomeHelper
    private val headerState: MutableState<ExplorerHeaderState?> = mutableStateOf(null)
    private var quickActionExpandHandler: Handler? = null
    private lateinit var quickActionViewModel: QuickActionViewModel
    lateinit var binding: FragmentMainWebviewBinding

    @Inject
    lateinit var cookieUtil: CookieUtil

    var isNativeHomeFlagOn: Boolean = false

    private lateinit var bottomNav: LinearLayout
    private var isNewBottomNavigationFlagOn: Boolean = false
    private var pillBarList: List<PillBarItem> = emptyList()
    private var isNotificationUrl = false
    private val isInboxVisible: MutableState<Boolean> = mutableStateOf(false)

    private var isIANavHeaderFeatureEnabled: Boolean = false

    /* +==================================================+ */
    /* |                 Pill Bar Setup                   | */
    /* +==================================================+ */
    // Pill bar and quick action bar are hidden when both the new bottom navigation and the IA nav header flags are on
    private fun setupPillBarAndQuickActionBar() {
        // Must match the early return in showUiElements, or that method would show these bars
        // again.
        if (isNewBottomNavigationFlagOn && isIANavHeaderFeatureEnabled) {
            binding.cvPillToolbar.visibility = View.GONE
            binding.quickActionBar.visibility = View.GONE
        } else {
            setupPillBar()
            setQuickActionBar()
        }
    }

    /**
     * The handler is created lazily on the main looper and reused by later calls.
     */
    private fun setupQuickActionExpandHandler() {
        if (quickActionExpandHandler == null) {
            quickActionExpandHandler = Handler(Looper.getMainLooper())
        }

        if (didQuickActionsExpandAlready == false) {
            // Expands the quick action bar once, 500 ms later
            quickActionExpandHandler!!.postDelayed({
                TopSheetBehavior.from(binding.quickActionBar)
                    .setState(3)
            }, 500L)
            // Set when the task is posted, not when it runs, so a second call within the 500 ms
            // delay does not post a second expand.
            didQuickActionsExpandAlready = true
        }
    }

    private fun setupToolbar() {
        showHeaderButtons()
        binding.webViewToolbar.searchView.setOnClickListener { launchSearchActivity() }
        binding.buttonAccount.setOnClickListener { navigateToAccount() }
        binding.imgButtonCart.setOnClickListener { navigateToCart() }
        binding.savingsButton.setOnClickListener(launchSavingsFragment)
        binding.savingsButtonLabel.setOnClickListener(launchSavingsFragment)
        binding.inboxButton.setOnClickListener(launchInboxFragment)

    }

    private val launchSavingsFragment = View.OnClickListener {
        (activity as? MainActivity)?.openSavingsFragment()
    }

    private val launchInboxFragment = View.OnClickListener {
        (activity as? MainActivity)?.openInboxFragment()
    }

    private fun applyPillBarItems(items: ArrayList<PillBarItem>) {
        pillBarList = items
        items.takeIf { it.isNotEmpty() }?.run {
            // Existing tabs are cleared first so repeated calls do not duplicate them. With an
            // empty list, pillBarList is still replaced but the current tabs stay as they are.
            if (binding.pillTabBar.tabCount > 0) binding.pillTabBar.removeAllTabs()
            // Passing false adds each tab without selecting it.
            forEach { (categoryName) -> binding.pillTabBar.addTab(binding.pillTabBar.newTab().setText(categoryName), false) }

            with(binding.pillTabBar) {
                for (i in 0 until tabCount) {
                    // Child 0 of the TabLayout holds the tab views in tab order, so index i is the
                    // view of tab i. Margins are in pixels: 8 on the left and 16 on the right.
                    val tabView = (getChildAt(0) as ViewGroup).getChildAt(i)
                    (tabView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(8, 0, 16, 0)
                    tabView.requestLayout()
                }
            }
        }
    }


    /**
     * True when the web view is showing and has no history left to go back through.
     */
    private fun shouldGoBackToNativeHome() =
        getCommonLayoutBinding().webview.isVisible && !canGoBack()

    /**
     * US users always qualify. CA users depend on the consent cookie stored for the home URL. Any
     * other region never gets the native home. A notification URL always forces the web view.
     */
    private fun shouldShowNativeHomePage(isNativeHomePage: Boolean): Boolean {
        if (!isNativeHomePage) return false
        val isOptanonAlertBoxVisible: Boolean
        with(getLocaleManager()) {
            isOptanonAlertBoxVisible = when {
                userRegionIsUS() -> true
                userRegionIsCA() -> cookieUtil.isOptanonAlertBoxClosed(
                    getWebViewUtil().getHomeUrl(
                        requireContext()
                    )
                )

                else -> false
            }
        }

        return isOptanonAlertBoxVisible && !isNotificationUrl
    }

    private fun showHeaderButtons() {
        if (!isNewBottomNavigationFlagOn) {
            binding.apply {
                savingsButton.visibility = View.GONE
                inboxLayout.visibility = View.GONE
                savingsButtonLabel.visibility = View.GONE
                buttonAccount.visibility = View.VISIBLE
                cartLayout.visibility = View.VISIBLE
            }
        } else {
            binding.apply {
                savingsButton.visibility = View.VISIBLE
                inboxLayout.visibility = View.VISIBLE
                savingsButtonLabel.visibility = View.VISIBLE
                buttonAccount.visibility = View.GONE
                cartLayout.visibility = View.GONE
            }
        }
    }

    @OptIn(ExperimentalBadgeUtils::class)
    private fun showInboxBadge() {
        binding.apply{
            inboxCount.visibility = View.VISIBLE
        }
    }


    private fun showUiElements() {
        // When both flags are on, these bars stay hidden for good.
        if (isIANavHeaderFeatureEnabled && isNewBottomNavigationFlagOn) return
        bottomNav.visibility = View.VISIBLE
        binding.cvPillToolbar.visibility = View.VISIBLE
        quickActionViewModel.setHidden(false)
        binding.toolbarContainer.visibility = View.VISIBLE

        // Animating translationY back to 0 undoes any offset applied when the bars were slid out
        // of view.
        ObjectAnimator.ofFloat(bottomNav, "translationY", 0f).start()
        ObjectAnimator.ofFloat(binding.toolbarContainer, "translationY", 0f).start()
        ObjectAnimator.ofFloat(binding.cvPillToolbar, "translationY", 0f).start()
        ObjectAnimator.ofFloat(binding.quickActionBar, "translationY", 0f).start()
    }

    private fun switchHomePageContent(
        isNativeHomePage: Boolean,
        homeUrl: String? = null,
        shouldRedirectToUrl: Boolean = false,
        isSuccessfulUrlLoad: Boolean = true
    ) {
        // This runs before the isAdded check, so native search content is hidden even when the
        // fragment is detached.
        hideNativeSearchContent()

        // The steps below call requireContext and the layout bindings, so they need an attached
        // fragment.
        if (!isAdded) return
        setupNativeHelper()

        getWebViewFragmentHelper().getMainWebViewClient().setNativeHomepage(isNativeHomePage)
        headerState.value = ExplorerHeaderState.DEFAULT_SEARCH_HEADER

        if (shouldShowNativeHomePage(isNativeHomePage)) {
            // The native home is still shown while the redirect is handled.
            homeUrl?.let { redirectionUrl ->
                // If there is a redirection Url present, redirect to the destination
                urlRedirection(redirectionUrl)
            }

            binding.nativeHomeContainer.visibility = View.VISIBLE
            getCommonLayoutBinding().webviewViewFlipper.visibility = View.GONE
            AccessibilityFocusHelper.apply {
                updateAccessibility(binding.nativeHomeContainer, true)
                updateAccessibilityForNoImportance(getCommonLayoutBinding().webview)
                updateAccessibility(getCommonLayoutBinding().webviewViewFlipper, false)
            }

            // A failed load still shows native content if a cache exists. Otherwise the
            // no-internet content is shown.
            if (isSuccessfulUrlLoad || nativeHomeHelper.isCacheAvailable()) {
                val mainActivity = activity as? MainActivity
                nativeHomeHelper.setNativeContent(
                    hasValidMemberShip = hasValidMemberShip(),
                    binding = binding,
                    isInboxVisible = isInboxVisible,
                    openUrlInBrowser = { httpUrl, customTabsCompatible ->
                        handleNavigation(
                            this@MainWebViewFragment,
                            mainActivity,
                            httpUrl,
                            customTabsCompatible
                        )
                    },
                    onSearch = { searchTerm ->
                        handleSearch(
                            this@MainWebViewFragment,
                            searchTerm
                        )
                    },
                    onSearchClosed = { handleSearchClosed(this@MainWebViewFragment) },
                    onInboxClose = { handleInboxClosed(this@MainWebViewFragment) },
                    designToken = designToken
                )
            } else {
                nativeHomeHelper.setNativeNoInternetContent(binding)
            }

            analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_HOME)

        } else {
            AccessibilityFocusHelper.updateAccessibility(getCommonLayoutBinding().webview, true)
            getCommonLayoutBinding().webviewViewFlipper.visibility = View.VISIBLE
            binding.nativeHomeContainer.visibility = View.GONE
            getWebViewFragmentHelper().progressBar(false)

            if (shouldRedirectToUrl) {
                // A null homeUrl falls back to the locale's home URL.
                redirectToUrl(homeUrl ?: getWebViewUtil().getHomeUrl(requireContext()))
            } else {
                navigateToUrl(homeUrl ?: getWebViewUtil().getHomeUrl(requireContext()))
            }
            // Only the shared view-model flag is cleared here. The local isNotificationUrl field
            // keeps its value.
            if (isNotificationUrl) {
                mainViewModel.isNotificationUrl().value = false
            }
            // This is reported every time the web path is taken, including when the native flag is
            // off.
            mainWebViewViewModel.reportNativeAppHomePageFailure(isNativeHomeFlagOn)

            analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_WEB_VIEW)
        }
    }

}
