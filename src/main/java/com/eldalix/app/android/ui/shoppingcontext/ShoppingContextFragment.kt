/*
 * Shows a web page for a target URL passed in the arguments inside a full-screen WebView, with a
 * configurable header, a bottom button bar, pull-to-refresh and a no-internet overlay. onCreate
 * hands the URL to ShoppingContextViewModel, and onViewCreated sets up the WebView, buttons and
 * back handling before observeViewModel starts reacting to the shopping context. Each context
 * styles the headers, feeds the bottom-bar view model and loads the URL unless WebView state was
 * restored. WebView client callbacks report page starts, finishes, history changes and main-frame
 * errors back to the view models, which drive back-button visibility, bottom-bar selection and the
 * error overlay. Two feature flags choose among the old toolbar, the ancillary toolbar and the
 * composed nav header. The binding is usable only between onCreateView and onDestroyView, and
 * firstUrl marks the page below which back navigation closes the fragment instead.
 */
package com.eldalix.app.android.ui.shoppingcontext

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.RoundedCorner
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.account.utils.PrintReceiptHelper
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentShoppingContextBinding
import com.eldalix.app.android.exception.CostcoException
import com.eldalix.app.android.ui.common.HideHeaderFooterViewModel
import com.eldalix.app.android.ui.customview.setDefaultToolBar
import com.eldalix.app.android.ui.customview.setNavigationIconAndColor
import com.eldalix.app.android.ui.main.EcommWebInterface
import com.eldalix.app.android.ui.main.EcommWebInterfaceListener
import com.eldalix.app.android.ui.main.MainWebChromeClient
import com.eldalix.app.android.ui.main.MainWebChromeClientListener
import com.eldalix.app.android.ui.main.MainWebViewFragment
import com.eldalix.app.android.ui.main.PerformanceViewModel
import com.eldalix.app.android.ui.main.WebViewFragmentHelper
import com.eldalix.app.android.ui.main.webview.WebViewLayout
import com.eldalix.app.android.ui.shoppingcontext.model.UiShoppingContext
import com.eldalix.app.android.util.Constants
import com.eldalix.app.android.util.FragmentManagerType
import com.eldalix.app.android.util.popChildBackStack
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.android.util.system.SystemUtil
import com.eldalix.app.android.util.webview.hideFooterIfAvailable
import com.eldalix.app.android.util.webview.hideHeaderIfAvailable
import com.eldalix.app.android.util.webview.WebViewUtil
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.bottomtabnavigation.analytics.BottomTabNavigationAnalytics
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.loadSecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.storage.database.entity.CoreLicenseType
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.noOpActivityResultLauncher
import com.eldalix.app.util.ui.ViewExtUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.serialization.json.Json

@AndroidEntryPoint(Fragment::class)
class ShoppingContextFragment : Hilt_ShoppingContextFragment() {

    /**
     * Supplies the shopping context, back-button visibility and connectivity state, and decides
     * whether the WebView may load each navigated URL.
     */
    private val viewModel: ShoppingContextViewModel by viewModels()
    private val shopViewModel: ShopViewModel by viewModels()
    /**
     * Holds the bottom bar's buttons, selected id, visibility and click events; the JavaScript
     * bridge and doUpdateVisitedHistory both push updates into it.
     */
    private val bottomNavigationViewModel: ShoppingContextBottomNavigationViewModel by viewModels()

    @Inject
    lateinit var bottomTabNavigationAnalytics: BottomTabNavigationAnalytics

    private val hideHeaderFooterViewModel: HideHeaderFooterViewModel by viewModels()
    private val navHeaderViewModel by viewModels<NavHeaderViewModel>()

    @Inject
    lateinit var featureFlag: FeatureFlag

    @Inject
    lateinit var designToken: DesignToken

    private val passkeyViewModel: PasskeyViewModel by viewModels()
    private val performanceViewModel: PerformanceViewModel by viewModels()

    @Inject
    lateinit var webviewUtil: WebViewUtil

    @Inject
    lateinit var printReceiptHelper: PrintReceiptHelper

    private var _binding: FragmentShoppingContextBinding? = null
    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView, so
     * callbacks that can outlive the view must go through _binding instead.
     */
    internal val binding: FragmentShoppingContextBinding
        get() = _binding!!
    /**
     * Null until the first shopping context arrives, so the header code falls back to an empty
     * title and default colors until then.
     */
    private var shoppingContextState: UiShoppingContext? = null
    /**
     * Shared with the composed nav header; controlBackButtonVisibility switches it between the
     * variants with and without a back arrow.
     */
    private val headerState: MutableState<HeaderStateEnum> = mutableStateOf(HeaderStateEnum.L4Gray)

