/*
 * Shows a web page as a child screen and manages how it is entered, navigated and closed. In
 * onViewCreated it reads feature flags, then builds either a Compose secondary header or a plain
 * toolbar, and attaches LiveData observers. Those observers react to URL, title, cart and
 * configuration changes by updating Compose state, switching bottom tabs or reloading the web
 * view. Back presses walk the web history until none is left, then close the screen by notifying a
 * listener and popping the child back stack. It also shows a warehouse and delivery-code selector
 * and reports navigation analytics events through NavHeaderViewModel.
 */
package com.eldalix.app.android.ui.main

import androidx.fragment.app.Fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.eldalix.app.account.presentation.ChildFragmentListener
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentChildWebviewBinding
import com.eldalix.app.android.ui.common.HideHeaderFooterViewModel
import com.eldalix.app.android.ui.customview.setDefaultToolBar
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener
import com.eldalix.app.android.ui.main.model.UiCart
import com.eldalix.app.android.ui.saving.SavingsFragment
import com.eldalix.app.android.ui.saving.SavingsViewModel
import com.eldalix.app.android.util.FragmentManagerType
import com.eldalix.app.android.util.popChildBackStack
import com.eldalix.app.common.account.ScreenShotManager
import com.eldalix.app.common.util.SystemUtil
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.loadSecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.savings.utils.OnSavingsOfferFragmentListener
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.whselector.presentation.WarehouseAndDeliveryCodeSelectorComponent
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject

/**
 * Members used here but not declared, such as mainViewModel, commonLayoutBinding, currentUrl and
 * canGoBack, are inherited through the generated base class named in this annotation.
 */
@AndroidEntryPoint(BaseWebViewFragment::class)
class ChildWebViewFragment : Hilt_ChildWebViewFragment() {

    /**
     * Assigned in onCreateViewBinding; focusWarehouseSelector checks isInitialized because it can
     * be called from outside before the view exists.
     */
    private lateinit var binding: FragmentChildWebviewBinding

    /**
     * Set in onAttach from the parent fragment or the host context, and cleared in onDetach.
     * closeThisWebView uses it only when childFragmentListener is null.
     */
    private var listener: OnChildWebViewClosedListener? = null

    @Inject
    lateinit var cookieUtil: CookieUtil

    @Inject
    lateinit var screenShotManager: ScreenShotManager

    @Inject
    lateinit var searchInterface: SearchInterface

    @Inject
    lateinit var featureFlag: FeatureFlag

    @Inject
    lateinit var designToken: DesignToken

    /**
     * Taken from the activity-scoped provider in onViewCreated, so it is the same instance other
     * fragments of that activity see.
     */
    private lateinit var savingsViewModel: SavingsViewModel

    private lateinit var hideHeaderFooterViewModel: HideHeaderFooterViewModel

    private var bottomNavigationTabChangeListener: BottomNavigationTabChangeListener? = null

    /**
     * Cached once in onViewCreated. Only the warehouse flag is refreshed later, when the
     * configuration LiveData emits.
     */
    private var isNewBottomNavigationFlagOn = false
    private var isIANavHeaderFeatureEnabled = false
    private var isWarehouseSelectorFlagOn = false

    /**
     * The setter is renamed on the JVM because the explicit setChildFragmentListener function
     * below would otherwise have the same JVM signature.
     */
    @set:JvmName("assignChildFragmentListener")
    var childFragmentListener: ChildFragmentListener? = null

    /**
     * Shared with the activity, so selector data survives this fragment; the nav header model is
     * scoped to this fragment alone.
     */
    private val warehouseSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel by activityViewModels()
    private val navHeaderViewModel: NavHeaderViewModel by viewModels()

    /**
     * Compose state handed to loadSecondaryHeader, so writes from observePageChanges recompose the
     * header without rebuilding it.
     */
    private var navHeaderState: MutableState<HeaderStateEnum> = mutableStateOf(HeaderStateEnum.L3)
    private var navHeaderForOrder: MutableState<Boolean> = mutableStateOf(false)

