package com.eldalix.app.android.ui.main

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.isVisible
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.android.databinding.FragmentMainWebviewBinding
import com.eldalix.app.android.nativehome.NativeHomeHelper
import com.eldalix.app.android.nativesearch.PlpFragment
import com.eldalix.app.android.ui.customview.TopSheetBehavior
import com.eldalix.app.android.ui.main.costid.CostIdProvider
import com.eldalix.app.android.ui.main.model.CartItemSuccess
import com.eldalix.app.android.ui.quickactionbar.QuickActionViewModel
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.util.AccessibilityFocusHelper
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.util.CookieUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

// Part 10 of 13 of the MainWebViewFragment class: the home page navigation callbacks, the quick
// action bar toggle, header and focus updates, and the cart and membership checks, together with
// the injected dependencies those helpers use.
@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class MainWebViewFragment : Hilt_MainWebViewFragment(), AccessibilityUpdatable,
    IMainWebViewPillAction, OpenWarehouseAndZipcode {

    @Inject
    lateinit var accountNavigation: AccountNavigation

    @Inject
    lateinit var costIdProvider: CostIdProvider

    @Inject
    lateinit var cookieUtil: CookieUtil

    @Inject
    lateinit var analyticsDataHelper: AnalyticsDataHelper

    private lateinit var binding: FragmentMainWebviewBinding
    private lateinit var categoryLandingNavigation: CategoryLandingNavigation
    private lateinit var bottomNav: LinearLayout
    private lateinit var quickActionViewModel: QuickActionViewModel
    /**
     * These are handed to onCurrentUrlChanged as writable state holders.
     */
    private val headerState: MutableState<ExplorerHeaderState> = mutableStateOf(ExplorerHeaderState())
    private var searchString: MutableState<String> = mutableStateOf("")
    private var headerTitle: MutableState<String> = mutableStateOf("")

    private lateinit var nativeHomeHelper: NativeHomeHelper
    /**
     * This stays null until updateOldCartCount first runs.
     */
    private var oldCartCount : Int? = null

    companion object {
        private const val TAG = "MainWebViewFragment"
    }

    /**
     * This map is emptied whenever a PLP is forced to refresh its cart state.
     */
    private val _cartItems: MutableMap<String, CartItemSuccess> = mutableMapOf()

    fun switchHomePageContent(
        back: Boolean,
        url: String?,
        shouldClearPageHistory: Boolean = false,
        backToHome: Boolean = false
    ) {
        val mainActivity = activity as? MainActivity
        // Every onNavigate call ends by moving accessibility focus to the first element in the
        // webview, whichever branch ran.
        nativeHomeHelper.showNativeHome(
            back = back,
            url = url,
            shouldClearPageHistory = shouldClearPageHistory,
            backToHome = backToHome,
            onNavigate = { navigationUrl: String, isBack: Boolean ->
                when {
                    // The branch is chosen from navigationUrl, but each target below is read again
                    // from finalUrl, which navigateToUrl passes back after it resolves the
                    // address.
                    crossLinkHelper.shouldRedirectNativeState(navigationUrl) is CrossLinkRedirectState.RedirectStateToCLP -> {
                        navigateToUrl(navigationUrl, { finalUrl ->
                            val redirectState = crossLinkHelper.shouldRedirectNativeState(finalUrl) as CrossLinkRedirectState.RedirectStateToCLP
                            // This is a hard cast, so finalUrl is expected to map to the same
                            // category landing state as navigationUrl.
                            categoryLandingNavigation.loadCategoryLandingFragment(redirectState.pageId)
                        }, isBack)
                    }

                    crossLinkHelper.shouldRedirectNativeState(navigationUrl) is CrossLinkRedirectState.RedirectStateToPLP -> {
                        navigateToUrl(navigationUrl, { finalUrl ->
                            val redirectState =
                                crossLinkHelper.shouldRedirectNativeState(finalUrl) as? CrossLinkRedirectState.RedirectStateToPLP
                            val mainActivity = activity as? MainActivity
                            // If finalUrl no longer maps to a PLP, or the fragment has lost its
                            // MainActivity, nothing is loaded.
                            if (redirectState != null && mainActivity != null) {
                                NativeSearchNavigationHelper.loadPlpFromSearchMap(
                                    mainActivity,
                                    redirectState.map,
                                    null,
                                    null
                                )
                            }
                        }, isBack)
                    }
                    crossLinkHelper.shouldRedirectNativeState(navigationUrl) is CrossLinkRedirectState.RedirectStateToGenericFeature -> {
                            navigateToUrl(navigationUrl, { finalUrl ->
                            val redirectState =
                                crossLinkHelper.shouldRedirectNativeState(finalUrl) as? CrossLinkRedirectState.RedirectStateToGenericFeature
                                // If finalUrl does not map to a generic feature, an empty page id
                                // is stored and the page is still opened.
                                mainViewModel.genericFeaturePageId.value = redirectState?.pageId?:""
                                mainViewModel.navigateToPage("generic_feature_page")
                        }, isBack)
                    }
                    crossLinkHelper.shouldRedirectNativeState(navigationUrl) is CrossLinkRedirectState.RedirectStateToPDP -> {
                        navigateToUrl(navigationUrl, { finalUrl ->
                            val redirectState = crossLinkHelper.shouldRedirectNativeState(finalUrl) as? CrossLinkRedirectState.RedirectStateToPDP
                            // The product id is null when finalUrl does not map to a PDP, and it
                            // is passed through as null.
                            mainActivity?.loadNativePdpFragment(redirectState?.productId, false, null, null, null)
                        }, isBack)
                    }
                    else -> {
                        // If getNavigationUrl returns null, nothing navigates, but the
                        // accessibility update after this block still runs.
                        getNavigationUrl(navigationUrl, null)?.let { resolvedUrl ->
                            navigateToUrl(resolvedUrl, { finalUrl ->
                                if (finalUrl.contains("sameday", ignoreCase = true)) {
                                    val listener = requireActivity() as? ShopNavigationEventListener
                                    listener?.onHomeTabSelected(finalUrl, tag = "sameday")
                                } else {
                                    categoryLandingNavigation.loadWebFragment(finalUrl, true)
                                }
                            }, isBack)
                        }
                    }
                }

                AccessibilityFocusHelper.updateAccessibility(parentView = commonLayoutBinding.webview,
                    focusFirstElement = true)
            },
            onSearch = { searchTerm: String ->
                if (searchTerm.isNotEmpty()) {
                    // Blank terms are only logged, so an empty search never opens a PLP.
                    loadPlpFragment(searchTerm, false, false)
                } else {
                    getLogger().info(TAG, "Search term is empty")
                }
            },
            onFocusBottomNav = {
                bottomNav.requestFocus()
            },
            onWarehouseSavingsClick = {
                mainViewModel.navigateToPage("home_to_warehouse_tools_savings")
            }
        )
    }

    private fun toggleQuickActionBar() {
        // If the bar is hidden, or the sheet is in any state other than 3 or 4, nothing changes
        // and no analytics are sent.
        if (binding.quickActionBar.visibility == View.VISIBLE) {
            // State 4 is the closed tray, state 3 the open one
            if (TopSheetBehavior.from(binding.quickActionBar).state == 4) {
                TopSheetBehavior.from(binding.quickActionBar).state = 3
                mainViewModel.reportContentSelected("ui_test_quick_action_android_tray_open")
                // true is reported on open and false on close, always after the state has been
                // set.
                quickActionViewModel.reportQuickActionBarAnalytics(true)
            } else if (TopSheetBehavior.from(binding.quickActionBar).state == 3) {
                TopSheetBehavior.from(binding.quickActionBar).state = 4
                mainViewModel.reportContentSelected("ui_test_quick_action_android_tray_close")
                quickActionViewModel.reportQuickActionBarAnalytics(false)
            }
        }
    }

    fun updateFocusForToolbar() {
        // The update runs after the current main-thread message, so view changes the caller just
        // made are applied first.
        Handler(Looper.getMainLooper()).post {
            AccessibilityFocusHelper.updateAccessibility(binding.quickWebviewLayout, true)
            AccessibilityFocusHelper.updateAccessibility(binding.nativeHomeContainer, true)
        }
    }

    private fun updateHeaderOnCurrentUrlChanged(url: String) {
        // The container visibility passed here is sampled at call time. The three MutableState
        // holders are passed in, not their values.
        getMainWebViewViewModel().onCurrentUrlChanged(
            url,
            binding.nativeHomeContainer.isVisible,
            binding.nativeSearchContainer.isVisible,
            getCurrentUrl(),
            canGoBack(),
            getHideHeaderFooterViewModel(),
            mainViewModel.redirect.value,
            getNavHeaderViewModel(),
            getBottomTabNavigationViewModel(),
            headerState,
            searchString,
            headerTitle
        )
    }

    fun checkIfMembershipChanged() {
        // nativeHomeHelper is lateinit, and this can be called before it is assigned.
        if (::nativeHomeHelper.isInitialized) {
            nativeHomeHelper.updateMembershipStatus(cookieUtil.hasValidMembership(requireContext()))
        }
    }

    /**
     * check if need force PLP to refresh
     */
    fun checkIfNeedForceRefresh() {
        // A null baseline means no count has been recorded yet, so nothing is refreshed. For
        // example, with a baseline of 3 and a current count of 5, each child PlpFragment is forced
        // to update and the baseline becomes 5.
        oldCartCount?.let {
            val currentCartCount = getMainWebViewViewModel().getCartCount()
            getLogger().debug(TAG, "cartAction-> checkIfNeedForceRefresh ${currentCartCount}")
            if (it != currentCartCount) {
                // childFragmentManager is only read while the fragment is attached.
                if (isAdded) {
                    val fragments = childFragmentManager.fragments
                    fragments.forEach {
                        if (it is PlpFragment) {
                            it.forceCartUpdateState()
                            // These two calls run once for each PlpFragment. With no PlpFragment
                            // child, the baseline stays stale and the mismatch is seen again on
                            // the next check.
                            _cartItems.clear()
                            updateOldCartCount()
                        }
                    }
                }
            }
        }
    }

    fun checkIfPersonalizedAdvertisingIsUpdated() : Boolean {
        val personalizedAdvertisingUpdated = getNativeSearchViewModel().isPersonalizedAdvertisingUpdated()
        return personalizedAdvertisingUpdated
    }
    /**
     * update old cart item count
     */
    private fun updateOldCartCount() {
        oldCartCount = getMainWebViewViewModel().getCartCount()
        getLogger().debug(TAG, "cartAction-> updateOldCartCount $oldCartCount")
    }


    private fun urlRedirection(url: String) {
        // Unlike onNavigate, this match is case-sensitive.
        if (url.contains("sameday")) {
            val mainActivity = requireActivity()
            if (mainActivity is ShopNavigationEventListener) {
                mainActivity.onHomeTabSelected(url, tag = "sameday")
            }
        }
    }


    override fun displayWebBrowser(url: String?,  map: Map<String, String>?) {
        // The url and map are resolved first, and the result, which may be null, is shown as a
        // forward navigation.
        switchHomePageContent(false, getNavigationUrl(url, map))
    }

    fun focusWarehouseSelector() {
        // binding belongs to the view, so it is only touched while a view exists.
        if (isAdded && view != null) {
            // The header and its descendants are hidden from accessibility services, but only once
            // it is attached.
            if (binding.navHeader.isAttachedToWindow) {
                binding.navHeader.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }
            // webviewLayout is nullable in the binding, so it may be missing from some layouts.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.webviewLayout?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                AccessibilityUtil.sendIAF(
                    requireView(),
                    WarehouseSelectorActivity.WAREHOUSE_SELECTION_ZIPCODE
                ) {
                    sendSelectWarehouseAndZipcodeEvent()
                }
            }, 500L)
        }
    }

    /**
     * This is read from the view model on each access and is never cached.
     */
    val cartUrl: String
        get() = getMainWebViewViewModel().navigationItemUrlFromShoppingCart

    fun addToCartOrUpdateCart(
        cartWebView: WebView,
        parentPartNumber: String,
        itemPartNumber: String,
        quantity: Int,
        isNoSub: Boolean,
        isSubItem: Boolean,
        isDeliveryImmediate: Boolean,
        isDeliveryDay: Boolean,
        isTratonOnline: Boolean,
        isNoRobo: Boolean
    ): Flow<CartUiState> {
        return addOrUpdateToCart(
            cartWebView,
            parentPartNumber,
            itemPartNumber,
            quantity,
            isNoSub = isNoSub,
            isSubItem = isSubItem,
            isDeliveryImmediate = isDeliveryImmediate,
            isDeliveryDay = isDeliveryDay,
            isTratonOnline = isTratonOnline,
            isNoRobo = isNoRobo
        )
    }
}
