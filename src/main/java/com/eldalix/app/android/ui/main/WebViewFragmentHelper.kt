/*
 * Hosts the main in-app WebView for a fragment: it configures the view, attaches the page and
 * chrome clients and the two JavaScript bridges, and turns page events into view-model updates and
 * fragment navigation. The host fragment must call setupWebView once its view exists and before
 * navigateToUrl, progressBar, hideCustomView or onStop, because those read lateinit clients and
 * wrappers created there. Navigation flows through navigateToUrl, which resolves relative paths,
 * adds query and language parameters, and lets the payment and custom-scheme checks intercept
 * before loadUrl. Page callbacks then push warehouse, delivery code, login and history state back
 * into the shared view models. File uploads, camera permission, blob downloads and network loss
 * are handled through fields that outlive any single call.
 */
package com.eldalix.app.android.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Message
import android.os.Parcel
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.eldalix.app.account.data.repository.dmcvalidationconfig.DmcValidationConfigRepository
import com.eldalix.app.account.presentation.ui.AccountViewModel
import com.eldalix.app.account.utils.AccountsWebInterface
import com.eldalix.app.account.utils.PrintReceiptHelper
import com.eldalix.app.android.R
import com.eldalix.app.android.data.account.toCoreLicenseType
import com.eldalix.app.android.data.account.toDigitalCardEntityType
import com.eldalix.app.android.databinding.LayoutWebviewBinding
import com.eldalix.app.android.exception.CostcoException
import com.eldalix.app.android.exception.InvalidFileCreationException
import com.eldalix.app.android.ui.clicktopay.ClickToPay
import com.eldalix.app.android.ui.clicktopay.ClickToPayFragment
import com.eldalix.app.android.ui.common.HeaderFooterListener
import com.eldalix.app.android.ui.common.HideHeaderFooterViewModel
import com.eldalix.app.android.ui.costcopay.QrCodeScannerActivity
import com.eldalix.app.android.ui.customview.OfflineViewWrapper
import com.eldalix.app.android.ui.error.ErrorHandler
import com.eldalix.app.android.ui.error.model.ErrorDialogListener
import com.eldalix.app.android.ui.main.webview.BlobDownloadHelper
import com.eldalix.app.android.ui.main.webview.WebViewLayout
import com.eldalix.app.android.ui.pharmacy.PharmacyLoginActivity
import com.eldalix.app.android.ui.search.SearchViewModel
import com.eldalix.app.android.ui.shoptab.AncillaryServiceFragment
import com.eldalix.app.android.ui.shoptab.ServiceActivity
import com.eldalix.app.android.ui.warehouse.model.Warehouse
import com.eldalix.app.android.util.Constants
import com.eldalix.app.android.util.FragmentManagerType
import com.eldalix.app.android.util.LaunchUtil
import com.eldalix.app.android.util.encodedToUTF8
import com.eldalix.app.android.util.isNullOrEmpty
import com.eldalix.app.android.util.UriUtil
import com.eldalix.app.android.util.adobe.AdobeMcStateManager
import com.eldalix.app.android.util.fileutil.FileUtil
import com.eldalix.app.android.util.locale.LocaleManager
import com.eldalix.app.android.util.permission.PermissionManager
import com.eldalix.app.android.util.permission.PermissionManagerRetriever
import com.eldalix.app.android.util.permission.PermissionRationale
import com.eldalix.app.android.util.permission.PermissionRationaleButtonClickListener
import com.eldalix.app.android.util.permission.SystemPermission
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.android.util.webview.hideFooterIfAvailable
import com.eldalix.app.android.util.webview.WebViewUtil
import com.eldalix.app.android.util.startChildWebViewWithUrl
import com.eldalix.app.android.util.popBackStack
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel
import com.eldalix.app.common.account.SessionManager
import com.eldalix.app.common.configuration.WebInterfaceFeaturesRepository
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.dmc.repository.remote.MembershipService
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.nativehome.data.repository.HomeConfigProvider
import com.eldalix.app.searchcnavigation.natapp.NatAppRepository
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.storage.database.entity.CoreLicenseType
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.NetworkUtil
import com.eldalix.app.warehouse.storeselector.domain.DefaultWarehouseAndDeliverySelectionListener
import com.google.android.material.floatingactionbutton.FloatingActionButton

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.io.File
import java.io.IOException
import java.net.URLDecoder

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

import timber.log.Timber

/**
 * Created through assisted injection: the fragment, its binding and the callbacks are supplied by
 * the caller, and the other dependencies come from the graph. The binding must belong to the same
 * fragment, since the WebView, progress bars, view flipper and offline layout are all read from
 * it.
 */