    private var navHeaderTitle: MutableState<String> = mutableStateOf("")

    /**
     * Registered while the fragment is constructed, because the Activity Result API requires
     * registration before the fragment starts. Results are forwarded to searchInterface together
     * with the host activity.
     */
    private val searchActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result: ActivityResult ->
        searchInterface.onSearchActivityResult(requireActivity(), result.resultCode, result.data)
    }

    /**
     * Notifies exactly one listener, preferring childFragmentListener, and then pops. The
     * single-argument popChildBackStack is used when the caller asked to pop one entry; otherwise
     * the two-argument form is used.
     */
    private fun closeThisWebView() {
        // Closing is delegated to whichever listener the parent provides.
        if (childFragmentListener != null) {
            childFragmentListener!!.closeWebView()
        } else {
            listener?.onChildWebViewClosed()
        }
        arguments?.let {
            if (it.getBoolean(ARG_POP_ONE_ENTITY_IN_BACK_STACK)) {
                popChildBackStack(null)
                return
            }
        }
        popChildBackStack(null, 1)
    }

    /**
     * On the Account tab, screenshot blocking is reapplied before leaving, because onViewCreated
     * enabled screenshots for this screen.
     */
    private fun closeWebView() {
        if (mainViewModel.getCurrentTab() == "Account") {
            activity?.let {
                SystemUtil.blockScreenshot(it, screenShotManager.isQRCodeVisible, featureFlag.isSecureScreenshotFlagDisabled())
            }
        }
        // Skip when the fragment manager state has already been saved
        if (isAdded && !parentFragmentManager.isStateSaved) {
            closeThisWebView()
        }
    }

    private fun handleTransferBackPress() {
        mainViewModel.setSelectedTab(0)
    }

    /**
     * Trace: with history and a non-home page, the sign-in page closes and any other page goes
     * back. With history on the home URL, neither branch runs. With no history, the screen closes.
     */
    override fun handleBackPress() {
        if (canGoBack()) {
            if (isNotHomeUrl()) {
                // On the sign-in screen the web view is closed instead of going back
                if (isSignInScreen()) {
                    closeWebView()
                    return
                }
                goBack()
            }
        } else {
            closeWebView()
        }
    }

    /**
     * "/?" is normalised to "?" before comparing, so "/page/?a=1" is compared as "/page?a=1". A
     * null currentUrl counts as the home URL.
     */
    private fun isNotHomeUrl(): Boolean =
        currentUrl?.let { it.replace("/?", "?") != webViewUtil.getHomeUrl(requireContext()) } ?: false

    /**
     * The callback is removed first so that repeated resumes never stack callbacks, and it is
     * re-added only while visible so hidden instances do not take back presses.
     */
    override fun onResume() {
        super.onResume()

        removeBackPressedCallback()
        if (isVisible) {
            registerBackPressedCallback()
        }
    }

    /**
     * Hiding stops any pending review flow and drops the back callback. Showing again does not
     * register the callback here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            savingsViewModel.cancelReviewFlow()
            removeBackPressedCallback()
        }
    }

    override fun onStop() {
        super.onStop()
        // A custom view that is still showing when the fragment stops is hidden, so it does not
        // remain over other screens.
        if (inCustomView()) {
            hideCustomView()
        }
    }

    override fun hideHeaderIfAvailable(view: WebView, url: String) {
        // Fully qualified so the call reaches the top-level utility rather than recursing into
        // this override of the same name.
        com.eldalix.app.android.util.webview.hideHeaderIfAvailable(
            this,
            hideHeaderFooterViewModel,
            view,
            url,
        )
    }

    private fun isParentFragmentTheSavingsFragment(): Boolean {
        val fragment = parentFragment
        return fragment is SavingsFragment
    }

    private fun isParentFragmentTheSavingsOfferFragment(): Boolean {
        val fragment = parentFragment
        return fragment is OnSavingsOfferFragmentListener
    }

    /**
     * Only a SavingsFragment parent triggers the review request. The review is shown in the
     * overlay container through the activity's fragment manager, tagged "savings".
     */
    private fun showReviewIfOnlineSavingsFragment() {
        if (isParentFragmentTheSavingsFragment()) {
            savingsViewModel.tryToAskForReview(
                requireActivity(),
                requireParentFragment(),
                FragmentManagerType.ACTIVITY_SUPPORT_FRAGMENT_MANAGER,
                R.id.overlay_fragment_container,
                "savings",
            )
        }
    }

    companion object {
        private const val CARD_TRANSFER = "CardTransferView"
        private const val ORDER_AND_PURCHASES = "ordersandpurchases"
        private const val ORDER_DETAILS = "orderdetails"
        private const val BUY_AGAIN = "buyagain"
        /**
         * Key for the flag that selects the single-argument popChildBackStack in closeThisWebView.
         */
        private const val ARG_POP_ONE_ENTITY_IN_BACK_STACK = "PopOneEntityInBackStack"

        /**
         * Packs the arguments that later steps read back. "arg_boolean" only decides whether the
         * legacy toolbar shows a back icon, and a pageType of "Account" turns on account analytics
         * in setupTitleBar.
         */
        fun newInstance(
            url: String,
            title: String,
            addSuccessMethodInScript: Boolean = false,
            popOneEntityInBackStack: Boolean = false,
            pageType: String? = null,
        ): ChildWebViewFragment {
            val fragment = ChildWebViewFragment()
            val bundle = Bundle()
            bundle.putString("arg_url", url)
            bundle.putString("arg_title", title)
            bundle.putBoolean("arg_boolean", addSuccessMethodInScript)
            bundle.putBoolean(ARG_POP_ONE_ENTITY_IN_BACK_STACK, popOneEntityInBackStack)
            bundle.putString("arg_page_type", pageType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds the fragment through the overload above, then adds "is_search_result", which
         * onViewCreated uses to report a search result.
         */
        fun newInstance(
            url: String,
            title: String,
            addSuccessMethodInScript: Boolean = false,
            popOneEntityInBackStack: Boolean = false,
            isSearchResult: Boolean = false,
            pageType: String? = null,
        ): ChildWebViewFragment {
            return newInstance(
                url,
                title,
                addSuccessMethodInScript,
                popOneEntityInBackStack,
                pageType,
            ).apply {
                arguments?.putBoolean("is_search_result", isSearchResult)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The parent fragment is preferred over the host context, so a nested host receives
            // the close callback before the activity does.
            listener = if (parentFragment is OnChildWebViewClosedListener) {
                parentFragment as OnChildWebViewClosedListener
            } else if (context is OnChildWebViewClosedListener) {
                context
            } else {
                null
            }
        } catch (e: ClassCastException) {
            Timber.tag("ChildWebViewFragment").e("%s%s", ":", e.message)
        }
        // The tab listener comes only from the context and is not cleared in onDetach.
        if (context is BottomNavigationTabChangeListener) {
            bottomNavigationTabChangeListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        // Kept so header, toolbar and selector views can be reached after the base class finishes
        // setup.
        binding = FragmentChildWebviewBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Flags must be read before setupTitleBar and the observers, because every header branch
        // below depends on them.
        savingsViewModel = ViewModelProvider(requireActivity())[SavingsViewModel::class.java]
        activity?.let { SystemUtil.enableScreenshot(it) }
        isNewBottomNavigationFlagOn = mainViewModel.isNewBottomNavigationFlagOn()
        isIANavHeaderFeatureEnabled = mainViewModel.isIANavHeaderFeatureFlagOn()
        isWarehouseSelectorFlagOn = mainViewModel.isWarehouseSelectorFlagOn()
        observeCart()
        setupWebViewFlipper()
        setupTitleBar()
        // Search results are reported with index 0 and the title that setupTitleBar has just
        // stored.
        if (isSearchResult()) {
            mainWebViewViewModel.onSearchResult(
                0,
                navHeaderTitle.value,
            )
        }
        observePageChanges()
        // observePageChanges reads this model, but it is assigned just after. LiveData delivers to
        // a view lifecycle owner only once that owner is started, which is after onViewCreated
        // returns.
        hideHeaderFooterViewModel = ViewModelProvider(requireActivity())[HideHeaderFooterViewModel::class.java]
        showReviewIfOnlineSavingsFragment()
        setupWarehouseSelector()
        observeOnWarehouseAndDeliveryUpdate()
    }

    private fun isSearchResult(): Boolean = arguments?.getBoolean("is_search_result") ?: false

    private fun observeCart() {
        // Keeps the bottom navigation badge in step with the cart count held by the web view
        // model.
        mainWebViewViewModel.cart.observe(viewLifecycleOwner) { value: UiCart ->
            bottomNavigationTabChangeListener?.updateCartCount(value.cartCount)
        }
    }

    private fun observeOnWarehouseAndDeliveryUpdate() {
        // A warehouse change reloads the page so it reflects the newly chosen warehouse.
        mainViewModel.onWarehouseChangeReloadWebView.observe(viewLifecycleOwner) { shouldReload ->
            if (shouldReload) commonLayoutBinding.webview.reload()
        }
        // Observed with the view as owner, so updates stop with the view it touches.
        // A reload and selector rebuild happen only when the flag differs from the last value
        // seen.
        mainViewModel.configurationState.observe(viewLifecycleOwner) {
            if (isWarehouseSelectorFlagOn != mainViewModel.isWarehouseSelectorFlagOn()) {
                isWarehouseSelectorFlagOn = mainViewModel.isWarehouseSelectorFlagOn()
                commonLayoutBinding.webview.reload()
                setupWarehouseSelector()
            }
        }
    }

    /**
     * Skipped while the fragment is detached, since the count update needs a context.
     */
    public override fun updateCartCount() {
        context?.let { mainWebViewViewModel.updateCartCount(it) }
    }

    private fun setupWebViewFlipper() {
        with(commonLayoutBinding) {
            (webviewViewFlipper.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
            webviewViewFlipper.layoutParams =
                webviewViewFlipper.layoutParams
        }
    }

    /**
     * Rebuilds the header around the shared navHeaderState and navHeaderTitle. For order screens,
     * a close click also reports an L3 back event before going back.
     */
    private fun updateNavHeaderTitleForOrderScreens() {
        if (isNewBottomNavigationFlagOn && isIANavHeaderFeatureEnabled) {
            loadSecondaryHeader(
                composeView = binding.navHeader,
                onCloseClick = {
                    if (navHeaderForOrder.value) {
                        navHeaderViewModel.reportNavHeaderL3BackEvent(navHeaderTitle.value)
                    }
                    handleBackPress()
                },
                onBackClick = {
                    handleBackPress()
                },
                headerTitle = navHeaderTitle,
                headerState = navHeaderState,
                searchActivityResultLauncher = searchActivityResultLauncher as ActivityResultLauncher<Intent?>,
                isOverlay = false,
                designToken = designToken,
            )
        }
    }

    private fun setupTitleBar() {
        // Without a title argument, no header, toolbar or analytics setup happens at all.
        if (arguments?.getString("arg_title") == null) return

        arguments?.let {
            it.getString("arg_title")?.let { title ->
                navHeaderTitle.value = title
            }
        }

        if (arguments?.getString("arg_page_type") == "Account") {
            // To track which Account Menu item this ChildWebViewFragment was entered from
            arguments?.let { argument ->
                argument.getString("arg_title")?.let { itemName ->
                    val accountMenuItemNames = listOf(
                        "Customer Service",
                        "Shop Card Balance",
                        "Delete My Online Account",
                        "About Us",
                        "Accessibility",
                        "Membership Conditions & Regulations",
                        "Sustainability Commitment",
                        "Costco Connection",
                        "Privacy Policy",
                        "Orders and Purchases",
                        "Methods",
                    )

                    // Only listed names are reported, and some are renamed for analytics. For
                    // example, "Methods" becomes "Payment Method", while "Customer Service" falls
                    // to else and is sent unchanged.
                    if (itemName in accountMenuItemNames) {
                        val accountMenuItem = when (itemName) {
                            "Methods" -> "Payment Method"
                            "Privacy Policy" -> "Everything Else | Privacy Policy"
                            "Sustainability Commitment" -> "About | Sustainability Commitment"
                            "Costco Connection" -> "Everything Else | Costco Connection"
                            "Accessibility" -> "About | Accessibility"
                            "Orders and Purchases" -> "Orders & Purchases"
                            "Membership Conditions & Regulations" -> "About | Membership Conditions & Regulations"
                            "About Us" -> "About | About Us"
                            else -> itemName
                        }
                        navHeaderViewModel.reportAccountChildWebViewPageLoadEvent(accountMenuItem)
                    }
                }
            }
        }

        // A savings-offer parent reports an L3 load. Any other non-Account page reports an L2 load
        // under the current tab, with a null tab sent as "".
        if (isNewBottomNavigationFlagOn && isIANavHeaderFeatureEnabled) {
            if (isParentFragmentTheSavingsOfferFragment()) {
                navHeaderViewModel.reportNavHeaderL3PageLoadEvent(
                    navHeaderTitle.value,
                )
            } else if (arguments?.getString("arg_page_type") != "Account") {
                val currentTab = mainViewModel.getCurrentTab() ?: ""
                navHeaderViewModel.reportNavHeaderL2PageLoadEvent(currentTab, navHeaderTitle.value)
            }

            // This header gets its own fixed L2 state rather than navHeaderState, so later state
            // changes affect only headers built by updateNavHeaderTitleForOrderScreens.
            loadSecondaryHeader(
                composeView = binding.navHeader,
                headerTitle = navHeaderTitle,
                headerState = mutableStateOf(HeaderStateEnum.L2),
                onCloseClick = {
                    hideSoftKeyBoardAndBack()
                },
                onBackClick = {
                    handleBackPress()
                },
                searchActivityResultLauncher = searchActivityResultLauncher as ActivityResultLauncher<Intent?>,
                isOverlay = false,
                designToken = designToken,
            )
        } else {
            // Legacy toolbar: the back icon appears only when "arg_boolean" is true, but the click
            // handler is handleBackPress in both cases.
            when {
                arguments?.getBoolean("arg_boolean") == true ->
                    setHeader(
                        navHeaderTitle.value,
                        R.drawable.ic_back,
                        getString(R.string.Navigate_Up),
                        ::handleBackPress,
                    )

                else ->
                    setHeader(
                        navHeaderTitle.value,
                        null,
                        getString(R.string.Navigate_Up),
                        ::handleBackPress,
                    )
            }
        }
    }

    /**
     * Closes the keyboard, then reports a back event using the same L3 or L2 split as
     * setupTitleBar, then runs the normal back handling.
     */
    private fun hideSoftKeyBoardAndBack() {
        keyboardUtil.hideSoftKeyBoard(requireActivity())

        if (isParentFragmentTheSavingsOfferFragment()) {
            navHeaderViewModel.reportNavHeaderL3BackEvent(
                navHeaderTitle.value,
            )
        } else if (arguments?.getString("arg_page_type") != "Account") {
            val currentTab = mainViewModel.getCurrentTab() ?: ""
            navHeaderViewModel.reportNavHeaderL2BackEvent(currentTab, navHeaderTitle.value)
        }
        handleBackPress()
    }

    private fun setupWarehouseSelector() {
        // The selector appears only when the flag is on, the title does not contain the sign-in
        // label, and the view is attached. Every other case leaves it GONE.
        if (isWarehouseSelectorFlagOn && !getTitle().contains(requireContext().getString(R.string.Toolbar_Menu_Sign_In))) {
            binding.warehouseSelectorComposable.let { composeView ->
                if (composeView.isAttachedToWindow) {
                    composeView.visibility = View.VISIBLE
                    composeView.setContent {
                        CostcoTheme(designToken = designToken) {
                            val regionState = mainViewModel.getRegionInfo()
                            // Called from the composable body, so it runs again on every
                            // recomposition of this content.
                            warehouseSelectionViewModel.refreshData(
                                regionState.first,
                                regionState.second,
                            )
                            val homeWarehouse =
                                warehouseSelectionViewModel.homeWarehouse.collectAsState()
                            val deliveryCode =
                                warehouseSelectionViewModel.deliveryCode.collectAsState()
                            // Keyed on the warehouse value, so the geofence preferences are
                            // rewritten only when it changes. Missing fields are stored as -1 for
                            // the id and "" for territory and country.
                            LaunchedEffect(homeWarehouse.value) {
                                dataStorePrefManager.setGeofenceHomeWarehouseId(
                                    warehouseSelectionViewModel.homeWarehouse.value.warehouseId ?: -1,
                                )
                                dataStorePrefManager.setGeofenceHomeWarehouseTerritory(
                                    warehouseSelectionViewModel.homeWarehouse.value.address?.territory ?: "",
                                )
                                dataStorePrefManager.setGeofenceHomeWarehouseCountryName(
                                    warehouseSelectionViewModel.homeWarehouse.value.address?.countryName ?: "",
                                )
                            }
                            // Built as one sentence, and clearAndSetSemantics replaces the
                            // children's semantics, so a screen reader announces the selector as a
                            // single item.
                            val contentDescription = "${stringResource(id = R.string.warehouse_set)} ${stringResource(
                                id = R.string.At,
                            )} ${homeWarehouse.value.name} ${stringResource(id = R.string.DeliveringTo)} ${deliveryCode.value}"
                            WarehouseAndDeliveryCodeSelectorComponent(
                                modifier =
                                Modifier.clearAndSetSemantics {
                                    this.contentDescription = contentDescription
                                },
                                onClick = {
                                    warehouseSelectionViewModel.warehouseSelectorClick()
                                },
                            )
                        }
                    }
                } else {
                    binding.warehouseSelectorComposable.visibility = View.GONE
                }
            }
        } else {
            binding.warehouseSelectorComposable.visibility = View.GONE
        }
    }

    /**
     * Hides the nav header and all its descendants from accessibility so that focus can land on
     * the selector, then restores the header after 1000 ms. The guards are repeated inside the
     * delayed block because the fragment or its view may be gone by then.
     */
    fun focusWarehouseSelector() {
        if (isAdded && view != null && ::binding.isInitialized) {
            if (binding.navHeader.isAttachedToWindow) {
                binding.navHeader.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }
            if (binding.warehouseSelectorComposable.isAttachedToWindow) {
                binding.warehouseSelectorComposable.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
            Handler(Looper.getMainLooper()).postDelayed({
                if (isAdded && view != null && ::binding.isInitialized) {
                    if (binding.navHeader.isAttachedToWindow) {
                        binding.navHeader.importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    }
                }
            }, 1000)
        }
    }

    private fun observePageChanges() {
        mainViewModel.currentUrl.observe(viewLifecycleOwner) { url ->
            if (isNewBottomNavigationFlagOn && isIANavHeaderFeatureEnabled) {
                when {
                    // Order matters here: "/ordersandpurchases/orderdetails" matches the first
                    // branch and gets L3, and only URLs without the detail or buy-again parts fall
                    // through to L2.
                    url!!.contains(ORDER_DETAILS) ||
                        url.contains(BUY_AGAIN) -> {
                        navHeaderForOrder.value = true
                        navHeaderState.value = HeaderStateEnum.L3
                        updateNavHeaderTitleForOrderScreens()
                    }
                    url.contains(ORDER_AND_PURCHASES) -> {
                        navHeaderForOrder.value = true
                        navHeaderState.value = HeaderStateEnum.L2
                    }
                }
            }
            if (isNewBottomNavigationFlagOn) {
                // This block checks currentUrl rather than the emitted url. A cart page is backed
                // out of in the web view, and the Cart tab is shown natively instead.
                if (mainWebViewViewModel.isCartPage(currentUrl)) {
                    commonLayoutBinding.webview.goBack()
                    bottomNavigationTabChangeListener?.onBottomTabNavigateTo("Cart")
                }
                currentUrl?.let {
                    if (hideHeaderFooterViewModel.isUrlHomePage(it)) {
                        // Pop out of multiplePage InApp Flow and switch to Explore
                        if (mainViewModel.getCurrentTab() == "Account") {
                            // Reaching the home page from an Account flow pops this screen and
                            // moves to the Explore tab.
                            popChildBackStack(null)
                            bottomNavigationTabChangeListener?.onBottomTabNavigateTo("Explore")
                        }
                    }
                }
            }
        }
        mainViewModel.onReceivePageTitle.observe(viewLifecycleOwner) { shouldUpdate ->
            if (shouldUpdate) {
                val title = getWebPageTitle()
                // The page's own title replaces the header title only when it is non-empty and
                // both flags are on. Otherwise the stored title is kept.
                if (title.isNotEmpty() && isNewBottomNavigationFlagOn && isIANavHeaderFeatureEnabled) {
                    navHeaderTitle.value = title
                    navHeaderViewModel.updateHeaderTitle(title)
                }
                setHeaderTitle(navHeaderTitle.value)
            }
        }
    }

    private fun setHeaderTitle(title: String?) {
        // The toolbar title is updated only in the legacy layout; with the nav header feature, the
        // Compose state carries the title instead.
        if (!isIANavHeaderFeatureEnabled) {
            binding.justWebviewToolbar.setTitle(title)
        }
    }

    private fun setHeader(
        title: String?,
        icon: Int?,
        contentDescription: String,
        onHeaderIconClick: () -> Unit,
    ) {
        binding.justWebviewToolbar.setDefaultToolBar(
            title.orEmpty(),
            icon,
            contentDescription,
        ) { onHeaderIconClick() }
    }

    override fun setCardTransferTitle(webViewUrl: String?) {
        // Applies only in the legacy layout and only for card transfer URLs. Back then runs
        // handleTransferBackPress, which selects tab 0 instead of walking web history.
        if (!isIANavHeaderFeatureEnabled && webViewUrl?.contains(CARD_TRANSFER) == true) {
            setHeader(
                getString(R.string.DigitalMembership_CardTransfer_title),
                R.drawable.ic_action_back,
                getString(R.string.Navigate_Up),
                ::handleTransferBackPress,
            )
        }
    }

    override fun hasChildFragmentContainer(): Boolean = false

    /**
     * Returns "" when there are no arguments, so callers such as setupWarehouseSelector can call
     * contains on the result directly.
     */
    fun getTitle(): String {
        arguments?.let {
            it.getString("arg_title", "")?.let { title ->
                return title
            }
        }
        return ""
    }

    fun setChildFragmentListener(childFragmentListener: ChildFragmentListener?) {
        this.childFragmentListener = childFragmentListener
    }

    /**
     * Implemented by a parent fragment or the host context to learn when this screen closes;
     * onAttach picks the implementer.
     */
    interface OnChildWebViewClosedListener {
        fun onChildWebViewClosed()
    }
}
