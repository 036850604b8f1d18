/*
 * Shows a web page inside a bottom-navigation tab and adds the tab's header, cart badge, warehouse
 * selector and back handling around it. The header is either a Compose secondary header fed by the
 * `headerTitle` and `navHeaderState` states, or a plain toolbar, depending on two feature flags.
 * `onAttach` picks up the host listeners, and then `onViewCreated` wires view-model observers for
 * the cart, the current URL, the page title and warehouse changes. Back presses either step back
 * in the web history or pop the child back stack, tell the listener and may reopen the warehouse
 * bottom sheet.
 */
package com.eldalix.app.android.ui.shoptab

import com.eldalix.app.android.ui.main.BaseWebViewFragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentShopWebviewBinding
import com.eldalix.app.android.ui.common.HideHeaderFooterViewModel
import com.eldalix.app.android.ui.customview.setDefaultToolBar
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener
import com.eldalix.app.android.ui.main.model.UiCart
import com.eldalix.app.android.ui.saving.SavingsViewModel
import com.eldalix.app.android.util.popChildBackStack
import com.eldalix.app.android.util.shoptab.TabWebViewUtil
import com.eldalix.app.android.util.toHashMap
import com.eldalix.app.android.util.webview.hideHeaderIfAvailable
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.loadSecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.whselector.presentation.WarehouseAndDeliveryCodeSelectorComponent
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Fragment for handling WebView-based content.
 */
@AndroidEntryPoint(BaseWebViewFragment::class)
class TabWebViewFragment : Hilt_TabWebViewFragment() {
    /**
     * Set in `onAttach` only when the host context implements the interface, and cleared in
     * `onDetach`, so cart-count updates and tab switches do nothing otherwise.
     */
    private var bottomNavigationTabChangeListener: BottomNavigationTabChangeListener? = null
    /**
     * Read from the arguments in `setupTitleBar`; when true the header keeps the argument title
     * and page-title updates are never observed.
     */
    private var useStaticHeaderTitle = false
    private val savingsViewModel: SavingsViewModel by viewModels()
    /**
     * Cached from `mainViewModel` in `onViewCreated` and refreshed by the `configurationState`
     * observer; `setupWarehouseSelector` reads it to show or hide the selector.
     */
    private var isWarehouseSelectorFlagOn = false

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var searchInterface: SearchInterface

    @Inject
    lateinit var featureFlag: FeatureFlag

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; it is assigned
     * in `onViewCreated`, and reading it earlier throws `UninitializedPropertyAccessException`.
     */
    private lateinit var hideHeaderFooterViewModel: HideHeaderFooterViewModel
    /**
     * Activity-scoped; `closeThisWebView` uses it to reopen the selector bottom sheet when this
     * page was opened from the selector.
     */
    private lateinit var warehouseSelectorViewModel: WarehouseDeliveryCodeSelectionViewModel

    private val navHeaderViewModel: NavHeaderViewModel by viewModels()

    /**
     * Implemented by the parent fragment or the activity to learn when this web view is closed.
     */
    interface OnChildWebViewClosedListener {
        fun onChildWebViewClosed()
    }

    private var listener: OnChildWebViewClosedListener? = null

