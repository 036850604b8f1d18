/*
 * Shows the shopping cart in a web view tab and adapts its header, warehouse selector and back
 * handling to the URL currently loaded. onViewCreated wires everything: the toolbar, the LiveData
 * observers from the main view models, the warehouse selector, a network callback and a global
 * focus listener. Each URL change reaches cartUrlObserver, which picks the toolbar style and
 * bounces off the home page when it loads on the cart tab. redirectUrl holds one pending target,
 * set by setRedirectUrl or the creation arguments, and it is consumed the next time the tab is
 * shown or back is pressed. networkState is written by the network callback and read while
 * composing the warehouse selector.
 */
package com.eldalix.app.android.ui.cart

import com.eldalix.app.android.ui.main.BaseWebViewFragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentCartViewBinding
import com.eldalix.app.android.ui.common.HideHeaderFooterViewModel
import com.eldalix.app.android.ui.customview.setDefaultToolBar
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener
import com.eldalix.app.android.util.isEmpty
import com.eldalix.app.android.util.webview.hideHeaderIfAvailable
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel
import com.eldalix.app.bottomtabnavigation.presentation.ui.OnLastTabSelectThen
import com.eldalix.app.bottomtabnavigation.presentation.ui.SetOnLastTabSelectedPageEventListener
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.productdetaillanding.presentation.viewmodel.ProductAddToCartViewModel
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.statemanagement.pageevents.Page
import com.eldalix.app.statemanagement.pageevents.PageEvents
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem
import com.eldalix.app.topbar.presentation.components.ExplorerNavHeader
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.topbar.presentation.utils.HeaderStateEnum
import com.eldalix.app.ui.nointernet.ServiceNotAvailableComponent
import com.eldalix.app.ui.util.NetworkUtil
import com.eldalix.app.ui.whselector.presentation.WarehouseAndDeliveryCodeSelectorComponent
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseWebViewFragment::class)
class CartFragment : Hilt_CartFragment() {

    companion object {
        /**
         * Matched case-insensitively as a substring of the current URL, so a configuration change
         * does not reload the checkout page.
         */
        private const val CHECK_OUT_PAGE_URL = "singlepagecheckoutview"
        private const val TAG = "CartFragment"
        /**
         * When this flag is true, onViewCreated copies the URL argument into redirectUrl, so the
         * first show opens that URL instead of the cart.
         */
        private const val ARG_IS_REDIRECT = "arg_is_redirect"

        @JvmStatic
        fun newInstance(
            url: String,
            isRedirect: Boolean = false
        ): CartFragment = CartFragment().apply {
            // The URL is stored under the literal key "arg_url", which onViewCreated reads back
            // only when the redirect flag is set.
            arguments = Bundle().apply {
                putString("arg_url", url)
                putBoolean(ARG_IS_REDIRECT, isRedirect)
            }
        }
    }

    @Inject
    lateinit var analyticsDataHelper: AnalyticsDataHelper

    @Inject
    lateinit var networkUtil: NetworkUtil

    @Inject
    lateinit var searchInterface: SearchInterface

    private val hideHeaderFooterViewModel by viewModels<HideHeaderFooterViewModel>()
    private val warehouseSelectionViewModel by activityViewModels<WarehouseDeliveryCodeSelectionViewModel>()
    private val bottomTabNavigationViewModel by activityViewModels<BottomTabNavigationViewModel>()
    private val productAddToCartViewModel by activityViewModels<ProductAddToCartViewModel>()

    private var bottomTabNavigationListener: BottomNavigationTabChangeListener? = null
    /**
     * Read in onViewCreated and read again on every configurationState emission before
     * setupWarehouseSelector runs.
     */
    private var isWarehouseSelectorFlagOn: Boolean = false
    private lateinit var nativeSearchNavigationHelper: NativeSearchNavigationHelper

    @Inject
    lateinit var pageEvents: PageEvents