    private fun getShoppingContextJavascriptInterface(): Any {
        return object {
            @JavascriptInterface
            fun changeButtonsBarSelectedState(id: Int) {
                bottomNavigationViewModel.changeButtonsBarSelectedState(id)
            }

            @JavascriptInterface
            fun changeButtonsBarVisibility(isShow: Boolean) {
                bottomNavigationViewModel.changeButtonsBarVisibility(isShow)
            }
        }
    }

    /**
     * restored is true when the WebView was rebuilt from saved state, and it stops the target URL
     * from being loaded over the restored page.
     */
    private fun observeViewModel(restored: Boolean) {
        viewModel.shoppingContext.observe(viewLifecycleOwner) {
            // setupToolBar takes the context directly, while setupTitleBar reads
            // shoppingContextState, so the field must be assigned between the two calls.
            setupToolBar(it)
            shoppingContextState = it
            setupTitleBar()
            bottomNavigationViewModel.setShoppingContextButtons(it)
            binding.swipeToRefreshLayout.isEnabled = it.isPullToRefreshEnabled
            // On a fresh start every emission loads targetUrl again, so a new context value
            // navigates the WebView back to its start page.
            if (!restored) {
                if (binding.shoppingContextWebView != null) {
                    binding.shoppingContextWebView.loadUrl(it.targetUrl)
                } else {
                    Log.e("SellerelActivity", "WebView is null")
                }
            }
        }
        viewModel.shouldShowBackButton.observe(viewLifecycleOwner) { shouldShowBackArrow ->
            if (featureFlag.isNewBottomNavigationFlagOn()) {
                if (featureFlag.isIANavHeaderFeatureFlagOn()) {
                    controlBackButtonVisibility(shouldShowBackArrow)
                } else {
                    if (!shouldShowBackArrow) {
                        // Clearing the navigation icon is how the ancillary toolbar hides its back
                        // arrow.
                        binding.ancillaryServiceHeader.navigationIcon = null
                    } else {
                        context?.let {
                            // Before any context has arrived, the arrow falls back to the gray20
                            // palette color.
                            binding.ancillaryServiceHeader.setNavigationIconAndColor(
                                ContextCompat.getDrawable(it, R.drawable.ic_action_back_black),
                                shoppingContextState?.uiConfig?.headerTextAndBackColor
                                    ?: PalletColor.gray20.value.toInt()
                            )
                        }
                    }
                }
            } else {
                binding.shoppingContextBackButton.visibility = if (shouldShowBackArrow) View.VISIBLE else View.GONE
            }
        }

        viewModel.shouldShowBackButton.observe(viewLifecycleOwner) { shouldShowBackButton ->
            binding.shoppingContextBackButton.visibility =
                if (shouldShowBackButton) View.VISIBLE else View.GONE
        }
        bottomNavigationViewModel.shoppingContext.observe(viewLifecycleOwner, ::setupNavigationBottomBar)
        // Keeps the bar's highlighted item in step with the id set by the page bridge or by URL
        // changes.
        bottomNavigationViewModel.selectedId.observe(viewLifecycleOwner) {
            binding.shoppingContextNavigationBottomBar.selectedItemId = it
        }
        // distinctUntilChanged passes on only changes, so a run such as true, true, false shows
        // the overlay once and reloads once; the first emission still counts as a change, so an
        // initial false also triggers a reload.
        viewModel.showNoInternetConnection.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.noInternetContainer.isVisible = it
            if (!it) {
                binding.shoppingContextWebView.reload()
            }
        }
        // Collection pauses while the fragment is below STARTED. Each bottom-bar click goes to
        // BottomNavigationEventCollector (load its URL, run its script, or share the page).
        lifecycleScope.launchWhenStarted {
            bottomNavigationViewModel.bottomNavigationButtonClickedEvent.collect(BottomNavigationEventCollector(this@ShoppingContextFragment))
        }
        // Page scripts can hide or show the bar through changeButtonsBarVisibility, and this
        // observer applies the result.
        bottomNavigationViewModel.shouldShowBottomNavigationBar.observe(viewLifecycleOwner) {
            binding.shoppingContextNavigationBottomBar.isVisible = it
        }
    }

    /**
     * A click goes to the view model, which emits on bottomNavigationButtonClickedEvent, where the
     * collector started in observeViewModel handles it.
     */
    private fun setupNavigationBottomBar(shoppingContext: UiShoppingContext) {
        binding.shoppingContextNavigationBottomBar.setupNavigationBottomBar(
            shoppingContext, object : ShoppingContextBottomNavigationView.OnNavigationItemCLickListener {
                override fun onNavigationItemClicked(itemId: Int) {
                    bottomNavigationViewModel.bottomNavigationButtonClicked(itemId)
                }
            }
        )
    }

    private fun setupCloseButton() {
        binding.shoppingContextCloseButton.setOnClickListener {
            closeShoppingContext()
        }
    }

    /**
     * The close button, the system back callback and the nav header's back and close actions all
     * end here.
     */
    private fun closeShoppingContext() {
        popChildBackStack()
    }

    private fun setupSwipeToRefreshGesture() {
        // The spinner started by this gesture is cleared in onPageFinished.
        binding.swipeToRefreshLayout.setOnRefreshListener {
            binding.shoppingContextWebView.reload()
        }
    }

    private fun setupBackButton() {
        // The toolbar back button always steps back in WebView history, with none of the firstUrl
        // checks used by system back.
        binding.shoppingContextBackButton.setOnClickListener {
            binding.shoppingContextWebView.goBack()
        }

        // The callback is tied to viewLifecycleOwner, so it is removed with the view and cannot
        // touch a destroyed binding.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Steps back only while history exists and the current page is not the first
                    // one loaded. Example: firstUrl is A and the user went A to B; on B
                    // originalUrl differs from A, so the WebView goes back, while on A the
                    // fragment closes even if redirects left entries below A.
                    if (binding.shoppingContextWebView.canGoBack() && firstUrl != binding.shoppingContextWebView.originalUrl) {
                        if (binding.shoppingContextWebView.url != null) {
                            val url = binding.shoppingContextWebView.url
                            // When the current URL contains this path, the ancillary go-back flag
                            // is set so that onPageFinished keeps it on a logon page instead of
                            // clearing it and attaching biometric events.
                            if (url!!.contains("/B2C_1A_SSO_WCS_signup_signin")) {
                                webviewUtil.setAncillaryPageGoBack(true)
                            }
                        }
                        binding.shoppingContextWebView.goBack()
                    } else {
                        closeShoppingContext()
                    }
                }
            }
        )
    }
    /**
     * Called only when both header flags are on; in that case setupNewHeader skips its body, so
     * the change to headerState is what shows or hides the arrow.
     */
    private fun controlBackButtonVisibility(shouldShowBackArrow: Boolean){
        if (shouldShowBackArrow) {
            headerState.value = HeaderStateEnum.L4Gray
            setupNewHeader(true, shoppingContextState)
        } else {
            headerState.value = HeaderStateEnum.L4GrayWithoutBack
            setupNewHeader(false, shoppingContextState)
        }
    }

    private fun setupShoppingContextWebView() {
        // The pages served here need JavaScript and DOM storage; the bridges added next are of no
        // use without JavaScript.
        binding.shoppingContextWebView.settings.javaScriptEnabled = true
        binding.shoppingContextWebView.settings.domStorageEnabled = true
        binding.shoppingContextWebView.webViewClient = getShoppingContextWebClient()
        binding.shoppingContextWebView.webChromeClient = getWebChromeClient()
        // Two bridges are exposed: the shared EcommWebInterface under "Android" and the bottom-bar
        // bridge under its own name.
        binding.shoppingContextWebView.addJavascriptInterface(
            getEcommWebInterface(),
            "Android"
        )
        binding.shoppingContextWebView.addJavascriptInterface(
            getShoppingContextJavascriptInterface(),
            JAVASCRIPT_INTERFACE_NAME
        )
    }

    private fun getWebChromeClient(): WebChromeClient {
        return MainWebChromeClient(
            requireActivity(),
            getWebViewLayout(),
            getMainWebChromeClientListener()
        )
    }

    private fun getShoppingContextWebClient(): WebViewClient {
        return object : WebViewClient() {

            /**
             * Runs for each history change, reloads included; it reads view.url rather than the
             * url argument, then refreshes back-button visibility from canGoBack.
             */
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                view?.url?.let { url ->
                    bottomNavigationViewModel.onLoadUrl(url)
                }
                viewModel.checkIfShouldShowBackButton(binding.shoppingContextWebView.canGoBack())
                super.doUpdateVisitedHistory(view, url, isReload)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                viewModel.onPageStartedLoading(url)
                // Network timing starts here and stops in onPageFinished, so each page start is
                // paired with a finish.
                performanceViewModel.startNetworkURLTrack(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                // The view model handles the finished page first, and is given this fragment, the
                // activity's fragment manager type and the container id.
                viewModel.onPageFinishedLoading(
                    url,
                    this@ShoppingContextFragment,
                    FragmentManagerType.ACTIVITY_SUPPORT_FRAGMENT_MANAGER,
                    id
                )
                // Runs the script held in Constants.JS_AJAX_DONE inside the page that just
                // finished.
                view.loadUrl(Constants.JS_AJAX_DONE)
                super.onPageFinished(view, url)
                binding.swipeToRefreshLayout.isRefreshing = false
                performanceViewModel.stopNetworkURLTrack()
                // onPageFinished can fire many times, but firstUrl is set only once per fragment
                // instance, so the full-sheet page-load event is reported just once.
                if (firstUrl == null) {
                    firstUrl = url
                    bottomTabNavigationAnalytics.reportFullSheetPageLoadEvent(shoppingContextState?.uiConfig?.title ?: "")
                }

                webviewUtil.apply {
                    // While the go-back flag is set and the page is one of the three logon pages
                    // checked here, the method returns early, which keeps the flag and skips
                    // biometric setup; on any other page the flag is cleared and biometric events
                    // are attached.
                    if (isAncillaryPageGoBack()) {
                        if (isOnCostcoLogonPage(url) || isOnPharmacyCostcoLogonPage(url, view.context) || isOnTravelCostcoLogonPage(url, view.context)) {
                            return
                        }
                    }
                    setAncillaryPageGoBack(false)
                    attachBiometricJavascriptEvents(view, url)
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)

                // Only a failing main-frame request counts, while the fragment is both visible and
                // resumed, and the page then shows the no-internet state.
                val isErrorLatestNetworkRequest = request.isForMainFrame && this@ShoppingContextFragment.isVisible && this@ShoppingContextFragment.isResumed
                // Subresource failures and errors raised while the fragment is hidden or paused do
                // not switch on the overlay or mark the network-error attribute.
                if (isErrorLatestNetworkRequest) {
                    performanceViewModel.addNetworkErrorAttribute(true)
                    viewModel.onPageLoadingError()
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                // A true result cancels the WebView load, so the view model decides for every
                // navigated URL, whether it opens here or elsewhere.
                return viewModel.onOverrideUrlLoading(requireActivity(), url)
            }
        }
    }

    private fun getEcommWebInterface(): EcommWebInterface {
        // Each call builds a new interface on the same views, activity and receipt helper.
        return EcommWebInterface(
            getWebViewLayout(),
            requireActivity(),
            this@ShoppingContextFragment,
            getEcommWebInterfaceListener(),
            printReceiptHelper
        )
    }

    private fun getWebViewLayout(): WebViewLayout {
        // Adapts this fragment's binding to the shape the shared chrome client and bridge expect;
        // this screen has no fingerprint button, so that slot is null.
        return object : WebViewLayout {
            override fun getProgressBar(): ProgressBar = binding.shoppingContextProgressBar

            override fun getWebView(): WebView = binding.shoppingContextWebView

            override fun getFingerprintFloatingActionButton(): FloatingActionButton? = null
        }
    }

    private fun getEcommWebInterfaceListener(): EcommWebInterfaceListener {
        // In this fragment only search-term parsing, email saving, token requests and share
        // analytics act on the page's calls.
        return object : EcommWebInterfaceListener {
            override fun updatePayment(
                isCreditCard: Boolean,
                discoverCreditCard: Boolean,
                cardType: String,
                ccLastFourDigits: String,
                customerBarcode: String,
                isExpiredCard: Boolean,
                completed: () -> Unit
            ) {

            }

            override fun setHomeWarehouseDetails(homeWarehouseJsonString: String) {
            }

            override fun insertDigitalCardsAndLicenses(digitalCards: List<CoreDigitalCardType>, licenses: List<CoreLicenseType>) {
            }

            override fun onHomeTabSelected() {
            }

            override fun getSearchTerm(trackingData: String): String {
                // Decodes the tracking JSON and yields an empty string when userSearchTerm is
                // absent; malformed JSON makes kotlinx serialization throw.
                return Json.decodeFromString(WebViewFragmentHelper.TrackingData.serializer(),trackingData).userSearchTerm ?: ""
            }

            override fun removeSpecialCharactersFromSearchTerm(userSearchTerm: String): String {
                // Keeps only ASCII letters and whitespace, so "Milk 2%" becomes "Milk " and
                // "Crème" becomes "Crme".
                return userSearchTerm.replace(Regex("[^a-zA-Z\\s]"), "")
            }


            override fun trackAnalyticEvents(analyticTrackingData: String) {
            }

            override fun setUserEmail(userEmailId: String) {
                // An empty value is ignored, so a stored email is never overwritten with blank
                // text.
                if (userEmailId.isNotEmpty()) {
                    generalPreferences.setUserEmail(userEmailId)
                }
            }

            override fun navigateToAccountCallBack() {
            }

            override fun clearCookies() {
            }

            override fun updateCartCountCallBack() {
            }

            override fun openQRCodeScanner() {
            }

            override fun updateUserEmailAddress(userEmailAddress: String) {
            }

            override fun deleteSearchHistory() {
            }

            override fun closeActivity() {
            }

            override fun signOut() {
            }

            override fun closeWebview() {
            }

            override fun isPharmacyLoginActivity(): Boolean {
                return false
            }

            override fun setLoggedInStatus(isLoggedIn: Boolean) {
            }

            override fun getSavedUrl(): String? {
                return null
            }

            override fun showCustomDialog(title: String, body: String) {

            }

            override fun deleteDMC() {

            }

            override fun requestToken(forceRequestSMS: Boolean) {
                // activity is null once the fragment is detached, and the request is then dropped.
                activity?.let {
                    passkeyViewModel.requestToken(it, binding.shoppingContextWebView, forceRequestSMS)
                }
            }

            override fun report507Exception(costcoException: CostcoException) {

            }

            override fun reportInvalidDMCJsonPayloadException(costcoException: CostcoException) {

            }

            override fun isDmcDebugError(): Boolean? {
                return super.isDmcDebugError()
            }

            override fun isDmc507DebugError(): Boolean? {
                return super.isDmc507DebugError()
            }

            override fun reportShareAnalytics(title: String, sharedItemUrl: String) {
                    // Forwards the shared page's title and URL to the view model for reporting.
                    viewModel.reportShareAnalytics(title, sharedItemUrl)
            }
            }

    }

    /**
     * Header and footer hiding are delegated to the shared webview utilities together with this
     * fragment's HideHeaderFooterViewModel.
     */
    private fun getMainWebChromeClientListener() = object : MainWebChromeClientListener {
        override fun launchClickToPayFragment(resultMsg: Message) {
        }

        override fun hideFooterIfAvailableCallBack(
            view: WebView,
            url: String
        ) {
            hideFooterIfAvailable(
                fragment = this@ShoppingContextFragment,
                hideHeaderFooterViewModel = hideHeaderFooterViewModel,
                webView = view,
                url = url
            )
        }

        override fun hideHeaderIfAvailableCallBack(
            view: WebView,
            url: String
        ) {
            hideHeaderIfAvailable(
                fragment = this@ShoppingContextFragment,
                hideHeaderFooterViewModel = hideHeaderFooterViewModel,
                webView = view,
                url = url
            )
        }

        override fun onReceivedTitle() {
        }

        override fun openFileChooser(filePathCallback: ValueCallback<Array<Uri?>?>) {
        }

        override fun setActionBarVisibility(visibility: Boolean) {
        }

        override fun setCustomViewBaseWebView(view: View?) {
        }

        override fun setWebViewTitle(title: String) {
        }
    }

    private fun setupTitleBar() {
        // Picks one of three headers: the composed nav header when both flags are on, the
        // ancillary toolbar when only the new bottom navigation flag is on, and the old toolbar
        // otherwise.
        if(featureFlag.isNewBottomNavigationFlagOn()) {
            if (featureFlag.isIANavHeaderFeatureFlagOn()) {
                binding.shoppingContextToolbar.isVisible = false
                binding.oldHeader.isVisible = false
                binding.ancillaryServiceHeader.isVisible = false
                binding.navHeader.isVisible = true
                loadSecondaryHeader(
                    binding.navHeader,
                    {
                        // The back action reports analytics first and then follows the same
                        // firstUrl rule as system back: it steps back in history or closes the
                        // fragment.
                        navHeaderViewModel.reportNavHeaderL4BackEvent(shoppingContextState?.uiConfig?.title ?: "")
                        navHeaderViewModel.reportNavHeaderL1PageLoadEvent("Native App Homepage")
                        if (binding.shoppingContextWebView.canGoBack() && firstUrl != binding.shoppingContextWebView.originalUrl) {
                            if (binding.shoppingContextWebView.url != null) {
                                val url = binding.shoppingContextWebView.url
                                if (url!!.contains("/B2C_1A_SSO_WCS_signup_signin")) {
                                    webviewUtil.setAncillaryPageGoBack(true)
                                    binding.shoppingContextWebView.goBack()
                                }
                            }
                            binding.shoppingContextWebView.goBack()
                        } else {
                            closeShoppingContext()
                        }
                    },
                    {
                        // The shop page-load report is sent only while the fragment is still
                        // attached.
                        if (isAdded && !isDetached) {
                            shopViewModel.reportShopPageLoad()
                        }
                        navHeaderViewModel.reportNavHeaderL4CloseEvent(shoppingContextState?.uiConfig?.title ?: "")
                        navHeaderViewModel.reportNavHeaderL1PageLoadEvent("Native App Homepage")
                        // Finds the app fragment under this one so the home page it returns to can
                        // report its own analytics.
                        val previousAppFragment = getPreviousAppFragment(
                            parentFragmentManager,
                            this@ShoppingContextFragment,
                            PACKAGE_PREFIX
                        )
                        if (previousAppFragment is MainWebViewFragment) {
                            previousAppFragment.reportHomepageAnalytics()
                        }
                        closeShoppingContext()
                    },
                    mutableStateOf(shoppingContextState?.uiConfig?.title ?: ""),
                    headerState,
                    searchActivityResultLauncher = noOpActivityResultLauncher(),
                    isOverlay = true,
                    grayColor = shoppingContextState?.uiConfig?.headerTextAndBackColor ?: Color.WHITE,
                    barColor = shoppingContextState?.uiConfig?.headerColor
                                ?: Color.WHITE,
                    designToken = designToken

                )
            } else {
                setupNewHeader(false, shoppingContextState)
            }
        } else {
            binding.navHeader.isVisible = false
            binding.ancillaryServiceHeader.isVisible = false
            binding.shoppingContextToolbar.isVisible = true
            binding.oldHeader.isVisible = true
        }
    }

    private fun setupToolBar(shoppingContext: UiShoppingContext) {
        // Styles the old toolbar whatever the flags say, so its look is ready when the flags
        // select it.
        with(binding) {
            shoppingContextTitle.text = shoppingContext.uiConfig.title
            shoppingContextTitle.setTextColor(shoppingContext.uiConfig.headerTextAndBackColor)
            shoppingContextBackButton.setColorFilter(shoppingContext.uiConfig.headerTextAndBackColor)
            shoppingContextToolbar.setBackgroundColor(shoppingContext.uiConfig.headerColor)
            shoppingContextTitle.contentDescription = getString(
                R.string.shopping_context_content_description,
                shoppingContext.uiConfig.title
            )
            // Together with the accessibility focus event sent in onViewCreated, this makes screen
            // readers announce the title.
            shoppingContextTitle.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * Acts only when the new bottom navigation flag is on and the nav header flag is off; in every
     * other case nothing changes.
     */
    private fun setupNewHeader(shouldShowBackArrow: Boolean, shoppingContext: UiShoppingContext?) {
        if (featureFlag.isNewBottomNavigationFlagOn()) {
            if (!featureFlag.isIANavHeaderFeatureFlagOn()) {
                binding.navHeader.isVisible = false
                binding.shoppingContextToolbar.isVisible = false
                binding.oldHeader.isVisible = false

                // The ancillary toolbar's back action follows the firstUrl rule without the
                // sign-in flag handling, and its menu action always closes.
                binding.ancillaryServiceHeader.setDefaultToolBar(
                    shoppingContext?.uiConfig?.title ?: "",
                    if (shouldShowBackArrow) R.drawable.ic_action_back_black else null,
                    getString(R.string.Navigate_Up),
                    backPress = {
                        reportShopPageLoad()
                        if (binding.shoppingContextWebView.canGoBack() && firstUrl != binding.shoppingContextWebView.originalUrl) {
                            binding.shoppingContextWebView.goBack()
                        } else {
                            popChildBackStack()
                        }

                    },
                    menuPress = {
                        reportShopPageLoad()
                        bottomTabNavigationAnalytics.reportFullSheetHeaderItemClickEvent("Close", shoppingContext?.uiConfig?.title ?: "")
                        popChildBackStack()
                    }
                )

                // Colors and accessibility text are applied only once a context exists.
                shoppingContext?.uiConfig?.run {
                    binding.ancillaryServiceHeader.setTitleTextColor(headerTextAndBackColor)
                    binding.ancillaryServiceHeader.setBackgroundColor(headerColor)

                    binding.ancillaryServiceHeader.contentDescription = getString(
                        R.string.shopping_context_content_description,
                        title
                    )
                    binding.ancillaryServiceHeader.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES

                    binding.ancillaryServiceHeader.setNavigationIconAndColor(
                        resources.getDrawable(
                            R.drawable.ic_action_back_black
                        ),
                        headerTextAndBackColor
                    )
                }
            }
        }
    }

    /**
     * Uses the display's own corner radii when all four are known and otherwise the dimension
     * resource; the same drawable is set on both the page layout and the overlay.
     */
    private fun setRoundedCorners() {
        val roundedCorners = getDeviceRoundedCorners()
        val roundedDrawable = GradientDrawable()

        if (roundedCorners != null) {
            // With every device corner at 40 px, the array holds eight 40f values, so each corner
            // gets equal x and y radii.
            roundedDrawable.cornerRadii = roundedCorners
        } else {
            roundedDrawable.cornerRadius = resources.getDimension(R.dimen.ShoppingContext_RoundedCorners)
        }

        binding.shoppingContextLayout.background = roundedDrawable
        // Clipping to the outline makes the WebView content follow the rounded background.
        binding.shoppingContextLayout.clipToOutline = true
        binding.noInternetContainer.background = roundedDrawable
        binding.noInternetContainer.clipToOutline = true
    }

    private fun removeRoundedCorners() {
        // Undoes setRoundedCorners for portrait by turning clipping off and setting a transparent
        // background.
        binding.shoppingContextLayout.setBackgroundColor(Color.TRANSPARENT)
        binding.shoppingContextLayout.clipToOutline = false
        binding.noInternetContainer.setBackgroundColor(Color.TRANSPARENT)
        binding.noInternetContainer.clipToOutline = false
    }

    /**
     * Set by the host; when present, the end of the exit animation is reported to it.
     */
    var onAnimationEndCallback: OnAnimationEndCallback? = null
    /**
     * The URL of the first finished page, read by every back path to decide between going back and
     * closing.
     */
    private var firstUrl: String? = null
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A custom animation is built only for exits with a callback set, and nextAnim must then
        // be a real animation resource, since loading id 0 throws.
        if (onAnimationEndCallback != null && !enter) {
            val anim = AnimationUtils.loadAnimation(requireContext(), nextAnim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // Animation started
                }

                override fun onAnimationEnd(animation: Animation?) {
                    onAnimationEndCallback?.onAnimationEnd()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                    // Animation repeated
                }
            })
            return anim
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    // Radii in GradientDrawable order: top-left, top-right, bottom-right, bottom-left (x and y each)
    private fun getDeviceRoundedCorners(): FloatArray? {
        // Returns null when the insets or any one of the four corners is missing, and the
        // dimension fallback is used then.
        requireActivity().window.decorView.requestApplyInsets()
        val insets = requireActivity().window.decorView.rootWindowInsets
        return insets?.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT)?.let { topRight ->
            insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT)?.let { bottomRight ->
                insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT)?.let { topLeft ->
                    insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT)?.let { bottomLeft ->
                        floatArrayOf(
                            topLeft.radius.toFloat(),
                            topLeft.radius.toFloat(),
                            topRight.radius.toFloat(),
                            topRight.radius.toFloat(),
                            bottomRight.radius.toFloat(),
                            bottomRight.radius.toFloat(),
                            bottomLeft.radius.toFloat(),
                            bottomLeft.radius.toFloat()
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getTargetUrl throws IllegalStateException when the argument is missing, so instances
        // should come from newInstanceForUrl.
        viewModel.setTargetUrl(getTargetUrl())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentShoppingContextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navHeader.isVisible = true
        // A non-null bundle means the WebView's history is restored here, and observeViewModel
        // then skips the initial load.
        val restored = savedInstanceState != null
        if (restored) {
            binding.shoppingContextWebView.restoreState(savedInstanceState!!)
        }
        // Rounded corners are applied on start only in landscape; later rotations are handled in
        // onConfigurationChanged.
        if (systemUtil.isLandscapeMode()) {
            setRoundedCorners()
        }
        // The clients and bridges must be in place before observeViewModel can trigger the first
        // loadUrl.
        setupShoppingContextWebView()
        setupCloseButton()
        setupBackButton()
        setupSwipeToRefreshGesture()
        observeViewModel(restored)
        ViewExtUtil.sendAccessibilityEventExt(
            binding.shoppingContextTitle,
            AccessibilityEvent.TYPE_VIEW_FOCUSED
        )
        // The bar ignores window insets for padding but passes them on unchanged.
        binding.shoppingContextNavigationBottomBar.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(0, 0, 0, 0) // Call setPadding() with 0 values during onApplyWindowInsets() callback

            insets // Return the unmodified insets for further propagation to other listeners
        }

        // Applies the design-token typeface to the view tree, and only while a context is
        // attached.
        designToken.typographySet.fontTypeface.apply {
            context?.let {
                FeatureFlagFonts().defaultFonts(this, view)
            }
        }
    }

    /**
     * Called from the bottom-bar event collector; shares the current page URL as plain text
     * through the system chooser.
     */
    internal fun launchShareIntent() {
        val url = binding.shoppingContextWebView.url
        context?.let { ctx ->
            ShareCompat.IntentBuilder(ctx)
                .setText(url)
                .setType("text/plain")
                .setChooserTitle("Share")
                .startChooser()
        }
    }
    /**
     * Hides the status bar and rounds the corners in landscape, and undoes both in portrait.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (systemUtil.isLandscapeMode()) {
            systemUtil.hideStatusBar(requireActivity())
        } else {
            systemUtil.showStatusBar(requireActivity())
        }

        if (systemUtil.isLandscapeMode()) {
            setRoundedCorners()
        } else {
            removeRoundedCorners()
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the status bar again on resume in landscape, since onStop shows it when the
        // fragment leaves the screen.
        if (systemUtil.isLandscapeMode()) {
            systemUtil.hideStatusBar(requireActivity())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the nullable field because the state can be saved after the view is gone, and then
        // nothing is written.
        _binding?.shoppingContextWebView?.saveState(outState)
    }

    /**
     * The activity's soft input mode as it was before onStart, put back in onStop so the host's
     * keyboard behavior comes back.
     */
    private var deafultInputMode: Int = 0
    override fun onStart() {
        super.onStart()
        deafultInputMode = requireActivity().window.attributes.softInputMode
        // While visible, the window is not resized or panned when the keyboard opens.
        setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onStop() {
        super.onStop()
        // The status bar is shown again on leaving, whatever the orientation.
        systemUtil.showStatusBar(requireActivity())
        setInputMode(deafultInputMode)
    }

    private fun setInputMode(inputMode: Int){
        requireActivity().window.setSoftInputMode(inputMode)
    }

    override fun onDestroyView() {
        // The WebView is destroyed before the binding is cleared, since no reference to it is kept
        // once the binding is null.
        super.onDestroyView()
        _binding?.shoppingContextWebView?.let {
            it.destroy()
        }
        _binding = null
    }

    @Inject
    lateinit var systemUtil: SystemUtil

    @Inject
    lateinit var generalPreferences: GeneralPreferences

    /**
     * Reads the URL stored by newInstanceForUrl; a missing argument throws with the given message.
     */
    private fun getTargetUrl() = checkNotNull(requireArguments().getString(ARG_TARGET_URL)) {
        "Target url is missing"
    }

    interface OnAnimationEndCallback {
        fun onAnimationEnd()
    }

    companion object {
        /**
         * The name pages use to reach the bottom-bar bridge, separate from the "Android" name of
         * the shared interface.
         */
        private const val JAVASCRIPT_INTERFACE_NAME = "Android_ShoppingContext"
        private const val ARG_TARGET_URL = "targetUrl"

        private const val SAME_DAY = "Same Day"

        /**
         * Class names starting with this prefix count as app fragments in getPreviousAppFragment.
         */
        private const val PACKAGE_PREFIX = "com.eldalix"

        /**
         * The intended factory: it stores the URL under ARG_TARGET_URL, where onCreate reads it.
         */
        fun newInstanceForUrl(targetUrl: String): ShoppingContextFragment {
            return ShoppingContextFragment().apply {
                arguments = bundleOf(ARG_TARGET_URL to targetUrl)
            }
        }
    }
    /**
     * Scans the manager's fragments from the end and returns the last app fragment other than the
     * current one. Example: for the list [home, dialog from a library, this], it returns home.
     */
    private fun getPreviousAppFragment(
        fragmentManager: FragmentManager,
        currentFragment: Fragment,
        packagePrefix: String
    ): Fragment? {
        return fragmentManager.fragments.lastOrNull { fragment ->
            val fragmentClassName = fragment::class.java.name
            fragmentClassName.startsWith(packagePrefix) && fragment != currentFragment
        }
    }
    /**
     * Used by the ancillary toolbar's back and close actions, so both report the shop page load
     * before navigating.
     */
    private fun reportShopPageLoad()
    {
        shopViewModel.reportShopPageLoad()
    }

    }