    /**
     * Registered in a property initializer so registration happens while the fragment is created,
     * as the Activity Result API requires; each result is handed to `searchInterface` together
     * with the activity.
     */
    private val searchActivityResultLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        searchInterface.onSearchActivityResult(requireActivity(), result.resultCode, result.data)
    }

    override fun hasChildFragmentContainer(): Boolean {
        return false
    }

    private lateinit var binding: FragmentShopWebviewBinding

    /**
     * Both states are passed into `loadSecondaryHeader`, so writing `headerTitle.value` later
     * changes the shown title without rebuilding the header.
     */
    private var navHeaderState = mutableStateOf(HeaderStateEnum.L2)
    private var headerTitle = mutableStateOf("")

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentShopWebviewBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the activity; if neither implements the interface, the
        // listener stays null.
        try {
            // First try the parent fragment, then the context
            listener = parentFragment as? OnChildWebViewClosedListener
                ?: context as? OnChildWebViewClosedListener
        } catch (e: ClassCastException) {
            Timber.tag("TabWebViewFragment").e("%s%s", ":", e.message)
        }
        if (context is BottomNavigationTabChangeListener) {
            bottomNavigationTabChangeListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Both references are dropped so that no callback reaches a host this fragment has left.
        listener = null
        bottomNavigationTabChangeListener = null
    }

    override fun onStop() {
        // A custom view still open in the web view is hidden before the fragment stops.
        if (inCustomView()) {
            hideCustomView()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeCart()
        setupWebViewFlipper()
        // `setupTitleBar` must run before the `useStaticHeaderTitle` check below, because it sets
        // that flag.
        setupTitleBar(true)

        // Without a static title, `headerTitle` is still "" here, so the search result is reported
        // as (0, "").
        if (isSearchResult()) {
            mainWebViewViewModel.onSearchResult(0, headerTitle.value)
        }
        isWarehouseSelectorFlagOn = mainViewModel.isWarehouseSelectorFlagOn()

        hideHeaderFooterViewModel = ViewModelProvider(requireActivity())[HideHeaderFooterViewModel::class.java]

        warehouseSelectorViewModel = ViewModelProvider(requireActivity())
            .get(WarehouseDeliveryCodeSelectionViewModel::class.java)

        // The emitted value is ignored; the inherited `currentUrl` is checked instead. For
        // example, "…/CheckoutCartDisplayView?x" while the tab is "Shop" steps back one page and
        // switches to the Cart tab, and in any other tab nothing happens.
        mainViewModel.currentUrl.observe(viewLifecycleOwner) {
            // On the checkout cart page of the Shop tab, go back and switch to the cart tab.
            if (currentUrl?.contains("CheckoutCartDisplayView") == true || currentUrl?.contains("CheckoutCartView") == true) {
                if (mainViewModel.getCurrentTab() == "Shop") {
                    commonLayoutBinding.webview.goBack()
                    bottomNavigationTabChangeListener?.onBottomTabNavigateTo("Cart")
                }
            }
        }

        if (!useStaticHeaderTitle) {
            // Only a true emission pulls the page title, which then goes both to the Compose state
            // and to the header view model.
            mainViewModel.onReceivePageTitle.observe(viewLifecycleOwner) {
                if (it) {
                    headerTitle.value = getWebPageTitle()
                    navHeaderViewModel.updateHeaderTitle(headerTitle.value)
                }
            }
        }
        setupWarehouseSelector()
        observeOnWarehouseAndDeliveryUpdate()
    }

    private var configurationStateObserver: Observer<Any?>? = null

    private fun observeOnWarehouseAndDeliveryUpdate() {
        // A true emission reloads the page so it reflects the new warehouse or delivery code.
        mainViewModel.onWarehouseChangeReloadWebView.observe(viewLifecycleOwner) {
            if (it) {
                commonLayoutBinding.webview.reload()
            }
        }

        // This observer is bound to the activity lifecycle, so it would outlive this view; it is
        // kept in a field so `onDestroyView` can remove it. Each emission re-reads the flag,
        // reloads the page and rebuilds the selector.
        val observer = Observer<Any?> {
            isWarehouseSelectorFlagOn = mainViewModel.isWarehouseSelectorFlagOn()
            commonLayoutBinding.webview.reload()
            setupWarehouseSelector()
        }
        configurationStateObserver = observer
        mainViewModel.configurationState.observe(requireActivity(), observer)
    }

    override fun onDestroyView() {
        // Removes only the configurationState observer added here.
        configurationStateObserver?.let { mainViewModel.configurationState.removeObserver(it) }
        configurationStateObserver = null
        super.onDestroyView()
    }

    /** Update the cart icon */
    private fun observeCart() {
        // Forwards each cart's count to the host's bottom navigation badge.
        val cartObserver = Observer<UiCart> { cart: UiCart ->
            bottomNavigationTabChangeListener?.updateCartCount(cart.cartCount)
        }
        mainWebViewViewModel.cart.observe(viewLifecycleOwner, cartObserver)
    }

    /**
     * Hook back press event and do not let the activity to close, instead navigate to the previous webpage
     */
    override fun handleBackPress() {
        // With web history, the sign-in page or a go-to-top URL closes the fragment and any other
        // page steps back. Without history, the fragment closes only while it is still added and
        // has a view.
        if (canGoBack()) {
            // On the sign-in page or a go-to-top URL, close the web view instead of going back

            if (isSignInScreenNew() || TabWebViewUtil.isUrlGoToTop(currentUrl)) {
                closeWebView()
            } else {
                goBack()
            }
        } else {
            if (isAdded && view != null) {
                closeWebView()
            }
        }
    }

    private fun closeWebView() {
        // Closing is skipped once the fragment manager has saved its state, so the back stack is
        // not changed after saving.
        if (!parentFragmentManager.isStateSaved) {
            closeThisWebView()
        }
    }

    /**
     * Whether the current page is the sign-in page.
     */
    private fun isSignInScreenNew(): Boolean {
        val url = currentUrl
        // A null URL counts as not the sign-in page; otherwise `webViewUtil` checks it for
        // "signin".
        return url != null && webViewUtil.urlContainsString(url, listOf("signin"))
    }

    /**
     * Close the web view fragment
     */
    private fun closeThisWebView() {
        // Steps in order: notify the listener, reset the search-results state, pop the back stack,
        // then reopen the warehouse bottom sheet if the page came from it.
        listener?.onChildWebViewClosed() // Notify the parent
        if (isSearchResult()) {
            mainWebViewViewModel.onWentBackFromSearchResults()
        }
        // The argument picks which of the two `popChildBackStack` calls runs.
        if (arguments?.getBoolean(ARG_POP_ONE_ENTITY_IN_BACK_STACK) == true) {
            popChildBackStack(flag = 0)
        } else {
            popChildBackStack(null, 1)
        }
        if (arguments?.getBoolean(IS_FROM_WAREHOUSE_SELECTOR) == true) {
            warehouseSelectorViewModel.showBottomSheet()
        }
    }

    /**
     * A missing argument counts as not a search result.
     */
    private fun isSearchResult(): Boolean = arguments?.getBoolean("is_search_result") ?: false

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment hidden while attached cancels the savings review flow and stops taking back
        // presses.
        if (hidden && isAdded && !isDetached) {
            savingsViewModel.cancelReviewFlow()
            removeBackPressedCallback()
        }
    }

    override fun onResume() {
        // The callback is removed first so that at most one is registered, and it is added again
        // only while the fragment is visible.
        removeBackPressedCallback()
        if (isVisible) {
            registerBackPressedCallback()
        }
        super.onResume()
    }

    /**
     * Returns "" when no title argument was given.
     */
    fun getTitle(): String = arguments?.getString("arg_title", "") ?: ""

    override fun updateCartCount() {
        context?.let {
            mainWebViewViewModel.updateCartCount(it)
        }
    }

    private fun setupWebViewFlipper() {
        // Clears every margin on the flipper so the web view fills its area.
        val params = commonLayoutBinding.webviewViewFlipper.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, 0)
        commonLayoutBinding.webviewViewFlipper.layoutParams = params
    }

    private fun setupTitleBar(hasTitle: Boolean) {
        // Both flags must be on for the Compose header; otherwise the older toolbar is used.
        if (mainViewModel.isIANavHeaderFeatureFlagOn() &&
            mainViewModel.isNewBottomNavigationFlagOn()
        ) {
            useStaticHeaderTitle = arguments?.getBoolean(ARG_USE_STATIC_TITLE) ?: false
            if (useStaticHeaderTitle) {
                headerTitle.value = getTitle()
            }
            binding.navHeader.visibility = View.VISIBLE
            // The page-load event is reported only when a current tab is known, with the title as
            // it is at this point.
            mainViewModel.getCurrentTab()?.let {
                navHeaderViewModel.reportNavHeaderL2PageLoadEvent(
                    it,
                    headerTitle.value
                )
            }
            loadSecondaryHeader(
                composeView = binding.navHeader,
                onBackClick = {
                    handleBackPress()
                    mainViewModel.getCurrentTab()?.let {
                        navHeaderViewModel.reportNavHeaderL2BackEvent(
                            it,
                            headerTitle.value
                        )
                    }
                },
                onCloseClick = { },
                headerTitle = headerTitle,
                headerState = navHeaderState,
                searchActivityResultLauncher = searchActivityResultLauncher as ActivityResultLauncher<Intent?>,
                isOverlay = true,
                designToken = designToken
            )

        } else {
            // The toolbar is set only when a title argument exists; `hasTitle` decides whether it
            // gets a back icon.
            val title = arguments?.get("arg_title")
            title?.let {
                setHeader(
                    title = it.toString(),
                    iconResId = if (hasTitle) R.drawable.ic_action_back else null,
                    contentDescription = getString(R.string.Navigate_Up),
                    onClickListener = {
                        handleBackPress()
                    }
                )
            }
        }
    }

    private fun setupWarehouseSelector() {
        if (isWarehouseSelectorFlagOn) {
            binding.warehouseSelectorComposable.visibility = View.VISIBLE
            binding.warehouseSelectorComposable.setContent {
                CostcoTheme(designToken = designToken) {
                    // The region pair's first and second values refresh the selector's data each
                    // time this content composes.
                    mainViewModel.getRegionInfo().also { regionInfo ->
                        warehouseSelectorViewModel.refreshData(regionInfo.first, regionInfo.second)
                    }
                    WarehouseAndDeliveryCodeSelectorComponent(
                        modifier = Modifier,
                        onClick = { warehouseSelectorViewModel.warehouseSelectorClick() }
                    )
                }
            }
        } else {
            binding.warehouseSelectorComposable.visibility = View.GONE
        }
    }

    private fun setHeader(
        title: String?,
        iconResId: Int?,
        contentDescription: String,
        onClickListener: () -> Unit
    ) {
        binding.justWebviewToolbar.setDefaultToolBar(title ?: "", iconResId, contentDescription) {
            onClickListener()
        }
    }

    companion object {
        /**
         * Substring `setCardTransferTitle` looks for in the URL.
         */
        private const val CARD_TRANSFER = "CardTransferView"
        private const val IS_FROM_WAREHOUSE_SELECTOR = "IsFromWarehouseSelector"
        private const val ARG_POP_ONE_ENTITY_IN_BACK_STACK = "PopOneEntityInBackStack"
        private const val ARG_USE_STATIC_TITLE = "use_static_title"

        /**
         * Packs every option into the arguments under the keys the fragment reads later. The query
         * map is stored as a `HashMap` so it can go in as a `Serializable`, and a null map is
         * stored as null.
         */
        fun newInstance(
            url: String,
            queryParams: Map<String, String>?,
            title: String,
            useStaticTitle: Boolean,
            isFromWarehouseSelector: Boolean = false,
            popOneEntityInBackStack: Boolean = false,
            isSearchResult: Boolean = false
        ): TabWebViewFragment {
            val fragment = TabWebViewFragment()
            val args = Bundle()
            args.putString("arg_url", url)
            args.putString("arg_title", title)
            args.putBoolean(IS_FROM_WAREHOUSE_SELECTOR, isFromWarehouseSelector)
            args.putBoolean(ARG_POP_ONE_ENTITY_IN_BACK_STACK, popOneEntityInBackStack)
            args.putBoolean(ARG_USE_STATIC_TITLE, useStaticTitle)
            args.putSerializable("queryParams", queryParams?.toHashMap())
            args.putBoolean("is_search_result", isSearchResult)
            fragment.arguments = args
            return fragment
        }
    }

    override fun hideHeaderIfAvailable(
        view: WebView,
        url: String
    ) {
        hideHeaderIfAvailable(
            this,
            hideHeaderFooterViewModel,
            view,
            url
        )
    }

    /**
     * Shows the card transfer title bar when the URL is the card transfer page.
     */
    override fun setCardTransferTitle(
        url: String?
    ) {
        url?.let {
            // Only URLs containing the card-transfer marker change the header; any other URL
            // leaves it as it is.
            if (it.contains(CARD_TRANSFER)) {
                setHeader(
                    getString(R.string.DigitalMembership_CardTransfer_title),
                    R.drawable.ic_action_back,
                    getString(R.string.Navigate_Up)
                ) { handleTransferBackPress() }
            }
        }
    }

    private fun handleTransferBackPress() {
        // Back from the card-transfer header selects tab 0 instead of using the web history.
        mainViewModel.setSelectedTab(0)
    }
}