    @Inject
    lateinit var designToken: DesignToken
    /**
     * L1 while a cart page is shown and L2 for any other page; it is passed to the header as
     * headerStateEnum.
     */
    private val headerState: MutableState<HeaderStateEnum> = mutableStateOf(HeaderStateEnum.L1)
    /**
     * Set from getWebPageTitle whenever onReceivePageTitle emits true.
     */
    private var headerTitle: MutableState<String> = mutableStateOf("")
    /**
     * An empty string means that no redirect is pending; handleBackPress and onHiddenChanged check
     * against "".
     */
    private var redirectUrl: MutableState<String> = mutableStateOf("")
    /**
     * Backed by Compose state, so reading it inside the warehouse selector's content recomposes
     * that content when the value changes.
     */
    private var networkState: Boolean by mutableStateOf(false)
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Added to the root view's tree observer while the root is attached, and removed when it
     * detaches.
     */
    private val globalFocusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, _ ->
        // Leaving the web view app bar moves focus to the bottom navigation
        if (oldFocus?.id == R.id.web_view_appbar)
            activity?.findViewById<View>(R.id.new_bottom_navigation)?.requestFocus()
    }

    private lateinit var binding: FragmentCartViewBinding

    /**
     * navigateToCart returns early when the cart URL is already loaded, so a tab press only
     * navigates when another page is showing.
     */
    fun reloadOnTabPress() {
        navigateToCart()
    }

    /**
     * Appends the ADBUTLERID query parameter to the URL when an ad butler id is available.
     */
    private fun appendAdbutlerId(url: String): String {
        if (analyticsDataHelper.getAdButlerId().isNotEmpty()) {
            val separator = if (url.contains("?")) "&" else "?"
            return "$url${separator}ADBUTLERID=${analyticsDataHelper.getAdButlerId()}"
        }
        return url
    }

    /**
     * Sets the URL to navigate to the next time the cart tab is shown.
     */
    fun setRedirectUrl(url: String) {
        this.redirectUrl.value = url
    }


    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment reaches the created state.
     */
    private val searchActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            searchInterface.onSearchActivityResult(
                requireActivity(),
                result.resultCode,
                result.data
            )
        }

    /**
     * The emitted value is ignored and currentUrl is read instead; a cart URL gets the normal
     * toolbar and a cart count refresh, while any other URL gets the full-screen toolbar.
     */
    private val cartUrlObserver = Observer<String> {
        currentUrl?.let { url ->
            if (isCartUrl(url)) {
                setupToolbar(isFullScreen = false)
                mainWebViewViewModel.updateCartCount(requireActivity())
            } else {
                setupToolbar(isFullScreen = true)
            }
            // Home page loaded on the cart tab: step back and switch to the matching tab
            if (isUrlHomePage(url)) {
                mainViewModel.getCurrentTab()?.let { currentTab ->
                    if (currentTab == "Cart") {
                        // Checks the entry before the current one in the web history; when no
                        // earlier entry exists, the lookup throws and the catch treats it as not a
                        // cart page.
                        val isPreviousCartUrl = try {
                            val history = commonLayoutBinding.webview.copyBackForwardList()
                            isCartUrl(history.getItemAtIndex(history.currentIndex - 1).url)
                        } catch (e: Exception) {
                            false
                        }
                        // Stops the home page load and steps back; if the previous page was the
                        // cart, the user is sent to Explore, otherwise the Cart tab is selected
                        // again.
                        commonLayoutBinding.webview.stopLoading()
                        goBack()
                        bottomTabNavigationListener?.onBottomTabNavigateTo(
                            if (isPreviousCartUrl) "Explore" else "Cart"
                        )
                    }
                }
            }
        }
    }

    /**
     * Two cart page names count as a cart page, and both are matched case-sensitively as
     * substrings.
     */
    private fun isCartUrl(url: String) = url.contains("CheckoutCartDisplayView") || url.contains("CheckoutCartView")

    private fun isUrlHomePage(url: String) = hideHeaderFooterViewModel.isUrlHomePage(url)

    private fun navigateToCart() {
        // Returns early because this can run from a tab press or a back press while the fragment
        // is not attached.
        if (!isAdded || context == null) return

        val url = mainWebViewViewModel.getNavigationItemUrlFromShoppingCart()
        val current = currentUrl
        // With a null currentUrl the inner comparison fails, so navigation goes ahead.
        if (current == null || !current.isEmpty()) {
            // Already showing the cart page
            if (currentUrl?.replace("/?", "?") == url) return
        }
        navigateToUrl(appendAdbutlerId(url))
    }

    private fun observeMainViewModel() {
        // Pushes each cart update to the bottom navigation badge and to the shared add-to-cart
        // state; a count that is not numeric becomes 0.
        mainWebViewViewModel.cart.observe(viewLifecycleOwner) {
            bottomTabNavigationListener?.updateCartCount(it.cartCount)
            productAddToCartViewModel.setGlobalCartCountFromCart(it.cartCount.toIntOrNull() ?: 0)
        }
    }

    private fun observeOnWarehouseAndDeliveryUpdate() {
        // Reloads only when the flag emits true, so the page picks up the new warehouse or
        // delivery code.
        mainViewModel.onWarehouseChangeReloadWebView.observe(viewLifecycleOwner) {
            if (it) {
                commonLayoutBinding.webview.reload()
            }
        }
        // Observe configuration changes to update warehouse selector visibility
        mainViewModel.configurationState.observe(viewLifecycleOwner) {
            isWarehouseSelectorFlagOn = mainViewModel.isWarehouseSelectorFlagOn()
            // Reload the web view unless the checkout page is showing
            if (currentUrl?.contains(CHECK_OUT_PAGE_URL ,true) != true) {
                commonLayoutBinding.webview.reload()
            }
            setupWarehouseSelector()
        }
    }

    /**
     * Suppresses the lint warning for the mutableStateOf calls made without remember inside the
     * header content below.
     */
    @SuppressLint("UnrememberedMutableState")
    private fun setupToolbar(isFullScreen: Boolean = false) {
        // Check if we should hide search header when no internet
        if (mainViewModel.isNoInternetFlagOn() && !networkUtil.isNetworkConnected) {
            binding.navHeader.visibility = View.GONE
            binding.justWebviewToolbar.visibility = View.GONE
            return
        }

        // The composable header is used only when both flags are on; otherwise the classic web
        // view toolbar is shown.
        val shouldUseNewNavHeader =
            mainViewModel.isNewBottomNavigationFlagOn() &&
            mainViewModel.isIANavHeaderFeatureFlagOn()

        if (shouldUseNewNavHeader) {
            binding.navHeader.visibility = View.VISIBLE
            binding.justWebviewToolbar.visibility = View.GONE
            if (isFullScreen) {
                headerState.value = HeaderStateEnum.L2
            } else {
                headerState.value = HeaderStateEnum.L1
            }
            // Content and keyboard focus wiring are set only while the header view is attached; if
            // it is not attached, only the visibility and header state change.
            if(binding.navHeader.isAttachedToWindow) {
                binding.navHeader.setContent {
                    // This local headerState shadows the fragment field, which is passed
                    // separately through this@CartFragment.
                    var headerState = remember { mutableStateOf(ExplorerHeaderState.SECONDARY_HEADER) }
                    CostcoTheme(designToken) {
                        val tabTitle = mutableStateOf(getString(R.string.Cart))
                        val isShowBackArrow = mutableStateOf(false)
                        val isShowNavigationIconSearchWebIcon = mutableStateOf(true)
                        val isShowDepartmentIcon = mutableStateOf(false)
                        val menuItems = emptyList<PillBarItem>()
                        val jsFunction = mutableStateOf("")

                        ExplorerNavHeader(
                            state = headerState,
                            tabTitle = tabTitle.value,
                            headerTitle = tabTitle,
                            onBackClick = {
                                if (headerState.value != ExplorerHeaderState.SECONDARY_HEADER) {
                                    // Back in the header only returns it to the secondary header
                                    // and does not navigate the web view.
                                    headerState.value = ExplorerHeaderState.SECONDARY_HEADER
                                }
                            },
                            onVoiceSearchClick = { },
                            onInboxClick = { },
                            headerStateEnum = this@CartFragment.headerState,
                            isInboxVisible = isShowDepartmentIcon,
                            isSearchbarVisible = isShowNavigationIconSearchWebIcon,
                            showUnreadInboxIcon = mutableStateOf(false),
                            onPillItemClick = { },
                            pillBarItems = menuItems,
                            appTutorialForPillBar = { },
                            searchString = jsFunction,
                            tabName = "Cart",
                            searchActivityResultLauncher = searchActivityResultLauncher,
                            enableBack = isShowBackArrow.value,
                            switchToWarehouseTab = {
                                nativeSearchNavigationHelper.onWarehouseTabSelected()
                            },
                            onNavigateToProductDetailsPage = { itemNumber ->
                                nativeSearchNavigationHelper.loadNativePdpFragment(
                                    productId = itemNumber,
                                    isFromSearch = true,
                                    title = null,
                                    imageUrl = null,
                                    sku = null
                                )
                            },
                            onNavigateToPLP = { searchKey ->
                                nativeSearchNavigationHelper.loadProductListingFragment(
                                    sourceId = null,
                                    isSearch = true,
                                    isFromDeepLink = false,
                                    isFilterApplied = false,
                                    title = searchKey,
                                    url = null,
                                    categoryId = null,
                                    query = searchKey
                                )
                            }
                        )
                    }
                }
                setupKeyboardTabFocusFromCartBottomTabToHeader()
            }
        } else {
            binding.navHeader.visibility = View.GONE
            binding.justWebviewToolbar.visibility = View.VISIBLE
            // The back icon appears only in full-screen mode, and tapping it runs the same
            // handleBackPress used for the system back.
            binding.justWebviewToolbar.setDefaultToolBar(getString(R.string.Cart), if (isFullScreen)
                R.drawable.ic_action_back else null, getString(R.string.Cart), true, {
                handleBackPress()
            })
        }
    }

    private fun setupKeyboardTabFocusFromCartBottomTabToHeader() {
        // Runs the listener once now, then registers it for the Cart page-load event that
        // onViewCreated and onHiddenChanged trigger, so focus can move from the last bottom tab to
        // the header.
        val listener = SetOnLastTabSelectedPageEventListener(bottomTabNavigationViewModel, OnLastTabSelectThen {
            binding.navHeader.requestFocus()
        })
        listener()

        pageEvents.setUniqueListener(
            Page.Cart,
            Page.Event.PageLoad,
            listener
        )
    }


    private fun setupWarehouseSelector() {
        if (isWarehouseSelectorFlagOn) {
            binding.warehouseSelectorComposable.visibility = View.VISIBLE
            if(binding.warehouseSelectorComposable.isAttachedToWindow) {
                binding.warehouseSelectorComposable.setContent {
                    CostcoTheme(designToken) {
                        // refreshData runs inside the composition, so it runs again on each
                        // recomposition, such as when networkState changes.
                        val regionInfo = mainViewModel.getRegionInfo()
                        warehouseSelectionViewModel.refreshData(regionInfo.first,regionInfo.second)
                        // While offline with the flag on, the service-not-available view replaces
                        // the selector; Try Again sets networkState to true only when connected,
                        // which recomposes the content into the selector.
                        if(!networkState && mainViewModel.isNoInternetFlagOn()) {
                            ServiceNotAvailableComponent(
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                onTryAgainClick = {
                                    if (networkUtil.isNetworkConnected) {
                                        networkState = true
                                    }
                                }
                            )
                        } else {
                            WarehouseAndDeliveryCodeSelectorComponent(
                                modifier = Modifier,
                                onClick = {
                                    if (isKeyboardUtilInitialized()) {
                                        // keyboardUtil is checked first because it may not be
                                        // initialized yet.
                                        keyboardUtil.hideSoftKeyBoard(requireActivity())
                                    }
                                    warehouseSelectionViewModel.warehouseSelectorClick()
                                },
                                onTabSelect = {
                                    binding.root.findViewById<View>(R.id.webview)?.requestFocus()
                                }
                            )
                        }
                    }

                }
            }
        } else {
            binding.warehouseSelectorComposable.visibility = View.GONE
        }
    }


    /**
     * Moves accessibility focus to the warehouse selector by briefly hiding the nav header
     * from accessibility services.
     */
    fun focusWarehouseSelector() {
        // Does nothing when the fragment is detached, has no view, or has not inflated its binding
        // yet.
        if (!isAdded || view == null || !this@CartFragment::binding.isInitialized) return

        binding.navHeader.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

        // After 500 ms both views are made important for accessibility again; the guards are
        // repeated because the fragment may be gone by then.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isAdded || view == null || !this@CartFragment::binding.isInitialized) return@postDelayed
            binding.warehouseSelectorComposable.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            binding.navHeader.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }, 500)
    }

    override fun handleBackPress() {
        // With web history, a non-cart page steps back inside the web view, while the cart page
        // hands back to the base class.
        if (canGoBack()) {
            currentUrl?.let {
                if(!isCartUrl(it)) {
                    goBack()
                    return
                }
            }
            super.handleBackPress()
        } else if(redirectUrl.value != "") {
            navigateToCart()
            setSavedUrl(mainWebViewViewModel.getNavigationItemUrlFromShoppingCart())
            redirectUrl.value = ""
        } else {
            super.handleBackPress()
        }
    }

    override fun getChildContainerId(): Int {
        return R.id.cart_child_fragment_container
    }

    override fun hasChildFragmentContainer(): Boolean {
        return false
    }

    override fun hideHeaderIfAvailable(view: WebView, url: String) {
        hideHeaderIfAvailable(this, hideHeaderFooterViewModel, view, url)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is taken only when the host activity implements it; otherwise tab switches
        // and badge updates are skipped.
        if (context is BottomNavigationTabChangeListener) {
            bottomTabNavigationListener = context
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The binding is kept for later access; focusWarehouseSelector checks that it is
        // initialized before using it.
        binding = FragmentCartViewBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onDestroy() {
        // Unregisters in onDestroy rather than onDestroyView, so the callback outlives view
        // recreation; the check covers the case where injection never happened.
        if (::networkUtil.isInitialized) {
            networkCallback?.let(networkUtil::stopListeningToNetworkChange)
        }
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        bottomTabNavigationListener = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On show, the web view resumes, PageLoad fires, and the fragment opens either the pending
        // redirect, which is cleared after use, or the cart.
        if (!hidden) {
            commonLayoutBinding.webview.onResume()
            pageEvents.trigger(
                Page.Cart,
                Page.Event.PageLoad,
            )
            if (redirectUrl.value == "")
                navigateToCart()
            else {
                navigateToUrl(redirectUrl.value)
                redirectUrl.value = ""
            }
        } else {
            // On hide, the back callback is removed so a hidden tab does not take back presses,
            // and the web view is paused.
            removeBackPressedCallback()
            commonLayoutBinding.webview.onPause()
        }
    }

    override fun onResume() {
        // The callback is removed before it is registered again, so a repeated resume keeps one
        // callback, and only a visible fragment registers it.
        removeBackPressedCallback()
        if (isVisible) {
            registerBackPressedCallback()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeMainViewModel()
        // The host activity must implement NativeSearchNavigationHelper, or this cast throws a
        // ClassCastException.
        nativeSearchNavigationHelper = requireActivity() as NativeSearchNavigationHelper
        if(requireArguments().getBoolean(ARG_IS_REDIRECT, false)) {
            redirectUrl.value = requireArguments().getString("arg_url", "")
        }
        isWarehouseSelectorFlagOn = mainViewModel.isWarehouseSelectorFlagOn()
        // The named observer reacts to every cart URL change while the view lifecycle is active.
        mainViewModel.cartUrl.observe(viewLifecycleOwner,cartUrlObserver)
        mainViewModel.onReceivePageTitle.observe(viewLifecycleOwner) {
            if (it)
                headerTitle.value = getWebPageTitle()
        }
        setupWarehouseSelector()
        observeOnWarehouseAndDeliveryUpdate()
        initNetworkCallBack()
        // Adds the focus listener on attach and removes it on detach, so it lives only as long as
        // the view tree it was added to.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnGlobalFocusChangeListener(globalFocusChangeListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalFocusChangeListener(globalFocusChangeListener)
            }
        })
        // Covers a root that is already attached, because the attach callback fires only on later
        // attachments.
        if (binding.root.isAttachedToWindow)
            binding.root.viewTreeObserver.addOnGlobalFocusChangeListener(globalFocusChangeListener)
        pageEvents.trigger(
            Page.Cart,
            Page.Event.PageLoad,
        )
    }

    private fun initNetworkCallBack(){
        // Does nothing if networkUtil was never injected.
        if (!::networkUtil.isInitialized) return
        // Removes any earlier callback first, so repeated calls leave only one listener active.
        networkCallback?.let(networkUtil::stopListeningToNetworkChange)
        networkCallback = networkUtil.setNetworkChangeListener(object : NetworkUtil.NetworkChangeListener {
            override fun onAvailable(network: Network) {
                // Availability sets the flag only when connected and the no-internet flag is on; a
                // loss clears it whenever that flag is on.
                if(networkUtil.isNetworkConnected && mainViewModel.isNoInternetFlagOn()) {
                    networkState = true
                }
            }

            override fun onLost(network: Network) {
                if (mainViewModel.isNoInternetFlagOn()) {
                    networkState = false
                }
            }
        })
        networkUtil.listenToNetworkChange(networkCallback)
    }

    /**
     * Refreshes the count through the shared web view model, which then feeds the cart observer in
     * observeMainViewModel.
     */
    override fun updateCartCount() {
        mainWebViewViewModel.updateCartCount(requireActivity())
    }

}
