package com.eldalix.app.android.ui.main

import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.databinding.FragmentMainWebviewBinding
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener
import com.eldalix.app.android.util.StringExt
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainWebViewFragment :
    Hilt_MainWebViewFragment(),
    AccessibilityUpdatable,
    IMainWebViewPillAction,
    OpenWarehouseAndZipcode {
    private lateinit var binding: FragmentMainWebviewBinding
    private lateinit var categoryLandingNavigation: CategoryLandingNavigation

    private var bottomTabNavigationListener: BottomNavigationTabChangeListener? = null

    private var isNewBottomNavigationFlagOn = false
    private var isNativeHomeFlagOn = false
    private var isNotificationUrl = false

    private var isPageScaffoldingReady = false

    private val searchString = mutableStateOf("")

    private val headerTitle = mutableStateOf("")
    private var pillBarItemTitle = ""

    private fun navigateToCart() {
        getMainWebViewViewModel().reportNavigateToCartAnalytics()
        val url = getMainWebViewViewModel().getNavigationItemUrlFromShoppingCart()
        if (!TextUtils.isEmpty(getCurrentUrl())) {
            // Drops the slash before the query so "…/?a=1" and "…?a=1" compare equal; if the cart
            // URL is already loaded, no reload happens.
            val refinedCurrentUrl = getCurrentUrl()!!.replace("/?", "?")
            if (url == refinedCurrentUrl) return
        }
        navigateToUrl(url)
    }

    private fun navigateToClp(
        url: String?,
        isEventSourceSearchAllCategory: Boolean,
        analyticsEventMap: Map<String, String>?,
    ) {
        // A null or empty URL leaves the current page unchanged.
        if (StringExt.isNullOrEmpty(url)) {
            return
        }
        categoryLandingNavigation.loadCategoryLandingFragment(
            url,
            isEventSourceSearchAllCategory = isEventSourceSearchAllCategory,
            analyticsEventMap = analyticsEventMap ?: mapOf(),
            decodeUrl = true,
        )
    }

    private fun observeNativeHomeScreenPerformanceTracing() {
        // This observer is bound to the activity, not the view, so it can fire while the fragment
        // is detached; the isAdded check stops the trace calls then.
        getNativeHomeViewModel().getNativeHomeScreenPerformanceTraceFlow().observe(
            requireActivity(),
            { isReadyForTracing ->
                if (isAdded) {
                    if (isReadyForTracing) {
                        getPerformanceViewModel().startNativeHomeFullPageLoadTrace()
                    } else {
                        getPerformanceViewModel().stopNativeHomeFullPageLoadTrace()
                    }
                }
            },
        )
    }

    private fun observeCouponOffer() {
        getSavingsOfferViewModel().offerStartDate.observe(viewLifecycleOwner) { startDate ->
            Log.d("MainWebViewFragment", "Start Date: $startDate")
        }
        getSavingsOfferViewModel().offerEndDate.observe(viewLifecycleOwner) { endDate ->
            Log.d("MainWebViewFragment", "End Date: $endDate")
        }
    }

    private fun observeMainWebViewViewModel() {
        getMainWebViewViewModel().cart.observe(viewLifecycleOwner) { cart ->
            if (isNewBottomNavigationFlagOn) {
                bottomTabNavigationListener?.updateCartCount(cart.cartCount)
            } else {
                binding.tvCartCount.text = cart.cartCount
                binding.tvCartCount.visibility = cart.cartCountVisibility
                binding.imgButtonCart.contentDescription = cart.cartButtonDescription
            }
        }
    }

    private fun observeIsPageScaffoldingReady() {
        getNativeHomeViewModel().isHomeScreenReady.observe(viewLifecycleOwner) { isReady ->
            isPageScaffoldingReady = isReady!!

            // Only a ready value switches content; a false value just updates the stored flag.
            if (isPageScaffoldingReady) {
                switchHomePageContent(isPageScaffoldingReady)
            }
        }
    }

    private fun observeBffNetworkError() {
        // Bound to the activity lifecycle; any true error turns native home off, and false is
        // ignored.
        getNativeHomeViewModel().getBffNetworkError().observe(requireActivity(), { networkError ->
            if (networkError) {
                setNativeHomePageOff()
            }
        })
    }

    private fun observeContentstackSyncError() {
        getSyncContentViewModel().getContentstackSyncError().observe(requireActivity(), { error ->
            if (error) {
                setNativeHomePageOff()
            }
        })
    }

    private fun observeIsSwitchingHomepageState() {
        getSyncContentViewModel().switchingHomepage.observe(
            viewLifecycleOwner,
            { isSwitchingHomepageState ->
                if (isSwitchingHomepageState && (isNativeHomeFlagOn != getSyncContentViewModel().isNativeHomeFlagOn)) {
                    isNativeHomeFlagOn = getSyncContentViewModel().isNativeHomeFlagOn
                    switchHomePageContent(isNativeHomeFlagOn)
                }
            },
        )
    }

    private fun observeContentStackSyncState() {
        getSyncContentViewModel().getContentstackSyncState().observe(
            viewLifecycleOwner,
            {
                // Any sync state emission re-checks the flag, but the page is rebuilt only when
                // the flag has actually changed.
                if (isNativeHomeFlagOn != getSyncContentViewModel().isNativeHomeFlagOn) {
                    isNativeHomeFlagOn = getSyncContentViewModel().isNativeHomeFlagOn
                    switchHomePageContent(isNativeHomeFlagOn)
                }
            },
        )
    }

    private fun observeIsInbox() {
        observeInboxHeaderBadge()
    }

    private fun observeInboxHeaderBadge() {
        // Collection runs in the view model's scope, so it lasts until that view model is cleared,
        // not until this view is destroyed.
        getInboxViewModel().viewModelScope.launch {
            getInboxViewModel().uiState.collect(InboxHeaderBadgeCollector(this@MainWebViewFragment))
        }
    }

    private fun observeNetworkState() {
        getConnectivityViewModel().isNetworkResumed.observe(
            viewLifecycleOwner,
            { networkRestored ->
                if (isNativeHomeFlagOn && binding.nativeHomeContainer.isVisible) {
                    switchHomePageContent(true, networkRestored = networkRestored!!)
                }
            },
        )
    }

    private fun observeConfigurationState() {
        getMainViewModel().configurationState.observe(requireActivity()) {
            checkIANavHeaderFlagIsEnabled()
        }
    }

    private fun observeNotificationUrlRedirection() {
        getMainViewModel().isNotificationUrl.observe(requireActivity()) {
            isNotificationUrl = it
        }
    }

    private fun observePageChanges() {
        getMainViewModel().getOnReceivePageTitle().observe(
            viewLifecycleOwner,
            {
                // Header titles from the web page are ignored while native search is shown.
                if (it && !binding.nativeSearchContainer.isVisible) {
                    val tabTitle = pillBarItemTitle.replace(" ", "")
                    // The pill title is compared with its spaces removed and without case, e.g.
                    // pill "Gas Station" matches page title "gasstation", so the header keeps the
                    // spaced pill text.
                    if (pillBarItemTitle.isNotEmpty() && tabTitle.equals(getWebPageTitle(), ignoreCase = true)) {
                        headerTitle.value = pillBarItemTitle
                    } else {
                        headerTitle.value = getWebPageTitle()
                    }
                }
            },
        )
        getMainViewModel().getCurrentUrl().observe(
            viewLifecycleOwner,
            { currentUrl ->
                if (isNewBottomNavigationFlagOn && getCurrentUrl()?.let { url -> url.contains(CART_PAGE_URL) || url.contains(CHECKOUT_PAGE_URL) } == true) {
                    if (getMainViewModel().getCurrentTab() == "Explore") {
                        getCommonLayoutBinding().webview.goBack()
                        bottomTabNavigationListener?.onBottomTabNavigateTo("Cart")
                    }
                }

                if (isNativeHomeFlagOn && !getLocaleManager().userRegionIsPR()) {
                    // Only shop pages carrying both "sh=true" and "nf=true", without "NAE=NAH" and
                    // not the home URL, bring back native content; a visible search is re-run with
                    // the current query.
                    if (currentUrl.contains("https://www.shop.example/?") && currentUrl.contains("&sh=true&nf=true") && !currentUrl.contains("NAE=NAH") && !isHomeUrl(currentUrl)) {
                        if (binding.nativeSearchContainer.isVisible) {
                            switchSearchPageContent(
                                searchQuery = searchString.value,
                                isWebPageSearchEnabled = true,
                                openWarehouseCallback = {
                                    openWarehouseBottomsheet()
                                },
                                openWarehouseDetail = { info -> openWarehouseDetail(info) },
                                isFromWebPage = true,
                            )
                        } else {
                            switchHomePageContent(true)
                        }
                    }
                }
                updateHeaderOnCurrentUrlChanged(currentUrl)
                if (getWebViewUtil().urlContainsString(currentUrl, listOf("signin")) && getSystemUtil().isLandscapeMode()) {
                    getCommonLayoutBinding().webview.requestFocus()
                }
            },
        )
    }

    companion object {
        /**
         * Both are matched as substrings of the current URL.
         */
        private const val CART_PAGE_URL = "CheckoutCartDisplayView"
        private const val CHECKOUT_PAGE_URL = "CheckoutCartView"
    }
}