@SuppressLint("ViewConstructor")
class WebViewFragmentHelper @AssistedInject constructor(
    @Assisted internal val fragment: Fragment,
    @Assisted private val binding: LayoutWebviewBinding,
    @Assisted private val hasChildFragmentContainer: Boolean,
    @Assisted private val childContainerId: Int,
    @Assisted private val activityResultLauncher: ActivityResultLauncher<Intent>,
    @Assisted("updateCartCount") private val updateCartCount: () -> Unit,
    @Assisted("whSelectorReloadWebView") private val warehouseSelectorReloadWebView: () -> Unit,
    @Assisted private val setCardTransferTitle: (url: String) -> Unit,
    @Assisted private val hideHeaderIfAvailable: (view: WebView, url: String) -> Unit,
    @Assisted var savedUrl: String? = null,
    // Default query parameters to be added to loaded URLs
    @Assisted val queryParams: Map<String, String>?,
    @Assisted var viewLifecycleOwner: LifecycleOwner? = null,
    @Assisted var accountsWebInterface: AccountsWebInterface,
    @Assisted var generalPreferences: GeneralPreferences,
    @Assisted internal val dataStorePrefManager: DataStorePrefManager,
    internal val dmcValidationConfigRepository: DmcValidationConfigRepository,
    @Assisted private val logger: Logger,
    private val cookieUtil: CookieUtil,
    internal val store: Store<GlobalAppState>,
    internal val webViewUtil: WebViewUtil,
    private val errorHandler: ErrorHandler,
    private val networkUtil: NetworkUtil,
    private val clickToPay: ClickToPay,
    private val localeManager: LocaleManager,
    private val permissionManager: PermissionManager,
    private val fileUtil: FileUtil,
    private val launchUtil: LaunchUtil,
    private val uriUtil: UriUtil,
    @Assisted private val printReceiptHelper: PrintReceiptHelper,
    private val natAppRepository: NatAppRepository,
    private val sessionManager: SessionManager,
    private val homeConfigProvider: HomeConfigProvider,
    @Assisted private val tokenUtil: TokenUtil,
    @Assisted private val adobeMcStateManager: AdobeMcStateManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val webInterfaceFeaturesRepository: WebInterfaceFeaturesRepository,
    private val membershipService: MembershipService
) {

    // Activity-scoped view models are shared with the activity and its other fragments, so state
    // written here, such as the selected tab or the saved URL, is visible to them.
    internal val mainViewModel: MainViewModel by fragment.activityViewModels()
    private val dmcCardViewModel: DmcCardViewModel by fragment.activityViewModels()
    private val searchViewModel: SearchViewModel by fragment.activityViewModels()
    // Scoped to this fragment, so it is recreated with the fragment and holds per-page state such
    // as the home-warehouse retry counter.
    internal val mainWebViewViewModel: MainWebViewViewModel by fragment.viewModels()
    private val passkeyViewModel: PasskeyViewModel by fragment.activityViewModels()
    // Same class from the same activity store as dmcCardViewModel, so both properties resolve to
    // one instance.
    private val membershipViewModel: DmcCardViewModel by fragment.activityViewModels()
    private val accountViewModel: AccountViewModel by fragment.activityViewModels()
    private val hideHeaderFooterViewModel: HideHeaderFooterViewModel by fragment.activityViewModels()
    private val performanceViewModel: PerformanceViewModel by fragment.viewModels()
    private val enterToShoppingContextFlowViewModel: EnterToShoppingContextFlowViewModel by fragment.activityViewModels()
    private val bottomNavigationViewModel : BottomTabNavigationViewModel by fragment.activityViewModels()
    private val syncContentViewModel: SyncContentViewModel by fragment.activityViewModels()
    // Set on each navigateToUrl call and read by the bridge's getSearchTerm, so it reflects only
    // the most recent navigation.
    private var isFromNativeHomepage: Boolean = false

    // Assigned in setupWebView; navigateToUrl writes its isNativeHomepage flag and search
    // parameters on every call, so reading it earlier throws UninitializedPropertyAccessException.
    @SuppressLint("SuspiciousIndentation")
    lateinit var mainWebViewClient: MainWebViewClient

    // Home URL resolved in setupWebView from the WebView's context; checkVerifyMeCanada uses it as
    // the fallback page when a custom-scheme link arrives outside the CA region.
    private lateinit var mCostcoHomeUrl: String
    // Full-screen view reported by the chrome client; inCustomView treats any non-null value as
    // custom-view mode.
    private var mCustomView: View? = null
    private lateinit var mWebChromeClient: MainWebChromeClient
    // Pending WebView file-chooser callback. WebView expects it to be answered exactly once, so
    // every path answers it through onReceiveValue, which also clears it.
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    // "file:" URI of the image file created for a camera capture; onActivityResult returns it when
    // the result intent has no data URI.
    private var mCameraPhotoPath: String? = null

    private lateinit var offlineWrapper: OfflineViewWrapper
    // Set only by setupNetworkChangeListener; onStop unregisters and unloads the offline wrapper
    // only when it is non-null.
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private var photoFile: File? = null

    private var permissionRationale: PermissionRationale? = null

    private lateinit var permissionManagerRetriever: PermissionManagerRetriever

    // Supplied by the host through setPermissionRequester. It receives the download action and
    // decides when to run it; until it is set, download events are ignored.
    private var permissionRequester: ((() -> Unit) -> Unit)? = null

    // Page title after translation by the chrome client, observed by the host to show a header.
    var headerTitle = MutableLiveData("")

    private var isEmptyDmcError = false
    private var is507DmcError = false

    // History list contains all the visited URLs
    private val urlHistory = mutableListOf<String>()

    // Both rationale buttons answer the pending file chooser with null, so the page's upload
    // control is released instead of waiting forever.
    private val permissionRationaleButtonClickListener = object : PermissionRationaleButtonClickListener {
        override fun onNegativeButtonClicked() {
            mFilePathCallback?.let {
                onReceiveValue(null)
            }
        }

        override fun onPositiveButtonClicked() {
            mFilePathCallback?.let {
                onReceiveValue(null)
            }
            // Sends the user to this app's system settings page, where a denied camera permission
            // can be granted by hand.
            fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.eldalix.app.android")))
        }
    }

    // Becomes true after the first decoded servlet URL is loaded and is never reset here, so
    // walletSettingsSignIn reloads at most once per helper instance.
    private var servletUrlHandled = false
    // Pushes the chosen warehouse into the web page's script, then reloads through the host
    // callback only when no onboarding warehouse is set (id -1) and the warehouse-selector flag is
    // on.
    fun setHomeWarehouseToEcomm(warehouse: Warehouse) {

        binding.webview.evaluateJavascript(
            Constants.JS_SET_HOME_WAREHOUSE(
                warehouse.name,
                warehouse.address.postalCode,
                warehouse.warehouseId.toString()
            )
        ) {
            Timber.tag(TAG).d(it)
        }

        val currentOnboardingWhObj = mainViewModel.onboardingMyWarehouse.value
        if(currentOnboardingWhObj.warehouseId == -1 && mainViewModel.isWarehouseSelectorFlagOn()) {
            warehouseSelectorReloadWebView.invoke()
        }
    }

    // Builds the page client and wires every page event to a view model or host callback. It reads
    // fragment.viewLifecycleOwner, so it can only run while the fragment has a view.
    private fun getMainWebViewClient(hasChildFragmentContainer: Boolean): MainWebViewClient {
        val mainWebViewClientListener: MainWebViewClientListener = object : MainWebViewClientListener {
            // Returns a function instead of a value, so the purchase-complete marker is read from
            // the view model each time the client checks a URL.
            override fun getGetPurchaseUrl(): () -> String =
                { mainWebViewViewModel.getPurchaseCompleteMarker() }

            // Runs after each page load: stops the performance trace, restores geolocation, syncs
            // the home warehouse and delivery code into the page, refreshes login state, and reads
            // selections back when onboarding has none.
            override fun loadPageFinished() {
                performanceViewModel.stopNetworkURLTrack()
                mainWebViewViewModel.setBrowserGeoLocationToSavedLocation()

                // load home warehouse
                val loggedInWarehouse = mainViewModel.onboardingMyWarehouse.value
                // Retries pushing the onboarding warehouse while the page shows a different name,
                // the id is not -1 and the counter is at most 5. Each attempt increments the
                // counter, so repeated loads stop once it passes 5.
                if (mainWebViewViewModel.getWarehouseName() != loggedInWarehouse.name && "${loggedInWarehouse.warehouseId}" != "-1" && mainWebViewViewModel.homeWarehouseRetryCount <= 5) {
                    if(loggedInWarehouse.name != null &&  loggedInWarehouse.address?.postalCode != null && loggedInWarehouse.warehouseId != null) {
                        mainWebViewViewModel.homeWarehouseRetryCount++
                        setHomeWarehouseToEcomm(
                            loggedInWarehouse.name!!, loggedInWarehouse.address?.postalCode!!,
                            (loggedInWarehouse.warehouseId!!)
                        )
                    } else {
                        // An incomplete warehouse cannot be sent, so onboarding is reset to an
                        // empty model and the counter is set to 6 to end the retries.
                        mainViewModel.setOnboardingHomeWarehouseObject(WarehouseModel())
                        mainWebViewViewModel.homeWarehouseRetryCount = 6
                    }
                } else if (mainWebViewViewModel.getWarehouseName() == loggedInWarehouse.name || mainWebViewViewModel.homeWarehouseRetryCount > 5) {
                    // Once the page shows the same warehouse, or the retries are used up, the
                    // onboarding object is cleared so later loads skip this block.
                    mainViewModel.setOnboardingHomeWarehouseObject(WarehouseModel())
                }

                // load delivery code
                mainViewModel.getDeliveryCode { deliveryCode ->
                    viewLifecycleOwner?.lifecycleScope?.launch {
                        // Launched in the view lifecycle scope; if the view is gone,
                        // viewLifecycleOwner is null and nothing is sent.
                        setDeliveryCodeToEcomm(deliveryCode)
                    }
                }

                // Check login status after page load is completed
                fragment.context?.let{
                    // Skipped when the fragment is detached, because checkLoginStatus needs a
                    // context.
                    mainWebViewViewModel.checkLoginStatus(it)
                }

                val currentOnboardingWhObj = mainViewModel.onboardingMyWarehouse.value
                // With no onboarding warehouse, the page's own stored warehouse and zip code are
                // read back into the app state.
                if(currentOnboardingWhObj.warehouseId == -1) {
                    updateWarehouseAndDeliveryZipCodeInfo()
                }
            }

            override fun loadPageStarted(url: String) {
                // Every started load is appended, including duplicates and redirects;
                // getPreviousUrl and removeLastPageHistory read this list.
                urlHistory.add(url)
                performanceViewModel.startNetworkURLTrack(url)
            }

            override fun onNoNetworkError() {
                mainWebViewViewModel.reportNoInternetError()
            }

            override fun onReceivedError() {
                performanceViewModel.addNetworkErrorAttribute(true)
            }

            override fun onUrlChanged(url: String) {
                // Passes the back-forward index together with the URL, so the view model can tell
                // the position in WebView history apart from the URL alone.
                val historyIndex = binding.webview.copyBackForwardList().currentIndex
                mainViewModel.onUrlChanged(url, historyIndex, mainWebViewViewModel)
            }

            override fun openChildFragment(url: String, title: String, preferDomView: Boolean) {
                // The shopping-context flow takes priority; when it handles the URL, no child web
                // view is opened.
                if(redirectToTheShoppingContext(url)) return

                // Opens the URL in a nested web view inside this fragment's child container, with
                // the action bar hidden.
                fragment.startChildWebViewWithUrl(
                    childContainerId,
                    url,
                    title,
                    hideActionBar = true,
                    null,
                    fragmentManager = fragment.childFragmentManager,
                    requiresAnalytics = preferDomView
                )
            }

            override fun purchaseCompletedPageFinishedLoading() {
                // Asks for an in-app review after the purchase-complete page finishes loading,
                // shown in the activity's overlay container.
                mainWebViewViewModel.tryToAskForReview(
                    fragment.requireActivity(),
                    fragment = fragment,
                    FragmentManagerType.ACTIVITY_SUPPORT_FRAGMENT_MANAGER,
                    R.id.overlay_fragment_container,
                    reviewLocation = "onlinePurchase",
                )
            }

            override fun purchaseCompletedPageStartedLoading() {
                mainWebViewViewModel.onPurchaseCompleted()
            }

            // Delegates to the helper's public method so the client and openChildFragment use the
            // same rule.
            override fun redirectToTheShoppingContext(url: String): Boolean =
                this@WebViewFragmentHelper.redirectToTheShoppingContext(url)

            override fun saveLastVisitedUrl(url: String) {
                // Only CA-region users have their last visited URL persisted, and only while a
                // view lifecycle scope exists.
                if (localeManager.userRegionIsCA()) {
                    viewLifecycleOwner?.lifecycleScope?.launch {
                        dataStorePrefManager.setLastVisitedUrl(url)
                    }
                }
            }

            override fun setCardTitleCallBack(url: String) {
                setCardTransferTitle.invoke(url)
            }

            override fun showOfflineWrapper() {
                offlineWrapper.show(true)
            }

            override fun updateCartCountCallBack() {
                updateCartCount.invoke()
            }

            override fun updateMerchantWebViewSettings(view: WebView) {
                clickToPay.updateMerchantWebViewSettings(view)
            }

            override fun verifyMeFallbackTab(tab: Int) {
                mainViewModel.verifyMeFallbackTab.value = tab
            }

            /**
             * Ensure that the URL we're loading is not encoded, and then load it
             * to the WebView. This is to avoid loading the URL multiple times if
             * the URL contains servlet.
             */
            override fun walletSettingsSignIn(url: String, view: WebView) {
                val newUrl = try {
                    URLDecoder.decode(url, "UTF-8")
                } catch (e: Exception) {
                    url
                }

                if (!servletUrlHandled) {
                    if (newUrl.contains("servlet") && newUrl != url) {
                        servletUrlHandled = true
                        view.loadUrl(newUrl)
                    }
                }
            }
        }
        // Uses fragment.viewLifecycleOwner, which throws IllegalStateException if no view exists,
        // so this must be called from setupWebView after the view is created.
        return MainWebViewClient(
            binding = binding,
            hasChildFragmentContainer = hasChildFragmentContainer,
            activity = fragment.requireActivity(),
            scope = fragment.viewLifecycleOwner.lifecycleScope,
            searchResultQueryParams = queryParams,
            uriUtil = uriUtil,
            natAppRepository = natAppRepository,
            mainWebViewViewModel = mainWebViewViewModel,
            isFallBackCookieUrlEnabled = homeConfigProvider.isFallBackCartCookieUrlEnabled(),
            listener = mainWebViewClientListener,
            headerFooterListener = HeaderFooterListener { url ->
                hideHeaderFooterViewModel.modifyURLForHeaderFooter(url)
            },
            warehouseAndDeliveryListener = object : DefaultWarehouseAndDeliverySelectionListener {
                override fun onDefaultWarehouseSelected(defaultWarehouse: String) {
                    mainViewModel.updateDefaultWarehouseState(defaultWarehouse)
                }

                override fun onDefaultDeliveryCodeSelected(defaultDeliveryCode: String) {
                    mainViewModel.updateDefaultDeliveryCodeState(defaultDeliveryCode)
                }
            },
            adobeMcStateManager = adobeMcStateManager,
            webInterfaceFeaturesRepository = webInterfaceFeaturesRepository,
            tokenUtil = tokenUtil,
            logger = logger,
            ioDispatcher = ioDispatcher,
            printReceiptHelper = printReceiptHelper
        )
    }

    // Same script as the Warehouse overload, but the reload depends only on the onboarding id
    // being -1, with no selector flag check.
    fun setHomeWarehouseToEcomm(
        warehouseName: String,
        postalCode: String,
        warehouseId: Int
    ) {

        binding.webview.evaluateJavascript(
            Constants.JS_SET_HOME_WAREHOUSE(
                warehouseName, postalCode, warehouseId.toString()
            )
        ) {
            Timber.tag(TAG).d(it)
        }

        val currentOnboardingWhObj = mainViewModel.onboardingMyWarehouse.value
        if(currentOnboardingWhObj.warehouseId == -1) {
            warehouseSelectorReloadWebView.invoke()
        }
    }

    // Returns false when it has taken over the load: for a URL containing the membership payment
    // path, payment parameters built from the stored card data are appended and the page is loaded
    // by POST. Returns true when the caller should keep loading normally.
    private fun checkDMCPayment(
        url: String,
        headers: Map<String, String> = ArrayMap(),
        webView: WebView,
        accountViewModel: AccountViewModel
    ): Boolean {
        if (url.contains(webView.context.getString(R.string.DigitalMembership_Payment_Path))) {
            val cardInfo = accountViewModel.getAllMembershipData()

            val postURL =
                url + webViewUtil.getDMCPaymentUrl(url, webView.context, cardInfo)
            val bytes = headers.toString().toByteArray()
            webView.postUrl(postURL, bytes)
            return false
        }
        return true
    }

    // Returns false for URLs with the custom scheme prefix, which are never loaded directly. In
    // the CA region the prefix becomes "https:" and goes to the verify-me POST call; elsewhere the
    // home URL with default parameters is used instead.
    private fun checkVerifyMeCanada(
        url: String,
        webView: WebView,
        headers: MutableMap<String, String> = ArrayMap(),
        homeUrl: String
    ): Boolean {
        if (url.startsWith("costco:")) {
            if (localeManager.getUserRegion() == "CA") {
                webViewUtil.verifyMePostCall(webView, url.replace("costco:", "https:"))
            } else {
                val customizedHomeUrl =
                    uriUtil.updateQueryParameters(
                        homeUrl,
                        natAppRepository.removeNatAppSearchParamIfNeeded(homeUrl, queryParams)
                    )
                // Stops the current load, then loads home only when the WebView has no page yet;
                // otherwise the user stays on the current page.
                webView.stopLoading()
                if (webView.url == null) {
                    webView.loadUrl(customizedHomeUrl, headers)
                }
            }
            return false
        }
        return true
    }

    // Clears history and child views before destroy; after this call the WebView must not be used
    // again.
    private fun destroyView(view: WebView) {
        view.clearHistory()
        view.removeAllViews()
        view.destroy()
    }

    // Builds the object exposed to page scripts as "Android". WebView calls its methods on a
    // background thread, which is why UI work below is posted or switched to the main dispatcher.
    private fun getEcommWeb(): EcommWebInterface {
        val ecommWebInterfaceWebViewLayout: WebViewLayout = getWebViewLayout()
        return EcommWebInterface(
            webViewLayout = ecommWebInterfaceWebViewLayout,
            activity = fragment.requireActivity(),
            fragment = fragment,
            listener = object : EcommWebInterfaceListener {
                override fun clearCookies() {
                    cookieUtil.clearCookies()
                }

                override fun closeActivity() {
                    fragment.activity?.finish()
                }

                override fun closeWebview() {
                }

                override fun deleteDMC() {
                    bottomNavigationViewModel.setCartCount("")
                    mainWebViewViewModel.deleteDMC()
                }

                override fun deleteSearchHistory() {
                    mainWebViewViewModel.deleteSearchHistory(isDelete = mainViewModel.isGRSEnabled())
                }

                override fun getSavedUrl(): String? {
                    return savedUrl
                }

                override fun getSearchTerm(doNotTrackLayout: String): String {
                    // When the current navigation came from the native homepage, no term is
                    // reported and the payload is not parsed.
                    if(isFromNativeHomepage) return ""
                    // The payload must be JSON with all three TrackingData fields;
                    // kotlinx.serialization throws on malformed input or a field that is absent.
                    return Json.decodeFromString<TrackingData>(doNotTrackLayout).userSearchTerm
                }

                override fun insertDigitalCardsAndLicenses(
                    insertCoreDigitalCardTypeInfo: List<CoreDigitalCardType>,
                    insertCoreLicenseTypeInfo: List<CoreLicenseType>
                ) {
                    // Refreshes the validation config in the background; the collected values are
                    // discarded here, and the card insert below does not wait for it.
                    viewLifecycleOwner?.lifecycleScope?.launch(ioDispatcher) {
                        dmcValidationConfigRepository.fetchDmcValidationConfigFromFirebase().collect {}
                    }

                    // Runs right after the launch above, so the config refresh and the card insert
                    // proceed side by side.
                    insertCardData(insertCoreDigitalCardTypeInfo, insertCoreLicenseTypeInfo)
                }

                override fun isDmc507DebugError(): Boolean? {
                    return is507DmcError
                }

                override fun isDmcDebugError(): Boolean? {
                    return isEmptyDmcError
                }

                override fun isPharmacyLoginActivity(): Boolean {
                    return (fragment.activity != null && fragment.activity is PharmacyLoginActivity)
                }

                override fun navigateToAccountCallBack() {
                }

                override fun onHomeTabSelected() {
                    // postValue rather than setValue, because bridge calls do not arrive on the
                    // main thread; tab 0 is the home tab.
                    mainViewModel.selectedTab.postValue(SelectedTab(0))
                }

                override fun openQRCodeScanner() {
                    // Posted to the WebView so the scanner is launched from the UI thread; its
                    // result comes back through onActivityResult.
                    binding.webview.post {
                        val intent = Intent(fragment.requireContext(), QrCodeScannerActivity::class.java)
                        activityResultLauncher.launch(intent)
                    }
                }

                override fun removeSpecialCharactersFromSearchTerm(searchTerm: String): String {
                    // Keeps only ASCII letters and whitespace. Example: "Milk & Eggs 2%" becomes
                    // "Milk  Eggs " with the double and trailing spaces kept.
                    return searchTerm.replace("[^a-zA-Z\\s]".toRegex(), "")
                }

                override fun report507Exception(costcoException: CostcoException) {
                    errorHandler.reportCostcoExceptionToFirebase(costcoException)
                    // After reporting, the current screen is popped so the user leaves the page
                    // that raised the error.
                    fragment.popBackStack()
                }

                override fun reportInvalidDMCJsonPayloadException(costcoException: CostcoException) {
                    errorHandler.handleCostcoException(
                        e = costcoException,
                        manager = fragment.parentFragmentManager,
                        listener = ReportInvalidDmcJsonPayloadListener(this@WebViewFragmentHelper)
                    )
                }

                override fun reportShareAnalytics(title: String, body: String) {
                    mainWebViewViewModel.reportShareAnalytics(title, body)
                }

                // Requires an attached activity; the token is requested for this WebView,
                // optionally forcing a refresh.
                override fun requestToken(refresh: Boolean) {
                    fragment.activity?.let {
                        passkeyViewModel.requestToken(
                            it,
                            binding.webview,
                            refresh
                        )
                    }
                }

                override fun setHomeWarehouseDetails(homeWarehouse: String) {
                    mainWebViewViewModel.setHomeWarehouse(homeWarehouse)
                }

                override fun setLoggedInStatus(loggedIn: Boolean) {
                    membershipService.updateLoggedInStatus(loggedIn)
                }

                override fun setUserEmail(userEmail: String) {
                    // An empty address is ignored, so a stored email is never overwritten with "".
                    if (userEmail.isNotEmpty()) {
                        generalPreferences.setUserEmail(userEmail)
                    }
                }

                override fun showCustomDialog(title: String, message: String) {
                    dmcCardViewModel.setShowDMCErrorDialog(true, title, message)
                }

                override fun signOut() {
                    Log.i("DMCLogger", "Sign out called from webview")
                    sessionManager.signOut()

                }

                override fun trackAnalyticEvents(doNotTrackLayout: String) {
                    // Parses the same JSON shape as getSearchTerm and throws on malformed input.
                    val trackData = Json.decodeFromString<TrackingData>(doNotTrackLayout)

                    // Records only when the page sends the string "false" and a non-empty term;
                    // the history gets the cleaned term, while analytics gets the raw term.
                    if (trackData.doNotTrackLayout == "false" && trackData.userSearchTerm.isNotEmpty()) {
                        mainWebViewViewModel.addToHistory(
                            removeSpecialCharactersFromSearchTerm(trackData.userSearchTerm),
                            null
                        )
                        searchViewModel.reportSearchTermTyped(trackData.userSearchTerm)
                    }
                }

                override fun updateCartCountCallBack() {
                    updateCartCount.invoke()
                }

                override fun updatePayment(
                    showGcCard: Boolean,
                    shouldDeleteDmc: Boolean,
                    ccProductType: String,
                    ccDigits: String,
                    membershipNumber: String,
                    loggedInOnline: Boolean,
                    completed: () -> Unit
                ) {
                    // The payment update runs on the IO dispatcher and completed is then called on
                    // the main thread; nothing runs if the view lifecycle owner is null.
                    viewLifecycleOwner?.lifecycleScope?.launch(ioDispatcher) {
                        accountsWebInterface.updatePaymentDmc(
                            true,
                            shouldDeleteDmc,
                            ccProductType,
                            ccDigits,
                            membershipNumber,
                            loggedInOnline
                        ) {}
                        withContext(Dispatchers.Main) {
                            completed()
                        }
                    }
                }

                override fun updateUserEmailAddress(newEmailId: String) {
                    mainViewModel.updateUserEmailAddress(newEmailId)
                }

            },
            printReceiptHelper = printReceiptHelper
        )
    }

    // Builds the chrome client, routing title, file-chooser, full-screen and pop-up window events
    // to this helper and its host.
    private fun getMainWebChromeClient(): MainWebChromeClient {
        val mainWebChromeClientListener = object : MainWebChromeClientListener {
            override fun hideFooterIfAvailableCallBack(view: WebView, url: String) {
                hideFooterIfAvailable(fragment, hideHeaderFooterViewModel, view, url)
            }

            override fun hideHeaderIfAvailableCallBack(view: WebView, url: String) {
                hideHeaderIfAvailable.invoke(view, url)
            }

            override fun launchClickToPayFragment(resultMsg: Message) {
                // Committing a transaction after state is saved throws IllegalStateException, so
                // the pop-up is dropped when the activity has saved its state.
                if (!fragment.requireActivity().supportFragmentManager.isStateSaved) {
                    // Service screens use the overlay container and MainActivity uses its main
                    // container; any other host gets no click-to-pay fragment.
                    val containerId = when {
                        fragment is AncillaryServiceFragment || fragment.requireActivity() is ServiceActivity -> R.id.overlay_fragment_container
                        fragment.requireActivity() is MainActivity -> R.id.main_fragment_container
                        else -> null
                    }

                    containerId?.let { id ->
                        val transaction = fragment.requireActivity().supportFragmentManager.beginTransaction()
                        transaction.add(id, ClickToPayFragment.newInstance(resultMsg))
                        transaction.addToBackStack(null).commit()
                    }
                }
            }

            override fun onReceivedTitle() {
                mainViewModel.onReceivedPageTitle()
            }

            override fun openFileChooser(filePath: ValueCallback<Array<Uri>>) {
                requestCameraPermission(filePath)
            }

            override fun setActionBarVisibility(show: Boolean) {
                try {
                    // The cast throws ClassCastException when the activity is not an
                    // AppCompatActivity; that is caught and only logged.
                    val activity = (fragment.activity as AppCompatActivity?)
                    val actionBar = activity?.supportActionBar
                    if (actionBar != null) {
                        if (show) {
                            actionBar.show()
                        } else {
                            actionBar.hide()
                        }
                    }
                } catch (e: ClassCastException) {
                    Timber.d("Unable to cast the activity to MainActivity instance.")
                }
            }

            override fun setCustomViewBaseWebView(customWebChromeClient: View?) {
                mCustomView = customWebChromeClient
            }

            override fun setWebViewTitle(translatedTitle: String) {
                headerTitle.value = translatedTitle
            }

        }
        // Gets its own WebViewLayout object, but it exposes the same binding views the bridge
        // uses.
        return MainWebChromeClient(fragment.requireActivity(), getWebViewLayout(), mainWebChromeClientListener)
    }

    private fun getMyAccountUrl() = mainViewModel.getNavigationItemUrlFromMyAccount()

    /**
     * Adds the language parameter to the URL for the Canadian locale when it is missing.
     */
    private fun String?.getURLWithParamForCa(context: Context): String? {
        // Returns the URL with a language parameter only when the locale country is CA, the URL
        // has no "langId" and the helper returns a result; otherwise it returns the input, and
        // null stays null.
        return this?.let {
            if (localeManager.getCurrentLocale().country == "CA"
                && !it.contains("langId")
                && webViewUtil.setLangParamsForCA(context, it) != null
            ) {
                webViewUtil.setLangParamsForCA(context, it)
            } else {
                it
            }
        }
    }

    // Adapter over the binding's views, so the clients and bridge reach the WebView, progress bar
    // and fingerprint button without holding the binding.
    private fun getWebViewLayout(): WebViewLayout = object : WebViewLayout {
        override fun getFingerprintFloatingActionButton(): FloatingActionButton = binding.webviewFingerprintFab

        override fun getProgressBar(): ProgressBar = binding.progressBar

        override fun getWebView(): WebView = binding.webview
    }

    // Runs a script in the page that fetches the blob URL, takes the file name from
    // Content-Disposition, picks a visible h1 or h2 title, and passes the data URL to
    // AndroidBlob.onBlobReady. Candidates need 5 to 100 characters, at least half of them letters,
    // and no generic or code-like text; e.g. "Lemon Chicken" (13 characters, 12 letters) passes.
    private fun handleBlobDownload(view: WebView, url: String, contentDisposition: String, mimeType: String) {
        val js = """
            (async function() {
            try{
                const response = await fetch("$url");
                const blob = await response.blob();
                let fileName = "";
                const disposition = response.headers.get('Content-Disposition');
                if (disposition && disposition.includes("filename=")) {
                    fileName = disposition.split("filename=")[1].replace(/"/g, "");
                }
                
                // Try to extract the recipe title from common DOM elements
                let recipeTitle = "";
                
                // Common generic section titles to ignore
                const genericTitles = [
                    'for your table', 'recipes', 'cooking', 'food', 'menu',
                    'main course', 'appetizers', 'desserts', 'beverages'
                ];
                
                // Helper function to check if element is visible in viewport
                const isVisibleInViewport = (element) => {
                    if (!element) return false;
                    const style = window.getComputedStyle(element);
                    if (style.display === 'none' || style.visibility === 'hidden' || 
                        style.opacity === '0' || !element.offsetParent) {
                        return false;
                    }
                    const rect = element.getBoundingClientRect();
                    // Check if element is in the viewport or near the top
                    return rect.top >= -100 && rect.top <= window.innerHeight && 
                           rect.bottom >= 0 && rect.width > 0 && rect.height > 0;
                };
                
                // Helper function to check if text looks like code/CSS
                const looksLikeCode = (text) => {
                    return text.includes('{') || text.includes('}') || 
                           text.includes('function') || text.includes(';') ||
                           text.includes('var ') || text.includes('const ') ||
                           text.startsWith('.') || text.startsWith('#') ||
                           text.includes('webkit') || text.includes('background-');
                };
                
                // Try various selectors to find the recipe title
                const selectors = ['h1', 'h2'];
                
                // Collect all potential titles with their position info
                let candidates = [];
                for (const selector of selectors) {
                    const elements = document.querySelectorAll(selector);
                    elements.forEach(element => {
                        if (element && element.textContent && isVisibleInViewport(element)) {
                            const text = element.textContent.trim();
                            if (text && text !== document.title && !looksLikeCode(text)) {
                                const rect = element.getBoundingClientRect();
                                const fontSize = parseFloat(window.getComputedStyle(element).fontSize);
                                candidates.push({
                                    text: text,
                                    length: text.length,
                                    element: element,
                                    top: rect.top,
                                    fontSize: fontSize,
                                    isH1: element.tagName.toLowerCase() === 'h1'
                                });
                            }
                        }
                    });
                }
                
                // Filter out generic titles and code-like text
                candidates = candidates.filter(candidate => {
                    const lowerText = candidate.text.toLowerCase();
                    if (candidate.length < 5 || candidate.length > 100) return false;
                    if (genericTitles.some(generic => lowerText === generic)) return false;
                    if (looksLikeCode(candidate.text)) return false;
                    const alphaCount = (candidate.text.match(/[a-zA-Z]/g) || []).length;
                    if (alphaCount < candidate.length * 0.5) return false;
                    return true;
                });
                
                // Select the best candidate based on multiple factors
                if (candidates.length > 0) {
                    // Find the element that's most prominently visible in the viewport
                    // Prioritize: h1 over h2, center of viewport over edges, larger font size
                    const viewportCenter = window.innerHeight / 2;
                    
                    candidates.sort((a, b) => {
                        // First priority: h1 tags
                        if (a.isH1 && !b.isH1) return -1;
                        if (!a.isH1 && b.isH1) return 1;
                        
                        // Second priority: closest to center of viewport (what user is actually viewing)
                        // Elements near the center are more likely to be what the user is focused on
                        const aDistanceFromCenter = Math.abs(a.top + (a.element.offsetHeight / 2) - viewportCenter);
                        const bDistanceFromCenter = Math.abs(b.top + (b.element.offsetHeight / 2) - viewportCenter);
                        const centerDiff = aDistanceFromCenter - bDistanceFromCenter;
                        if (Math.abs(centerDiff) > 100) return centerDiff;
                        
                        // Third priority: larger font size (main titles are usually larger)
                        const sizeDiff = b.fontSize - a.fontSize;
                        if (Math.abs(sizeDiff) > 5) return sizeDiff;
                        
                        // Fourth priority: closer to top (if all else is equal)
                        return a.top - b.top;
                    });
                    recipeTitle = candidates[0].text;
                } else {
                    // Fallback to document title
                    recipeTitle = document.title || "";
                }
                
                const reader = new FileReader();
                reader.onload = function() {
                    AndroidBlob.onBlobReady(reader.result, fileName, "$mimeType", recipeTitle);
                };
                reader.readAsDataURL(blob);
                } catch (e) {
                console.error('Blob download failed', e);
            }
            })();
            """.trimIndent()
        // The candidate sort puts h1 first, then the heading nearer the viewport centre when the
        // gap exceeds 100px, then the larger font when fonts differ by more than 5px, then the one
        // nearer the top. The script result is ignored, since delivery happens through the bridge.
        view.evaluateJavascript(js, null)
    }

    // Converts each core card and license into its entity form, stores them, then refreshes the
    // store's membership data on the main thread.
    private fun insertCardData(
        insertCoreDigitalCardTypeInfo: List<CoreDigitalCardType>,
        insertCoreLicenseTypeInfo: List<CoreLicenseType>
    ) {
        val digitalCardInfoList = mutableListOf<CoreDigitalCardType>()
        val coreLicenseInfoList = mutableListOf<CoreLicenseType>()

        insertCoreDigitalCardTypeInfo.forEach { coreDigitalCardTypeInfo ->
            digitalCardInfoList.add(
                coreDigitalCardTypeInfo.toDigitalCardEntityType()
            )
        }

        insertCoreLicenseTypeInfo.forEach { coreLicenseTypeInfo ->
            coreLicenseInfoList.add(
                coreLicenseTypeInfo.toCoreLicenseType()
            )
        }

        // A fresh scope on the IO dispatcher that is not tied to the fragment lifecycle, so the
        // insert keeps running after the view is destroyed.
        val scope = CoroutineScope(ioDispatcher)
        scope.launch {
            accountsWebInterface.insertMembershipCardData(digitalCardInfoList, coreLicenseInfoList)
            withContext(Dispatchers.Main) {
                accountViewModel.updateMembershipDatInStore()
            }
        }
    }

    // The single exit for the pending chooser: it answers the callback and clears it, so a later
    // call with no pending chooser does nothing.
    private fun onReceiveValue(result: Array<Uri>?) {
        mFilePathCallback?.onReceiveValue(result)
        mFilePathCallback = null
    }

    // Saves the chooser callback, then asks for the camera permission with the rationale. When
    // granted, it creates an image file and launches the capture or picker flow, which answers
    // through onActivityResult; denial or a file error answers the chooser with null.
    private fun requestCameraPermission(filePath: ValueCallback<Array<Uri>>?) {
        mFilePathCallback = filePath
        permissionManagerRetriever.rationale(permissionRationale)
            .request(SystemPermission.Camera)
            .checkPermission {
                if (it) {
                    mFilePathCallback = filePath
                    try {
                        photoFile = fileUtil.createImageFile(fragment.requireContext())
                        // Stored as a "file:" URI string so onActivityResult can parse it into a
                        // Uri when the result carries no data.
                        mCameraPhotoPath = "file:" + photoFile?.absolutePath
                        launchUtil.launchUploadImageWeb(
                            fragment.requireActivity(),
                            activityResultLauncher,
                            photoFile,
                            mCameraPhotoPath
                        )
                    } catch (e: IOException) {
                        // File creation failed, so the error is reported and the chooser is
                        // released with null; no launch happens.
                        val exceptionPrefix = "${TAG}: Error occurred while creating file"
                        errorHandler.handleCostcoException(
                            InvalidFileCreationException(exceptionPrefix, e)
                        )
                        onReceiveValue(null)
                    }
                } else {
                    // Denial answers the chooser with null right away, so the page's file input is
                    // not left waiting.
                    mFilePathCallback = filePath
                    onReceiveValue(null)
                }
            }
    }

    private fun setFocusable(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
    }

    // Must run before any file chooser opens; before that, requestCameraPermission passes a null
    // rationale to the retriever.
    private fun setUpPermissionRationale() {
        permissionRationale =
            PermissionRationale(
                title = R.string.upload_image_camera_permission_rationale_title,
                message = R.string.upload_image_camera_permission_rationale_body,
                positiveButtonText = R.string.upload_image_camera_permission_positive_button,
                negativeButtonText = R.string.upload_image_camera_permission_negative_button,
                permissionTag = "Camera",
                buttonClickListener = permissionRationaleButtonClickListener
            )
    }

    @SuppressLint("JavascriptInterface")
    private fun setUpWebViewDownloadButtonClickListener() {
        // Each download waits for the host's permission requester; if none has been set, the event
        // is ignored.
        binding.webview.setDownloadListener { url, userAgent, contentDisposition, mimetype, _ ->
            permissionRequester?.invoke {
                // Only blob: URLs are handled, since they exist only inside the page and must be
                // read by page script; other download URLs are not acted on here.
                if (url.startsWith("blob:")) {
                    handleBlobDownload(binding.webview, url, contentDisposition, mimetype)
                }
            }
        }
    }

    // The retry action reloads the WebView based on the connectivity check; the wrapper draws over
    // the offline layout from the binding.
    private fun setupOfflineWrapper() {
        offlineWrapper = OfflineViewWrapper(
            fragment.requireActivity(),
            getCommonLayoutBinding().offlineView.offlineMainLayout,
            {
                if (!networkUtil.isNetworkConnected()) {
                    reload()
                }
            }
        )
    }

    private fun setupPermissionManagerRetriever() {
        permissionManagerRetriever = permissionManager.with(fragment)
    }

    // Reads the page's preferred warehouse from localStorage and the delivery zip code, and writes
    // both into the main view model as defaults.
    private fun updateWarehouseAndDeliveryZipCodeInfo() {
        binding.webview.evaluateJavascript("window.localStorage.getItem('preferredWarehouse')") {
            if (!it.isNullOrEmpty()) {
                // evaluateJavascript returns the stored JSON string as a quoted, escaped JSON
                // value. Example: after backslashes are removed, "\"{"id":1}\"" loses the quotes
                // around the braces and becomes {"id":1}.
                mainViewModel.updateDefaultWarehouseState(
                    it.encodedToUTF8().replace("\\", "").replace("\"{", "{")
                        .replace("}\"", "}")
                )
            }
        }

        viewLifecycleOwner?.lifecycleScope?.launch {
            val zipCode = mainWebViewViewModel.getDeliveryZipCode()
            if (!zipCode.isNullOrEmpty()) {
                val trimmedZipCode = zipCode.trim()
                // Trims the zip code and turns "%20" into a space, e.g. " A1B%202C3" becomes "A1B
                // 2C3".
                mainViewModel.updateDefaultDeliveryCodeState(trimmedZipCode.replace("%20"," "))
            } else {
                // With no zip code from the page, the configured default zip code is used, if the
                // config provides one.
                val sddDefaultZipConfig = homeConfigProvider.getBffApiDefaultZipCode()
                    if(sddDefaultZipConfig !=null) {
                        mainViewModel.updateDefaultDeliveryCodeState(sddDefaultZipConfig)
                    }
            }
        }
    }

    fun displayOfflineImage(show: Boolean) {
        // Child 1 of the flipper is the offline image and child 0 is the WebView;
        // offlineImageDisplayed relies on the same indices.
        binding.webviewViewFlipper.displayedChild = if (show) 1 else 0
    }

    fun getCommonLayoutBinding(): LayoutWebviewBinding {
        return binding
    }

    fun getCurrentUrl(): String? = binding.webview.url

    // Finds the last occurrence of the current URL in the load history and returns the entry
    // before it. Example: history [A, B, C] with current C gives B; a current URL at index 0 or
    // not in the list gives null.
    fun getPreviousUrl(): String? {
        val currentUrl = getCurrentUrl()
        val currentUrlIndex = urlHistory.lastIndexOf(currentUrl)
        return if (currentUrlIndex > 0) {
            urlHistory[currentUrlIndex - 1]
        } else null
    }

    fun hideCustomView() {
        mWebChromeClient.onHideCustomView()
    }

    // True while the chrome client has reported a full-screen view that has not yet been cleared.
    fun inCustomView(): Boolean = mCustomView != null

    fun navigateToAccount() {
        mainWebViewViewModel.reportMyAccountAnalytics()

        val myAccountUrl = getMyAccountUrl()
        if (TextUtils.isEmpty(getCurrentUrl()) || getCurrentUrl()?.replace("/?", "?") != myAccountUrl) {
            navigateToUrl(myAccountUrl)
        }
    }

    /**
     * This enables us to track the URL we want to navigate to. This also
     * enables us to attach search parameters to the URL.
     *  @param url: The URL to navigate towards
     *  @param queryParams: Allows us to attach query parameters to this URL
     *  @param isFromNativeHomepage: This boolean tells if the URL was navigated from the native homepage
     */
    fun navigateToUrl(
        url: String?,
        queryParams: Map<String, String>? = null,
        isFromNativeHomepage : Boolean = false
    ) : Boolean {
        // Refreshed on every navigation so the page client uses the current native-home flag.
        mainWebViewClient.isNativeHomepage = syncContentViewModel.isNativeHomeFlagOn()
        this.isFromNativeHomepage = isFromNativeHomepage
        Timber.d("Loading $url")
        var finalUrl = url
        if (finalUrl != null) {
            val uri = Uri.parse(url)
            // A string that is not a valid URL and has no scheme is treated as a path and appended
            // to the home navigation URL; e.g. "/account" resolves against the home item's URL.
            if (!URLUtil.isValidUrl(url) && uri.scheme == null) {
                finalUrl = webViewUtil.appendURL(
                    mainViewModel.getNavigationItemUrlFromCostcoHome(),
                    url
                )
            }
        }

        finalUrl = finalUrl?.let {
            // Lets the header/footer view model rewrite the URL before any parameters are added.
            hideHeaderFooterViewModel.modifyURLForHeaderFooter(it)
        }
        // A null URL stays null here, which makes this method return false without loading
        // anything.
        val urlWithParam = finalUrl.getURLWithParamForCa(context = fragment.requireContext())
        if (urlWithParam != null) {
            // Parameters passed for this call are also handed to the page client as search result
            // parameters; otherwise the client keeps the ones it already has.
            if (queryParams != null) {
                mainWebViewClient.setSearchResultQueryParams(queryParams)
            }

            // Call parameters override the helper's default queryParams, and the native-app search
            // parameter may be removed first, depending on the repository.
            val customizedUrl = uriUtil.updateQueryParameters(
                urlWithParam,
                natAppRepository.removeNatAppSearchParamIfNeeded(urlWithParam, queryParams ?: this.queryParams)
            )
            // Called before the load, so the passkey view model sees the final URL, parameters
            // included.
            passkeyViewModel.authenticateProtectedPages(fragment.requireActivity(), customizedUrl)

            val headers: MutableMap<String, String> = ArrayMap()
            // Every load made from here carries this application ID header.
            headers.put(
                "ApplicationID",
                "com.eldalix.app.android 26.4.2"
            )
            // Either check can take over the request; loadUrl runs only when both return true.
            if (checkDMCPayment(customizedUrl, headers, binding.webview, accountViewModel)) {
                if (checkVerifyMeCanada(customizedUrl, binding.webview, headers, mCostcoHomeUrl)) {
                    // The tag keeps the last URL this method loaded.
                    binding.webview.tag = customizedUrl
                    binding.webview.loadUrl(customizedUrl, headers)
                    // Announce the WebView with its page title for accessibility
                    binding.webview.accessibilityDelegate = object : View.AccessibilityDelegate() {
                        // Reports the WebView as one non-focusable node whose description is the
                        // page title at the moment the node is built, so a later title is
                        // announced too.
                        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                            super.onInitializeAccessibilityNodeInfo(host, info)
                            info.className = WebView::class.java.name
                            info.isFocusable = false
                            info.contentDescription = binding.webview.title
                        }
                    }
                }
            }
            // True means a usable URL was produced, even if a payment or scheme check took over
            // the actual load.
            return true
        } else {
            return false
        }
    }

    fun offlineImageDisplayed(): Boolean = binding.webviewViewFlipper.displayedChild == 1

    // Handles results for the camera/picker flow and the QR scanner. RESULT_CANCELED releases the
    // chooser with null; other non-OK codes return without answering it.
    fun onActivityResult(resultCode: Int, intent: Intent?) {
        if (Activity.RESULT_OK != resultCode) {
            if (Activity.RESULT_CANCELED == resultCode) {
                onReceiveValue(null)
            }
            return
        }
        // A "url" extra means a URL came back instead of a file; it is stored as the saved URL and
        // the chooser is not answered.
        intent?.getStringExtra("url")?.let { url ->
            mainViewModel.savedUrl.value = url
            return
        }

        // Prefers the URI in the result intent and falls back to the camera file path. Example: a
        // gallery pick returns its content URI, while a camera capture with no data returns the
        // "file:" path.
        val result: Array<Uri>? = if (intent == null) {
            mCameraPhotoPath?.let { arrayOf(Uri.parse(it)) }
        } else {
            intent.dataString?.let { arrayOf(Uri.parse(it)) }
                ?: mCameraPhotoPath?.let { arrayOf(Uri.parse(it)) }
        }
        onReceiveValue(result)
    }

    // Clears the cache, including files on disk, then destroys the WebView, so this must be the
    // last use of the binding's WebView.
    fun onDestroy() {
        binding.webview.clearCache(true)
        destroyView(binding.webview)
    }

    // Only acts if a network listener was registered; the offline wrapper is unloaded together
    // with it.
    fun onStop() {
        networkCallback?.let {
            networkUtil.stopListeningToNetworkChange(it)
            offlineWrapper.unload()
        }
    }

    // Hands the native progress bar, its visibility flag and the view flipper to the chrome
    // client, which uses them for later progress updates.
    fun progressBar(show: Boolean) {
        val progressBarNative = getCommonLayoutBinding().nativeToWebProgressBar
        mWebChromeClient.customNativeProgressBar = progressBarNative
        mWebChromeClient.isNativeProgressBar = show
        val viewFlipper = getCommonLayoutBinding().webviewViewFlipper
        mWebChromeClient.viewFlipper = viewFlipper
    }

    /**
     * Attempts to detect the same day link from the url and show on nested webview.
     */
    fun redirectSameDayDelivery(url: String?): Boolean {
        // Opens the URL in a child web view only when it contains the same-day marker and this
        // fragment has a child container; returns false so the caller can load it normally
        // otherwise.
        if (url != null
            && url.contains(fragment.getString(R.string.CostcoSameDay))
            && hasChildFragmentContainer
        ) {
            fragment.startChildWebViewWithUrl(
                childContainerId,
                url,
                fragment.getString(R.string.same_day),
                hideActionBar = true,
                null,
                fragmentManager = fragment.childFragmentManager
            )

            return true
        }
        return false
    }

    /**
     * Redirect to the shopping context. If this is not a shopping context related call itself it will return false.
     *
     * @param url
     * @return Whether the navigation to the shopping context flow happen or not.
     */
    fun redirectToTheShoppingContext(url: String?): Boolean {
        // True only for a non-null URL, an attached activity and a view model that took over the
        // navigation; any other case gives false.
        return url?.let {
            fragment.activity
                ?.let { activity -> enterToShoppingContextFlowViewModel.tryToNavigateToShoppingContext(url, R.id.overlay_fragment_container, activity.supportFragmentManager) }
                ?: false
        } == true
    }

    fun reload() {
        binding.webview.reload()
    }

    // Pops the newest history entry, or returns null when the list is empty.
    fun removeLastPageHistory(): String? = urlHistory.removeLastOrNull()

    // Sends the delivery code to the page script, ignoring its result, then reloads through the
    // host when no onboarding warehouse is set.
    fun setDeliveryCodeToEcomm(deliveryCode: String) {

        binding.webview.evaluateJavascript(Constants.JS_SET_DELIVERY_CODE(deliveryCode)) {}

        val currentOnboardingWhObj = mainViewModel.onboardingMyWarehouse.value
        if(currentOnboardingWhObj.warehouseId == -1) {
            warehouseSelectorReloadWebView.invoke()
        }
    }

    // Typically set by the host before downloads occur; a later call replaces the previous
    // requester.
    fun setPermissionRequester(requester: (() -> Unit) -> Unit) {
        permissionRequester = requester
    }

    // Registers only while the fragment is added, and keeps the callback so onStop can unregister
    // it.
    fun setupNetworkChangeListener() {
        if (fragment.isAdded) {
            val callback = networkUtil.setNetworkChangeListener(object : NetworkUtil.NetworkChangeListener {
                override fun onAvailable(network: Network) {
                    // Both callbacks switch to the UI thread because they change views and the
                    // WebView; a detached fragment has no activity, so nothing runs.
                    fragment.activity?.runOnUiThread {
                        if (networkUtil.isNetworkConnected() && offlineImageDisplayed()) {
                            reload()
                        }
                    }
                }

                override fun onLost(network: Network) {
                    // Only react when the network is really disconnected and the offline image is not shown yet.
                    fragment.activity?.runOnUiThread {
                        if (!networkUtil.isNetworkConnected() && !offlineImageDisplayed()) {
                            displayOfflineImage(true)
                            mainWebViewViewModel.reportNoInternetError()
                        }
                    }
                }
            })
            // Stored before registering so onStop can always find the callback it must remove.
            networkCallback = callback
            networkUtil.listenToNetworkChange(callback)
        }
    }

    // Must run once, after the view exists and before navigation: it creates the page client, the
    // home URL, the chrome client, the offline wrapper and the permission objects that later
    // methods rely on.
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        setFocusable(binding.webview)

        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        // Compatibility mode lets the WebView decide which insecure subresources an HTTPS page may
        // load, rather than allowing all or none.
        binding.webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webview.settings.loadWithOverviewMode = true
        binding.webview.settings.useWideViewPort = true
        // Media can start without a user tap, so page video and audio may autoplay.
        binding.webview.settings.mediaPlaybackRequiresUserGesture = false
        binding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Created before navigateToUrl can run, since that method writes to this client on every
        // call.
        mainWebViewClient = getMainWebViewClient(hasChildFragmentContainer)
        binding.webview.webViewClient = mainWebViewClient

        // Page scripts reach the app through two bridges: "Android" for the ecommerce interface
        // and "AndroidBlob" for blob downloads built by handleBlobDownload.
        binding.webview.addJavascriptInterface(getEcommWeb(), "Android")
        binding.webview.addJavascriptInterface(BlobDownloadHelper(fragment.requireContext()), "AndroidBlob")
        // Read here, so navigateToUrl must not run before this line or mCostcoHomeUrl is not yet
        // initialized.
        mCostcoHomeUrl = webViewUtil.getHomeUrl(binding.webview.context)
        mWebChromeClient = getMainWebChromeClient()
        binding.webview.webChromeClient = mWebChromeClient
        setupOfflineWrapper()
        setupPermissionManagerRetriever()
        setUpPermissionRationale()
        setUpWebViewDownloadButtonClickListener()
    }

    // Shape of the JSON the page sends for search tracking; all three fields are required when it
    // is decoded.
    @Serializable
    data class TrackingData(val doNotTrackLayout: String, val referrer: String, val userSearchTerm: String)

    // Tag used in the warehouse script logs and in the file-creation error message.
    companion object {
        private val TAG = WebViewFragmentHelper::class.java.simpleName
        private const val V_SCHEME = "costco:"
        private const val V_INBOUND_SCHEME = "https:"
    }
}
