/*
 * Hosts the main tab's screen: a web view, a native home container, a native search container and
 * a child fragment container that stacks product list, category landing and detail fragments on
 * top of them. onViewCreated reads feature flags from shared view models; they decide whether the
 * header is the composable nav header or the older toolbar with its pill bar and quick action bar,
 * and whether switchHomePageContent asks the native home helper for native or web home. Cart adds
 * and updates run as JavaScript in a web view, and each parsed result is cached in _cartItems and
 * pushed into a CartUiState flow that the caller already holds. handleBackPress sends each back
 * press to the first layer that can take it: the warehouse sheet, the savings return path, the
 * child fragments, the native home and then the web history. Most observers and listeners are
 * bound to the view lifecycle, so setup has to run after onCreateViewBinding has assigned binding.
 */
package com.eldalix.app.android.ui.main

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.android.databinding.FragmentMainWebviewBinding
import com.eldalix.app.android.di.feature.NativeHomeHelperAssistedFactory
import com.eldalix.app.android.nativehome.NativeHomeHelper
import com.eldalix.app.android.nativehome.NativeHomeUrlHelper
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener
import com.eldalix.app.android.ui.main.costid.CostIdProvider
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener
import com.eldalix.app.android.ui.main.model.CartItemSuccess
import com.eldalix.app.android.ui.menu.pillbar.PillBarViewModel
import com.eldalix.app.android.ui.quickactionbar.QuickActionViewModel
import com.eldalix.app.android.util.NavigationUtil
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.eldalix.app.android.util.system.SystemUtil
import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.inbox.WebViewCallback
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.core.navigation.Router
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.searchcnavigation.natapp.NatAppRepository
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.pageevents.PageEvents
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.util.CookieUtil
import com.google.android.material.badge.BadgeDrawable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import android.app.Activity.RESULT_OK
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.android.R
import com.eldalix.app.android.categorylanding.CategoryLandingFragment
import com.eldalix.app.android.nativecategorylanding.ClpFragment
import com.eldalix.app.android.nativesearch.PlpFragment
import com.eldalix.app.android.productlisting.ProductListingFragment
import com.eldalix.app.android.ui.common.HideHeaderFooterViewModel
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.bottomtabnavigation.data.model.BottomTabNavigationItem
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel
import com.eldalix.app.inbox.presentation.ui.InboxViewModel
import com.eldalix.app.nativehome.presentation.ui.NativeHomeViewModel
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.savings.presentation.ui.SavingsOfferViewModel
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookieOrderViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import android.graphics.Rect
import com.eldalix.app.android.ui.quickactionbar.QuickActionItem
import com.eldalix.app.android.ui.quickactionbar.QuickActionViewAdapter
import kotlinx.coroutines.flow.update
import android.animation.ObjectAnimator
import android.view.Surface
import android.view.View.GONE
import android.view.View.VISIBLE
import com.eldalix.app.android.util.Constants
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem
import android.text.TextUtils
import android.util.Log
import androidx.core.view.isVisible
import androidx.core.view.marginTop
import com.eldalix.app.android.util.isNullOrEmpty
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.eldalix.app.android.util.accessibilityFocus
import com.eldalix.app.util.ui.ViewExtUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import android.annotation.SuppressLint
import android.view.MotionEvent
import com.eldalix.app.android.ui.customview.TopSheetBehavior
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import com.eldalix.app.apptutorial.util.AppTutorialUtil
import com.eldalix.app.bottomtabnavigation.presentation.ui.SetOnLastTabSelectedPageEventListener
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.statemanagement.pageevents.Page
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.ui.whselector.presentation.WarehouseAndDeliveryCodeSelectorComponent
import com.google.android.material.tabs.TabLayout
import android.os.Looper
import androidx.annotation.OptIn
import com.eldalix.app.common.util.AccessibilityFocusHelper
import com.google.android.material.badge.ExperimentalBadgeUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import android.content.Context
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.android.util.webview.hideHeaderIfAvailable
import com.eldalix.app.sdui.presentation.component.fsabottomsheet.showFsaBottomSheet
import com.eldalix.app.sdui.presentation.model.fsafaqitem.FaqItemModel
import android.view.LayoutInflater
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts
import com.eldalix.app.android.ui.main.mainactivityhelpers.FragmentAccessibilityHelper
import kotlin.jvm.JvmStatic
import com.eldalix.app.android.util.AccessibilityUtil
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigation

/**
 * Hilt generates Hilt_MainWebViewFragment as the base class, and that class extends the class
 * named in the annotation. Hilt fills the injected fields below during onAttach, so no lifecycle
 * method here reads them before they are set.
 */
@AndroidEntryPoint(BaseWebViewFragment::class)
class MainWebViewFragment : Hilt_MainWebViewFragment(), AccessibilityUpdatable, IMainWebViewPillAction,
    OpenWarehouseAndZipcode {
    @Inject
    lateinit var accountNavigation: AccountNavigation

    @Inject
    lateinit var cookieUtil: CookieUtil

    @Inject
    lateinit var costcoFirebaseManager: CostcoFirebaseManager

    @Inject
    lateinit var analyticsDataHelper: AnalyticsDataHelper

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var navigationUtil: NavigationUtil

    @Inject
    lateinit var natAppRepository: NatAppRepository

    @Inject
    lateinit var pageEvents: PageEvents

    @Inject
    lateinit var systemUtil: SystemUtil

    @Inject
    lateinit var searchInterface: SearchInterface

    @Inject
    lateinit var jsonParser: JsonParser

    @Inject
    lateinit var crossLinkHelper: CrossLinkHelper

    /**
     * Global app state store. onViewCreated passes it to mainViewModel.observeWarehouseNameChanges
     * together with the preference manager.
     */
    @Inject
    lateinit var store: Store<GlobalAppState>

    /**
     * onLoadWebPageFromSearch asks it whether a URL shows in the main web view. Only for such URLs
     * is the native search container hidden and the progress bar shown.
     */
    @Inject
    lateinit var nativeHomeUrlHelper: NativeHomeUrlHelper

    /**
     * onResume sets it by casting the host activity. Any method that loads child fragments through
     * it (loadPlpFragment, navigateToClp, the pill and quick action handlers,
     * switchHomePageContent's callbacks) throws for an uninitialised lateinit if it runs before
     * the first onResume.
     */
    private lateinit var categoryLandingNavigation: CategoryLandingNavigation

    /**
     * Local copy of syncContentViewModel's native home flag. onViewCreated reads it, the content
     * sync observers and onResume resync it, and setNativeHomePageOff clears it. Most
     * switchHomePageContent calls pass it as the choice between native and web home.
     */
    internal var isNativeHomeFlagOn = false

    /**
     * onViewCreated checks its versioned value: when that value contains the deep link marker, the
     * initial home page load analytics are not reported.
     */
    @Inject
    lateinit var costIdProvider: CostIdProvider

    @Inject
    lateinit var nativeHomeHelperAssistedFactory: NativeHomeHelperAssistedFactory

    /**
     * Created once in setupNativeHelper. switchHomePageContent uses it without an initialisation
     * check, so setupNativeHelper in onViewCreated must run before the first home switch.
     */
    private lateinit var nativeHomeHelper: NativeHomeHelper

    /**
     * Scoped to this fragment and distinct from the menu PillBarViewModel below. It supplies
     * sliderData for the nav header pills and reports pill clicks.
     */
    private val navHeaderPillBarViewModel by viewModels<com.eldalix.app.topbar.pillbar.presentation.ui.PillBarViewModel>()

    private val shopViewModel by hiltNavGraphShareViewModels<ShopViewModel>(R.id.main_nav_graph)

    private val cookiesViewModel: CookiesViewModel by activityViewModels()

    /**
     * Built lazily through a ViewModelProvider owned by this fragment, so it lives as long as the
     * fragment does. It is passed to the header hiding helper and to the header update in
     * updateHeaderOnCurrentUrlChanged.
     */
    protected val hideHeaderFooterViewModel: HideHeaderFooterViewModel by lazy {
        ViewModelProvider(this) [HideHeaderFooterViewModel::class.java]
    }
    /**
     * activityViewModels shares one instance with the host activity and its other fragments.
     * viewModels, as on the next line, gives this fragment an instance of its own.
     */
    private val inboxViewModel: InboxViewModel by activityViewModels()
    private val navHeaderViewModel: NavHeaderViewModel by viewModels()

    private val savingsOfferViewModel by hiltNavGraphShareViewModels<SavingsOfferViewModel>(R.id.main_nav_graph)
    private val connectivityViewModel: ConnectivityViewModel by activityViewModels()
    private val bottomTabNavigationViewModel: BottomTabNavigationViewModel by activityViewModels()
    private val warehouseSelectionViewModel by hiltNavGraphShareViewModels<WarehouseDeliveryCodeSelectionViewModel>(
        R.id.main_nav_graph
    )
    /**
     * Holds the native home flag and the content sync state that the observers below follow.
     * Unlike its neighbours it is public.
     */
    val syncContentViewModel by hiltNavGraphShareViewModels<SyncContentViewModel>(R.id.main_nav_graph)
    private val nativeHomeViewModel: NativeHomeViewModel by viewModels()
    private val saveToListViewModel by hiltNavGraphShareViewModels<ProductSaveToListViewModel>(R.id.main_nav_graph)
    private val nativeSearchViewModel: NativeSearchViewModel by viewModels()

    /**
     * Starts and stops the home UI trace and the native home full page load trace.
     */
    private val performanceViewModel: PerformanceViewModel by viewModels()

    private val deeplinkHandlingViewModel: DeeplinkHandlingViewModel by activityViewModels()

    private val passkeyViewModel: PasskeyViewModel by activityViewModels()

    /**
     * Filled by handlePillBarList. The tab listeners in setupPillBar index it by tab position, so
     * the tabs must be added in the same order as this list.
     */
    private lateinit var pillBarList: List<com.eldalix.app.android.ui.menu.pillbar.PillBarItem>

    private val appTutorialViewModel: AppTutorialViewModel by activityViewModels()

    /**
     * This and pillBarViewModel are created in onViewCreated with ViewModelProvider(this). Setup
     * code that touches them has to run after that point, which includes
     * setupPillBarAndQuickActionBar.
     */
    private lateinit var quickActionViewModel: QuickActionViewModel

    private lateinit var pillBarViewModel: PillBarViewModel

    /**
     * These states start at default values and are replaced when a pill is clicked.
     */
    private var lastClickTime: MutableState<Long> = mutableStateOf(0L)
    /**
     * onPillClick drops a click that comes less than this many milliseconds after the last
     * accepted one. With the last click at 10000 ms, a click at 10400 gives 400 and is ignored,
     * while a click at 10700 gives 700 and is handled.
     */
    private val debounceInterval: Long = 600 // milliseconds

    /**
     * Title of the last pill clicked. When that title, with its spaces removed, matches the web
     * page title, observePageChanges shows the pill title as the header instead of the page title.
     */
    private var pillBarItemTitle: String = ""

    private var pillBarNavigationEventListener: PillBarNavigationEventListener? = null

    lateinit var typeface: Typeface

    /**
     * Last successful add or update response per item, keyed as parentPartNumber-itemPartNumber,
     * for example "100-200". Updates read orderId and orderItemId from this map, so an update for
     * an item that was never added through this fragment instance finds no entry and makes no
     * call.
     */
    private val _cartItems: MutableMap<String, CartItemSuccess> = mutableMapOf()

    /**
     * Assigned in onCreateViewBinding. It is internal so other code in this module can reach the
     * views.
     */
    internal lateinit var binding: FragmentMainWebviewBinding
    /**
     * This and the views up to fsaComposeView below belong to the activity layout and are looked
     * up in onViewCreated. They outlive this fragment's view.
     */
    private lateinit var parentView: ConstraintLayout
    private lateinit var bottomNav: LinearLayout
    private var departmentMenu: View? = null
    private var newDepartmentMenu: View? = null
    private var newBottomNav: ComposeView? = null
    private lateinit var fsaComposeView: ComposeView

    /**
     * Created in onAttach only when the host activity implements WebViewCallback.
     */
    private var badgeDrawable: BadgeDrawable? = null

    private var router: Router? = null

    /**
     * The host activity seen as WebViewCallback. onAttach sets it and onDetach clears it. Every
     * launch through it uses a null-safe call, so after detach those launches do nothing.
     */
    private var webViewCallback: WebViewCallback? = null

    /**
     * Set in onAttach when the host implements the interface, and again in
     * setupBottomNavigationListeners. It receives cart counts and tab switches under the new
     * bottom navigation.
     */
    private var bottomTabNavigationListener: BottomNavigationTabChangeListener? = null



    // Variables related to QuickActionFragment
    private var initialY: Float = 0F
    /**
     * initialY and initialTime are recorded on ACTION_DOWN in landscape. ACTION_MOVE divides the y
     * distance travelled by the milliseconds elapsed to get a swipe velocity.
     */
    private var initialTime: Long = 0L
    /**
     * Created lazily in setupQuickActionExpandHandler. onPause drops it together with its pending
     * callbacks, so a pending auto-expand does not fire after a pause.
     */
    private var quickActionExpandHandler: Handler? = null

    /**
     * setupPillBar sets it on its first run. Later calls, including those from
     * checkIANavHeaderFlagIsEnabled, then do not add a second observer or a second tab listener.
     */
    private var isPillbarSetUp: Boolean = false
    /**
     * Cart count stored at the last updateCartCount while added. While it is null,
     * checkIfNeedForceRefresh does nothing.
     */
    private var oldCartCount: Int? = null
    private var isPageScaffoldingReady: Boolean = false
    /**
     * Chooses between the composable bottom tabs and the activity's BottomNavigationView in many
     * places. onViewCreated, checkIANavHeaderFlagIsEnabled, setupBottomNavigationListeners and
     * updateBottomTabNavigationFlag refresh it.
     */
    private var isNewBottomNavigationFlagOn: Boolean = false
    private var isIANavHeaderFeatureEnabled: Boolean = false
    private var isWarehouseSelectorFeatureEnabled: Boolean = false
    /**
     * Follows the main view model's notification URL state, so it always holds the last emitted
     * value.
     */
    private var isNotificationUrl: Boolean = false
    /**
     * When true, performBackPress steps back in the web history and clears the flag after 500 ms
     * instead of running the usual checks.
     */
    private var isWebPageStartedFromNativeSearch: Boolean = false

    /**
     * Read in onViewCreated from mainViewModel. It is internal so other code in this module can
     * see it.
     */
    internal var isImproveInboxViewMessageCountEnable: Boolean = false
    private var isInboxFeatureFlagOn = false
    /**
     * Set by the scroll listener. setupIANavHeader reads it so that a rebuilt nav header keeps the
     * inbox row hidden if the page was scrolled down.
     */
    private var isInboxHiddenByScroll = false

    /**
     * Holds a fragment that loadFragment received while this fragment was not added. onResume
     * loads it 3 s later and clears this field.
     */
    private var pendingDeepLinkFragment: Fragment? = null

    /**
     * Navigates to a URL and shows the progress bar.
     *
     * Returns false without navigating if the URL is taken over by the shopping context
     * ('redirectToTheShoppingContext') or by same-day delivery ('redirectSameDayDelivery').
     *
     * @param url The target URL to navigate to
     * @param navHeaderSource Navigation header values used to build the final URL
     * @param authenticate Whether the navigation requires user authentication
     * @return the result of the base navigation, or false if the URL was redirected
     */
    override fun navigateToUrl(
        url: String?,
        navHeaderSource: Map<String, String>?,
        authenticate: Boolean
    ): Boolean {
        // The URL is rewritten once, so both redirect checks and the base navigation see the same
        // query parameters. A null navHeaderSource becomes an empty map only for this rewrite.
        val navigationUrl = getNavigationUrl(url, navHeaderSource ?: emptyMap())

        if (webViewFragmentHelper.redirectToTheShoppingContext(navigationUrl)) {
            return false
        }

        if (webViewFragmentHelper.redirectSameDayDelivery(navigationUrl)) {
            return false
        }
        // The progress bar is shown only when neither redirect took the URL.
        webViewFragmentHelper.progressBar(true)
        return super.navigateToUrl(navigationUrl, navHeaderSource, authenticate)
    }

    /**
     * Overload used by switchHomePageContent's cross-link routes. It loads nothing itself: it
     * hands the URL to crossLinkRedirection, first transforming it for the environment when
     * authenticate is true.
     */
    private fun navigateToUrl(
        url: String,
        crossLinkRedirection: (
            String
        ) -> Unit,
        authenticate: Boolean
    ) {
        if (authenticate) {
            // With authenticate set, crossLinkRedirection runs only from passkeyViewModel's
            // onResult, inside a coroutine on the fragment's lifecycle scope. With no activity
            // attached, nothing happens.
            lifecycleScope.launch {
                activity?.let { activity ->
                    passkeyViewModel.authenticateUser(
                        context = activity,
                        screenName = ScreenName.DEFAULT,
                        onResult = { resultData ->
                            val transformedUrl =
                                passkeyViewModel.transformUrlWithEnvironment(url)

                            crossLinkRedirection(transformedUrl)
                        }
                    )
                }
            }
        } else {
            crossLinkRedirection(url)
        }
    }

    /**
     * Constants plus one mutable flag. didQuickActionsExpandAlready lives in the companion, so it
     * is shared by every instance in the process: the quick action bar auto-expands at most once
     * per process, not once per fragment.
     */
    companion object {
        private const val TAG = "MainWebViewFragment"
        private const val ARG_ACCESSIBILITY_MODE = "KEY_ACCESSIBILITY_MODE"
        private const val HAS_LOGGED_IN = "has_logged_in"
        private const val GET_TOKEN_SCRIPT = "COSTCO.BlankUtil.getToken('Azure');"
        private const val ERROR_USER_NOT_LOGGED_IN = "User not logged in"
        private const val COSTCO_COM = "https://www.eldalix.com/?"
        private const val NAE_NAH = "NAE=NAH"
        private const val SHORT_HEADER_NO_FOOTER = "&sh=true&nf=true"
        private var didQuickActionsExpandAlready = false
        private const val ERROR_DESCRIPTION = "error_description"
        private const val ID_TOKEN = "id_token"

        const val ADD_TO_CART_ERROR_CODE = "_ERR_CART_MSG.002"
        private const val SEARCH_QUERY_PARAM = "search_query_param"
        private const val CART_PAGE_URL = "CheckoutCartDisplayView"
        private const val CHECKOUT_PAGE_URL = "CheckoutView"
        private const val NO_TITLE = ""
        /**
         * Scroll offset in pixels that a downward scroll of the web view must pass before the nav
         * header's inbox row is hidden.
         */
        private const val NAV_HEADER_SCROLL_THRESHOLD = 50
        /**
         * Landscape swipe velocities in pixels per millisecond. A move of -180 px in 100 ms gives
         * -1.8, which is below -0.9, so the bars hide. A move of +200 px in 100 ms gives 2.0,
         * which is above 1.8, so they show. Speeds in between change nothing.
         */
        private const val SWIPE_HIDE_THRESHOLD = -0.9f
        private const val SWIPE_SHOW_THRESHOLD = 1.8f
        /**
         * Time in milliseconds that openZipcodeChangeScreen keeps the forced delivery code state
         * at 1 before moving it to 2.
         */
        private const val OPEN_ZIPCODE_CHANGE_SCREEN_MILLISECONDS_DELAY = 500L

        @JvmStatic
        fun newInstance() = MainWebViewFragment()

        /**
         * Stores the URL under "arg_url" and the accessibility mode under ARG_ACCESSIBILITY_MODE
         * in the fragment arguments. The args property reads these arguments back through
         * MainWebViewFragmentArgs.
         */
        @JvmStatic
        fun newInstance(url: String?, accessibilityMode: Int) =
            MainWebViewFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("arg_url", url)
                        putInt(ARG_ACCESSIBILITY_MODE, accessibilityMode)
                    }
            }
    }

    /**
     * Compose state handed to the nav header as showToolbar. The web view scroll listener and
     * setupIANavHeader change it.
     */
    private val isInboxVisible: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Compose state for the nav header's search toolbar. The native home helper's visibility
     * callbacks set it.
     */
    private val isSearchbarVisible: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Header mode shared with the nav header. Category, search and back actions switch it, and
     * backToHomePageContent returns it to this default.
     */
    private val headerState: MutableState<ExplorerHeaderState> =
        mutableStateOf(ExplorerHeaderState.DEFAULT_SEARCH_HEADER)

    /**
     * After each change to the child back stack, the topmost child fragment reports its page load
     * again. When no child is left, focus goes back to the toolbar instead.
     */
    private fun addBackStackChangedListener() {
        childFragmentManager.addOnBackStackChangedListener {
            // The listener stays registered on childFragmentManager, so it checks isAdded before
            // it touches children or views.
            if (isAdded) {
                if (childFragmentManager.fragments.isNotEmpty()) {
                    when (val fragment = childFragmentManager.fragments.last()) {
                        is PlpFragment -> fragment.triggerPageLoadEvent()
                        is ClpFragment -> fragment.triggerPageLoadEvent()
                        is ProductListingFragment -> fragment.reportPageLoadAnalytics()
                        is CategoryLandingFragment -> fragment.reportPageLoadAnalytics()
                    }
                } else {
                    updateFocusForToolbar()
                }
            }
        }
    }

    /**
     * Starts a cart call and returns its state flow at once, starting in Loading; the JavaScript
     * callback later replaces that state with Success, Failure or Idle. For an update, the cached
     * entry under itemId-partNumber supplies the order id and order item id. Without a cached
     * entry holding both ids, no call is made and the flow stays in Loading.
     */
    private fun addOrUpdateToCart(
        view: WebView,
        itemId: String,
        partNumber: String,
        quantity: Int,
        notifyUser: Boolean = true,
        showLoader: Boolean = true,
        isBundle: Boolean = false,
        isPreorder: Boolean = false,
        isGiftCard: Boolean = false,
        isUpdate: Boolean = false,
        isSubscription: Boolean = false,
        isInStore: Boolean = false,
        isRefresh: Boolean = false,
    ): Flow<CartUiState> {
        val flow = MutableStateFlow<CartUiState>(CartUiState.Loading(itemId, partNumber, quantity))
        if (isUpdate) {
            val updateItem = _cartItems[itemId + "-" + partNumber]
            if (_cartItems.containsKey(itemId + "-" + partNumber)) {
                // Use Cart Item ID or Order ID from last successful add-to-cart call.
                logger.debug(
                    "MainWebViewFragment",
                    "cartAction-> updateCart last Saved Response: $updateItem"
                )
                // Both ids on the cached response are nullable. If either is null, the update is
                // skipped and nothing is logged beyond the debug line above.
                if (updateItem != null && updateItem.orderItemId != null && updateItem.orderId != null) {
                    executeUpdateToCartJavaFunction(
                        view,
                        updateItem.orderId,
                        updateItem.orderItemId,
                        itemId,
                        partNumber,
                        quantity,
                        notifyUser,
                        showLoader,
                        isBundle,
                        updateItem,
                        isPreorder,
                        flow,
                        isGiftCard,
                        isSubscription,
                        isInStore,
                        isRefresh,
                    )
                }
            }
        } else {
            executeAddToCartJavaFunction(
                view,
                itemId,
                partNumber,
                quantity,
                notifyUser,
                showLoader,
                isBundle,
                isPreorder,
                isGiftCard,
                flow,
                isSubscription,
                isInStore,
                isRefresh,
            )
        }
        // Returned before the JavaScript result arrives, so collectors see Loading first.
        return flow
    }

    /**
     * Registered as a field initializer, which satisfies registerForActivityResult's rule that
     * registration happens before the fragment is created. It is launched from
     * launchSearchActivity and from the nav header's search click.
     */
    private val searchActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // The search screen returns its query as one "&"-joined string. For a result of
            // "q&milk" the parts are [q, milk], and the second part, "milk", is searched through
            // onSearchSubmitted.
            val searchParams = result.data?.getStringExtra(SEARCH_QUERY_PARAM)
            val params = searchParams?.split("&")?.toTypedArray()

            if (!params.isNullOrEmpty()) {
                val searchTerm: String = params[1]
                executeSearchWebJavaFunction(requireView(), searchTerm)
            } else {
                updateFocusForToolbar()
                handleSearchActivityResult(result)
            }
        }
    }

    /**
     * Handler for the department button. It stores the analytics path from the fragment arguments
     * in the nav header model, then opens departments through deptNavigationManager, which exists
     * only while webViewCallback is set. With the manager defined at the bottom of this class,
     * every branch ends in callback.launchDeptList().
     */
    private val mLaunchDepartmentFragment =
        View.OnClickListener {
            logger.debug(TAG, "shop->Menu -> clicked:departmentMenu")
            args.navHeaderInfo.analyticsPath?.let { analyticsPath ->
                navHeaderViewModel.updatePageInfo(
                    isIANavHeaderFeatureEnabled,
                    null,
                    analyticsPath
                )
            }
            deptNavigationManager()?.let { dnm ->
                if (mainViewModel.isDeptLayoutFeatureFlagOn()) {
                    when {
                        dnm.isDeptLandingPage(bottomNav()) -> dnm.backToDepartment()
                        else -> dnm.launchDepartmentFragment()
                    }
                } else {
                    dnm.launchDeptViewFragment()
                }
            }
        }

    private val launchSavingsFragment =
        View.OnClickListener {
            // Under the new bottom navigation, the Savings tab is selected by its name. Otherwise
            // the host's savings screen is launched through webViewCallback.
            if (isNewBottomNavigationFlagOn) {
                bottomTabNavigationViewModel.selectTabBasedOnName(
                    "Savings", true,
                )
            } else {
                launchSavings()
            }
        }

    private val launchInboxFragment =
        View.OnClickListener {
            // Same split as the savings handler: the Inbox tab is selected by name under the new
            // navigation, and the host's inbox is launched otherwise.
            if (isNewBottomNavigationFlagOn) {
                bottomTabNavigationViewModel.selectTabBasedOnName(
                    "Inbox", true,
                )
            } else {
                launchInboxTab()
            }
        }

    /**
     * Returns the title of the selected bottom tab. Under the new navigation it comes from the
     * view model; otherwise it comes from the activity's BottomNavigationView. With no selected
     * tab under the new navigation, toString on the null title gives the text "null".
     */
    private fun bottomNav(): String {
        val nav = requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        return if (isNewBottomNavigationFlagOn) {
            bottomTabNavigationViewModel.selectedTab.value?.navigationItem?.title.toString()
        } else {
            nav!!.menu.findItem(nav.selectedItemId).title.toString()
        }
    }

    /**
     * Reads only isNewBottomNavigationFlagOn. Under the legacy navigation, the new department
     * button is shown with the department click handler; under the new navigation, both department
     * buttons are hidden.
     */
    private fun checkShopFeatureFlagIsEnabled() {
        if (isNewBottomNavigationFlagOn) {
            newDepartmentMenu?.visibility = View.GONE
            departmentMenu?.visibility = View.GONE
        } else {
            newDepartmentMenu?.visibility = View.VISIBLE
            departmentMenu?.visibility = View.GONE
            newDepartmentMenu?.setOnClickListener(mLaunchDepartmentFragment)
        }
    }

    /**
     * Runs on every configuration state emission. It refreshes the flags, reloads the web page if
     * the warehouse selector flag changed, then repeats the bar setup and header setup with the
     * fresh values.
     */
    private fun checkIANavHeaderFlagIsEnabled() {
        isNewBottomNavigationFlagOn = bottomTabNavigationViewModel.isNewBottomNavigationFlagOn()
        isIANavHeaderFeatureEnabled = mainViewModel.isIANavHeaderFeatureFlagOn()
        val isSelectorEnabled = mainViewModel.isWarehouseSelectorFlagOn()
        // Compared against the stored value before it is overwritten below. A reload happens only
        // when the flag has flipped since onViewCreated or since the previous call.
        if (isWarehouseSelectorFeatureEnabled != isSelectorEnabled) {
            commonLayoutBinding.webview.reload()
        }
        isWarehouseSelectorFeatureEnabled = mainViewModel.isWarehouseSelectorFlagOn()
        setupPillBarAndQuickActionBar()
        setupIANavHeader()
    }

    /**
     * An empty list, or a model that says the bar should not show, hides the bar and removes the
     * web container's top margin. It then returns false, so setQuickActionBar skips the adapter
     * setup.
     */
    private fun checkQuickActionNotEmpty(quickActionItems: List<QuickActionItem>): Boolean {
        if (quickActionItems.isEmpty() || !quickActionViewModel.getQuickActionsShow()) {
            binding.quickActionBar.visibility = View.GONE
            setWebViewContainerMarginTop(0)
            return false
        }
        return true
    }

    /**
     * Checked only on the home tab; on any other tab it returns false. When the keyboard covers
     * part of the window, the visible frame ends above the root's bottom. With a 2000 px root and
     * a frame ending at 1500, the 500 px gap exceeds 300 (15%), giving true.
     */
    private fun detectIfKeyboardIsPresent(): Boolean {
        if (bottomNav() == getString(R.string.home_title)) {
            val rootView = requireActivity().findViewById<ConstraintLayout>(R.id.rootView)!!
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val heightDiff = rootView.rootView.height - r.bottom

            /* Threshold size: If the height difference is bigger than 15% of the screen
               then it is likely that the keyboard is onscreen */
            if (heightDiff > rootView.rootView.height * 0.15) {
                return true
            }
        }

        return false
    }

    /**
     * Builds a call to the page's add-to-cart JavaScript, with the part numbers and quantity in
     * quotes and the booleans unquoted. For parent "1", item "2", quantity 3 and all flags false,
     * it evaluates addToCart("1", "2", "3", false, false, false). When isFBT is set, three more
     * booleans follow the last one.
     */
    private fun executeAddToCartJavaFunction(
        webView: WebView,
        parentPartNumber: String,
        itemPartNumber: String,
        quantity: Int,
        search: Boolean,
        localeExclusion: Boolean,
        lowSponsor: Boolean,
        isClp: Boolean = false,
        isFBT: Boolean = false,
        uiState: MutableStateFlow<CartUiState>,
        isRfs: Boolean = false,
        fbtNewCartSection: Boolean = false,
        isFromRecipe: Boolean = false,
    ) {
        var addToCartJSFunction =
            "COSTCO.BlankUtil.addToCart(\"" +
            parentPartNumber + "\", \"" +
            itemPartNumber + "\", \"" +
            quantity + "\", " +
            search + ", " +
            localeExclusion + ", " +
            lowSponsor

        if (isFBT) {
            addToCartJSFunction += ", $isRfs, $fbtNewCartSection, $isFromRecipe"
        }
        addToCartJSFunction += ");"
        logger.debug(TAG, "cartAction-> addToCartJSFunction: $addToCartJSFunction")

        // WebView.evaluateJavascript calls back on the main thread with the result as JSON text. A
        // null or undefined JavaScript value arrives as the string "null", which is why that
        // string is checked along with null.
        webView.evaluateJavascript(addToCartJSFunction) { result ->
            logger.debug(TAG, "cartAction-> addToCartJSFunction result: $result")
            if (result != null && result != "null") {
                // The parsed error map decides the outcome: its first key is taken as the error
                // code and that key's value as the message.
                val cartItem = jsonParser.encodeToObject(result, CartItemSuccess::class)
                if (cartItem.errorMessageObj.isNotEmpty()) {
                    val errorMessage = cartItem.errorMessageObj[cartItem.errorMessageObj.keys.first()] ?: "Unable to Add To Cart"
                    val errorCode = cartItem.errorMessageObj.keys.first()
                    // State and locale are touched only while the fragment is added.
                    // updateCartCount below still runs when it is not, and checks isAdded itself.
                    if (isAdded) {
                        val errorCrashLog = "${getAddToCartErrorMessage(isClp)} : Locale = ${localeManager.getUserRegion()}, errorCodeMessage = $errorMessage, errorCode = $errorCode, parentPartNumber = $parentPartNumber, itemPartNumber = $itemPartNumber, quantity = 0"
                        logger.error(
                            TAG,
                            getAddToCartErrorMessage(isClp),
                            RuntimeException(errorCrashLog)
                        )
                        uiState.update { CartUiState.Failure(parentPartNumber, itemPartNumber, 0, errorMessage, errorCode) }
                    }
                } else if (cartItem.itemMessage == 0 && isFBT) {
                    if (isAdded) {
                        uiState.update { CartUiState.Idle(parentPartNumber, itemPartNumber, 0) }
                    }
                } else {
                    // Only successful adds are cached, each replacing any earlier response under
                    // the same key.
                    _cartItems[parentPartNumber + "-" + itemPartNumber] = cartItem
                    if (isAdded) {
                        uiState.update {
                            CartUiState.Success(parentPartNumber, itemPartNumber, cartItem.itemMessage)
                        }
                    }
                }

                logger.debug(
                    TAG,
                    "cartAction-> addToCart Updated _cartItem : $_cartItems"
                )
                // Runs after every parsed result, whether it succeeded or failed.
                updateCartCount()
            } else {
                if (isAdded) {
                    // A null result is logged with the requested quantity, while parsed errors
                    // above report quantity 0.
                    val errorCrashLog = "${getUnableToAddToCartErrorMessage(isClp)} : Locale = ${localeManager.getUserRegion()}, parentPartNumber = $parentPartNumber, itemPartNumber = $itemPartNumber, quantity = $quantity"
                    logger.error(
                        TAG,
                        getUnableToAddToCartErrorMessage(isClp),
                        RuntimeException(errorCrashLog)
                    )
                    uiState.update { CartUiState.Failure(parentPartNumber, itemPartNumber, quantity, "Unable to Add To Cart") }
                }
            }
        }
    }

    /**
     * Same shape as the add call, with two extra leading ids, transactionId and cartId, that come
     * from the cached add response. A successful update to quantity 0 removes the cache entry, so
     * a later update for that item finds nothing. A successful update to any other quantity
     * replaces the entry.
     */
    @Suppress("LongParameterList")
    private fun executeUpdateToCartJavaFunction(
        webView: WebView,
        transactionId: String,
        cartId: Long,
        parentPartNumber: String,
        itemPartNumber: String,
        quantity: Int,
        isLocaleOrWarehouse: Boolean,
        localeExclusion: Boolean,
        lowSponsor: Boolean,
        cartItemPlp: CartItemSuccess,
        isClp: Boolean = false,
        uiState: MutableStateFlow<CartUiState>,
        isFBT: Boolean,
        isRfs: Boolean = false,
        fbtNewCartSection: Boolean = false,
        isFromRecipe: Boolean = false,
    ) {
        var updateCartFunction =
            "COSTCO.BlankUtil.updateCart(\"" +
            transactionId + "\", \"" +
            cartId + "\", \"" +
            parentPartNumber + "\", \"" +
            itemPartNumber + "\", \"" +
            quantity + "\", " +
            isLocaleOrWarehouse + ", " +
            localeExclusion + ", " +
            lowSponsor

        if (isFBT) {
            updateCartFunction += ", $isRfs, $fbtNewCartSection, $isFromRecipe"
        }
        updateCartFunction += ");"
        logger.debug(TAG, "cartAction-> updateToCardJSFunction: $updateCartFunction")

        webView.evaluateJavascript(updateCartFunction) { result ->
            logger.debug(TAG, "cartAction-> updateToCardJSFunction Result: $result")
            if (result != null && result != "null") {
                val cartItems = jsonParser.encodeToObject(result, CartItemSuccess::class)
                logger.debug(
                    TAG,
                    "cartAction-> UpdateToCart ResultItems: $cartItems"
                )
                if (cartItems.errorMessageObj.isNotEmpty()) {
                    val errorMessage = cartItems.errorMessageObj[cartItems.errorMessageObj.keys.first()]
                    val errorCode = cartItems.errorMessageObj.keys.first()
                    // An error entry whose message is null sets no state, so the flow keeps
                    // whatever value it held before.
                    if (errorMessage != null && isAdded) {
                        val errorCrashLog = "${getUpdateCartErrorMessage(isClp)} : Locale = ${localeManager.getUserRegion()}, errorCodeMessage = $errorMessage, errorCode = $errorCode, parentPartNumber = $parentPartNumber, itemPartNumber = $itemPartNumber, quantity = ${cartItemPlp.itemMessage}"
                        logger.error(
                            TAG,
                            getUpdateCartErrorMessage(isClp),
                            RuntimeException(errorCrashLog)
                        )
                        uiState.update { CartUiState.Failure(parentPartNumber, itemPartNumber, cartItemPlp.itemMessage, errorMessage, errorCode) }
                    }
                } else {
                    // Quantity 0 means the item left the cart, so its cached ids are dropped.
                    if (quantity == 0) {
                        _cartItems.remove("$parentPartNumber-$itemPartNumber")
                    } else {
                        _cartItems["$parentPartNumber-$itemPartNumber"] = cartItems
                    }

                    // update success message here
                    if (isAdded) {
                        uiState.update {
                            CartUiState.Success(parentPartNumber, itemPartNumber, cartItems.itemMessage)
                        }
                    }
                }
            } else if (isAdded) {
                val errorCrashLog = "${getUnableToUpdateCartErrorMessage(isClp)} : Locale = ${localeManager.getUserRegion()}, parentPartNumber = $parentPartNumber, itemPartNumber = $itemPartNumber, quantity = $quantity"
                logger.error(
                    TAG,
                    getUnableToUpdateCartErrorMessage(isClp),
                    RuntimeException(errorCrashLog)
                )
                uiState.update { CartUiState.Failure(parentPartNumber, itemPartNumber, quantity, "Unable to Update Cart") }
            }

            logger.debug(
                TAG,
                "cartAction-> updateToCart Updated _cartItem : $_cartItems"
            )

            // Unlike the add path, the count here is also updated after null results.
            updateCartCount()
        }
    }

    private fun focusWarehouseSelectorLambda() {
        if (binding.warehouseSelectorComposable.isAttachedToWindow) {
            binding.warehouseSelectorComposable.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        if (binding.navHeader.isAttachedToWindow) {
            binding.navHeader.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    private fun getAddToCartErrorMessage(isClp: Boolean): String {
        if (isClp) {
            return "Add To Cart Error on CLP"
        }
        return "Add To Cart Error on PLP"
    }

    /**
     * Returns null for a null URL. Otherwise natAppRepository works out the parameters to keep for
     * this URL and header map, and uriUtil writes them into the URL.
     */
    private fun getNavigationUrl(urlArg: String?, userPrefHeaders: Map<String, String>): String? {
        if (urlArg != null) {
            return uriUtil.updateQueryParameters(
                urlArg,
                natAppRepository.removeNatAppSearchParamIfNeeded(urlArg, userPrefHeaders)
            )
        } else {
            return null
        }
    }

    /**
     * Each click reports a content-selected event and quick action analytics. It then either opens
     * the action's native feature page in a coroutine on the view lifecycle scope, or loads the
     * action's target URL in the web view.
     */
    private fun getQuickActionAdapter(quickActionList: List<QuickActionItem>):
        QuickActionViewAdapter {
        val onQuickActionItemClickedListener =
            object : QuickActionViewAdapter.OnQuickActionItemClickedListener {
                override fun onQuickActionItemClicked(
                    view: View,
                    quickAction: QuickActionItem,
                ) {
                    mainViewModel.reportContentSelected("ui_test_quick_action_android_${quickAction.title}")
                    quickActionViewModel.reportQuickActionItemClickAnalytics(quickAction.title)

                    if (quickAction.useNative) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            quickActionItemClicked(this@MainWebViewFragment, quickAction)
                        }
                    } else {
                        navigateToUrl(quickAction.targetUrl)
                    }
                }
            }
        return QuickActionViewAdapter(
            quickActionList,
            onQuickActionItemClickedListener,
            typeface
        )
    }

    private fun getUnableToAddToCartErrorMessage(isCategoryLandingPage: Boolean): String =
        when (isCategoryLandingPage) {
            true -> "Unable to Add To Cart on CLP"
            else -> "Unable to Add To Cart on PLP"
        }


    private fun getUnableToUpdateCartErrorMessage(isCategoryLandingPage: Boolean): String =
        when (isCategoryLandingPage) {
            true -> "Unable to Update Cart on CLP"
            else -> "Unable to Update Cart on PLP"
        }

    private fun getUpdateCartErrorMessage(isCategoryLandingPage: Boolean): String =
        when (isCategoryLandingPage) {
            true -> "Update Cart Error on CLP"
            else -> "Update Cart Error on PLP"
        }

    /**
     * Each tag is the key under which the app tutorial stores a button's screen rectangle.
     * invalidateViewsForCoordinatesCallback casts the tag to String, so every view measured there
     * must carry a String tag.
     */
    private fun getViewsForAppTutorial() {
        binding.inboxButton.tag = "notification"
        binding.savingsButton.tag = "savings"
        invalidateViewsForCoordinates(binding.inboxButton)
        invalidateViewsForCoordinates(binding.savingsButton)
    }

    private fun handleBackPressCallback(fragment: MainWebViewFragment) {
        fragment.switchHomePageContent(fragment.isNativeHomeFlagOn, null)
    }

    private fun hasValidMemberShip(): Boolean {
        return cookieUtil.hasValidMembership(requireContext())
    }

    private fun hideHeaderButtons() {
        binding.savingsButton.visibility = GONE
        binding.inboxLayout.visibility = GONE
        binding.buttonAccount.visibility = GONE
        binding.cartLayout.visibility = GONE
    }

    private fun showHeaderIfAvailableCallback(fragment: MainWebViewFragment) {
        if (!fragment.offlineImageDisplayed()) {
            fragment.binding.pillToolbar.visibility = VISIBLE
            fragment.binding.pageTitleTv.visibility = VISIBLE
            fragment.showHeaderButtons()
            fragment.binding.webViewToolbar.nativeToolbar.visibility = VISIBLE
            fragment.binding.webViewToolbar.toolbarTitleView.visibility = GONE
        }
    }

    private fun hideHeaderIfAvailableCallback(view: WebView, fragment: MainWebViewFragment) {
        view.loadUrl(Constants.JS_HIDE_SMARTBANNER)
        fragment.binding.pillToolbar.visibility = GONE
        fragment.binding.pageTitleTv.visibility = GONE
        fragment.hideHeaderButtons()
        fragment.binding.webViewToolbar.nativeToolbar.visibility = GONE
        fragment.binding.webViewToolbar.toolbarTitleView.visibility = VISIBLE
    }

    private fun hideInboxBadge() {
        binding.inboxCount.visibility = GONE
    }

    private fun hideNativeSearchContent() {
        binding.nativeSearchContainer.visibility = GONE
        binding.warehouseSelectorComposable.visibility = VISIBLE
        searchString.value = ""
    }

    /**
     * Handles a landscape swipe up. The bottom navigation slides down by its own height, and the
     * toolbar, pill toolbar and quick action bar slide up by their combined height, for example 56
     * + 48 + 64 = 168 px. It does nothing when both the nav header and new navigation flags are
     * on, because that setup already hides these bars.
     */
    private fun hideUiElements() {
        if (isIANavHeaderFeatureEnabled && isNewBottomNavigationFlagOn) return
        val cvPillToolBarHeight: Int = binding.cvPillToolbar.height
        val quickActionBarHeight: Int = binding.quickActionBar.height
        val toolBarContainerHeight: Int = binding.toolbarContainer.height
        val totalHeight = cvPillToolBarHeight + quickActionBarHeight + toolBarContainerHeight

        val objectAnimator =
            ObjectAnimator.ofFloat(bottomNav, "translationY", bottomNav.height.toFloat())
        objectAnimator.start()

        val toolbarObjectAnimator = ObjectAnimator.ofFloat(
            binding.toolbarContainer, "translationY",
            -(totalHeight.toFloat())
        )
        toolbarObjectAnimator.start()

        val cvPillToolbarObjectAnimator = ObjectAnimator.ofFloat(
            binding.cvPillToolbar, "translationY",
            -(totalHeight.toFloat())
        )
        cvPillToolbarObjectAnimator.start()

        val quickActionBarObjectAnimator = ObjectAnimator.ofFloat(
            binding.quickActionBar, "translationY",
            -(totalHeight.toFloat())
        )
        quickActionBarObjectAnimator.start()

        bottomNav.visibility = GONE
        binding.cvPillToolbar.visibility = GONE
        quickActionViewModel.setHidden(true)
        binding.toolbarContainer.visibility = GONE
    }

    /**
     * The rotation is read now, but the measuring is posted to the view so that it runs after the
     * pending layout. Only ROTATION_270 counts as landscape here.
     */
    private fun invalidateViewsForCoordinates(view: View?) {
        view?.let { coordinatesView ->
            val rootLocation = IntArray(2)
            val viewLocation = IntArray(2)
            var isLandscape = false
            val context = activity
            if (context != null && isAdded) {
                val display = context.display
                isLandscape = display?.rotation == Surface.ROTATION_270
            }
            coordinatesView.post {
                invalidateViewsForCoordinatesCallback(
                    coordinatesView,
                    rootLocation,
                    viewLocation,
                    this,
                    isLandscape
                )
            }
        }
    }

    /**
     * When both the system util and the rotation say landscape, x and y are stored relative to the
     * content view. Otherwise only y is made relative, and x stays in window coordinates. A button
     * at window position (900, 150) with the content view at (0, 80) is stored as (900, 70) in the
     * usual case.
     */
    private fun invalidateViewsForCoordinatesCallback(
        coordinatesView: View,
        rootLocation: IntArray,
        viewLocation: IntArray,
        fragment: MainWebViewFragment,
        isLandscape: Boolean
    ) {
        val rootView = coordinatesView.rootView
        if (rootView != null) {
            val decorView = rootView.findViewById<View?>(android.R.id.content)
            if (decorView != null) {
                decorView.getLocationInWindow(rootLocation)
                coordinatesView.getLocationInWindow(viewLocation)
                if (fragment.systemUtil.isLandscapeMode() && isLandscape) {
                    fragment.appTutorialViewModel.storeCoordinates(
                        coordinatesView.tag as String,
                        viewLocation[0].toFloat() - rootLocation[0],
                        viewLocation[1].toFloat() - rootLocation[1],
                        coordinatesView.width,
                        coordinatesView.height
                    )
                    return
                }
                fragment.appTutorialViewModel.storeCoordinates(
                    coordinatesView.tag as String,
                    viewLocation[0].toFloat(),
                    viewLocation[1].toFloat() - rootLocation[1],
                    coordinatesView.width,
                    coordinatesView.height
                )
            }
        }
    }

    private fun isHomeUrl(url: String): Boolean =
        if (isNativeHomeFlagOn) url.replace("/?", "?") == webViewUtil.getHomeUrl(
                requireContext()
            )
        else url.replace("/?", "?") != webViewUtil.getHomeUrl(
                requireContext())

    private fun isSearchedFromShop(): Boolean = (activity as MainActivity).previousTab.equals("Shop")

    private fun launchInboxCallback(fragment: MainWebViewFragment, view: View) {
        fragment.webViewCallback?.launchInbox()
    }

    private fun launchSavingsCallback(fragment: MainWebViewFragment, view: View) {
        fragment.webViewCallback?.launchSavings()
    }

    /**
     * Opens the search activity with the current search text and the selected tab's title. Its
     * result comes back through searchActivityResultLauncher.
     */
    private fun launchSearchActivity() {
        launchUtil.launchSearchActivity(
            requireActivity(),
            searchString.value,
            (bottomTabNavigationViewModel.selectedTab.value)?.navigationItem?.title ?: "",
            searchActivityResultLauncher
        )
    }

    private fun launchDepartmentCallback(fragment: MainWebViewFragment, view: View) {
        fragment.webViewCallback?.launchDeptList()
    }

    private fun loadFsaComposeViewCallback(state: MutableStateFlow<Boolean>) {
        state.update { false }
    }

    /**
     * Forwards to categoryLandingNavigation, so it needs onResume to have set that field. The
     * argument between catName and isSearch is passed as null, and the category map is passed by
     * name.
     */
    private fun loadPlpFragment(
        searchQuery: String = "",
        fromDepartment: Boolean = true,
        fromCategory: Boolean = true,
        showPlpTitle: Boolean = false,
        searchChannel: String? = null,
        deptName: String? = null,
        catName: String? = null,
        isSearch: Boolean = false,
        isFromDeepLink: Boolean = false,
        categoryIndexMap: MutableMap<String, String>? = null
    ) {
        categoryLandingNavigation.loadProductListingFragment(
            searchQuery,
            fromDepartment,
            fromCategory,
            showPlpTitle,
            searchChannel,
            deptName,
            catName,
            null,
            isSearch,
            categoryMap = categoryIndexMap,
        )
    }

    /**
     * Stores the pill title for observePageChanges, then lets the host activity handle the item if
     * it listens for pill navigation.
     */
    private fun navigateNonCrossLinkItem(navItem: PillBarItem) {
        pillBarItemTitle = navItem.title
        pillBarNavigationEventListener?.handlePillBarNavigation(navItem)
    }

    /**
     * Search text shared with the nav header and the search launch. Header switches clear it or
     * set it to a title.
     */
    private val searchString = mutableStateOf("")

    /**
     * Title shown by the nav header. Page title arrivals set it, and so does the header update on
     * URL changes.
     */
    private val headerTitle = mutableStateOf("")

    /**
     * Does nothing when the web view already shows the cart URL. The current URL is compared with
     * any "/?" turned into "?", so the two ways of writing the same address match.
     */
    private fun navigateToCart() {
        getMainWebViewViewModel().reportNavigateToCartAnalytics()
        val url = getMainWebViewViewModel().getNavigationItemUrlFromShoppingCart()
        if (!TextUtils.isEmpty(getCurrentUrl())) {
            val refinedCurrentUrl = getCurrentUrl()!!.replace("/?", "?")
            if (url == refinedCurrentUrl) return
        }
        navigateToUrl(url)
    }

    /**
     * Used by the native home helper for tile clicks. A null or empty URL is ignored.
     */
    private fun navigateToClp(
        url: String?,
        isEventSourceSearchAllCategory: Boolean,
        analyticsEventMap: Map<String, String>?,
    ) {
        if (url.isNullOrEmpty()) {
            return
        }
        categoryLandingNavigation.loadCategoryLandingFragment(
            url!!,
            isFromStorePage = false, isFromAllDepartment = isEventSourceSearchAllCategory,
            categoryMap = analyticsEventMap ?: mapOf(),
        )
    }

    /**
     * Observed with the activity as owner rather than the view, so it stays active while the
     * activity lives and checks isAdded itself. True starts the full page load trace; false or
     * null stops it.
     */
    private fun observeNativeHomeScreenPerformanceTracing() {
        nativeHomeViewModel.nativeHomeScreenPerformanceTraceFlow.observe(
            requireActivity(),
            { isReadyForTracing ->
                if (isAdded) {
                    if (isReadyForTracing == true) {
                        performanceViewModel.startNativeHomeFullPageLoadTrace()
                    } else {
                        performanceViewModel.stopNativeHomeFullPageLoadTrace()
                    }
                }
            },
        )
    }

    /**
     * Only logs the dates. setupNativeHelper later reads the same LiveData through their current
     * values.
     */
    private fun observeCouponOffer() {
        savingsOfferViewModel.getOfferStartDate().observe(viewLifecycleOwner) { startDate ->
            Log.d("MainWebViewFragment", "Start Date: $startDate")
        }
        savingsOfferViewModel.getOfferEndDate().observe(viewLifecycleOwner) { endDate ->
            Log.d("MainWebViewFragment", "End Date: $endDate")
        }
    }

    private fun observeMainWebViewViewModel() {
        // Cart updates go to the composable bottom tabs under the new navigation, and to the
        // header's cart count, visibility and description otherwise.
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
        nativeHomeViewModel.isHomeScreenReady.observe(viewLifecycleOwner) { isReady ->
            isPageScaffoldingReady = isReady!!

            if (isPageScaffoldingReady) {
                switchHomePageContent(isPageScaffoldingReady, null)
            }
        }
    }

    private fun observeBffNetworkError() {
        // Bound to the view lifecycle; any true error turns native home off, and false is
        // ignored.
        nativeHomeViewModel.bffNetworkError.observe(viewLifecycleOwner, { networkError ->
            if (networkError == true) {
                setNativeHomePageOff()
            }
        })
    }

    /**
     * A sync error turns native home off in the same way as a network error does.
     */
    private fun observeContentstackSyncError() {
        syncContentViewModel.getContentstackSyncError().observe(viewLifecycleOwner, { error ->
            if (error) {
                setNativeHomePageOff()
            }
        })
    }

    /**
     * The home switches only while the model says a switch is in progress and its flag differs
     * from the local copy. Repeated emissions with no change do nothing.
     */
    private fun observeIsSwitchingHomepageState() {
        syncContentViewModel.getSwitchingHomepage().observe(
            viewLifecycleOwner,
            { isSwitchingHomepageState ->
                if (isSwitchingHomepageState && (isNativeHomeFlagOn != syncContentViewModel.isNativeHomeFlagOn())) {
                    isNativeHomeFlagOn = syncContentViewModel.isNativeHomeFlagOn()
                    switchHomePageContent(isNativeHomeFlagOn, null)
                }
            },
        )
    }

    /**
     * Any sync state emission resyncs the local flag. The home content is switched only when the
     * flag actually changed.
     */
    private fun observeContentStackSyncState() {
        syncContentViewModel.getContentstackSyncState().observe(
            viewLifecycleOwner,
            {
                if (isNativeHomeFlagOn != syncContentViewModel.isNativeHomeFlagOn()) {
                    isNativeHomeFlagOn = syncContentViewModel.isNativeHomeFlagOn()
                    switchHomePageContent(isNativeHomeFlagOn, null)
                }
            },
        )
    }

    private fun observeIsInbox() {
        observeInboxHeaderBadge()
    }

    private fun observeInboxHeaderBadge() {
        // Collection runs in the view's scope, so it ends when this view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            inboxViewModel.uiState.collect(InboxHeaderBadgeCollector(this@MainWebViewFragment))
        }
    }

    /**
     * Each emission reloads native home when native home is on and its container is visible. The
     * emitted value itself is not read.
     */
    private fun observeNetworkState() {
        connectivityViewModel.isNetworkResumed.observe(
            viewLifecycleOwner,
            { networkRestored ->
                if (isNativeHomeFlagOn && binding.nativeHomeContainer.isVisible) {
                    switchHomePageContent(true, null)
                }
            },
        )
    }

    private fun observeConfigurationState() {
        // Each configuration state emission reruns the flag refresh and the header setup.
        getMainViewModel().configurationState.observe(viewLifecycleOwner) {
            checkIANavHeaderFlagIsEnabled()
        }
    }

    private fun observeNotificationUrlRedirection() {
        getMainViewModel().isNotificationUrl.observe(viewLifecycleOwner) {
            isNotificationUrl = it
        }
    }

    /**
     * Two observers. A page title arrival sets the header title, preferring the pill title when it
     * matches the page title without spaces: pill "Grocery Deals" against page "grocerydeals"
     * shows "Grocery Deals". A URL change handles cart redirection, returning to native content,
     * and the header update.
     */
    private fun observePageChanges() {
        mainViewModel.onReceivePageTitle.observe(
            viewLifecycleOwner,
            {
                // Ignored while native search is visible, so the search header keeps its title.
                if (it && !binding.nativeSearchContainer.isVisible) {
                    val tabTitle = pillBarItemTitle.replace(" ", "")
                    if (pillBarItemTitle.isNotEmpty() && tabTitle.equals(getWebPageTitle(), ignoreCase = true)) {
                        headerTitle.value = pillBarItemTitle
                    } else {
                        headerTitle.value = getWebPageTitle()
                    }
                }
            },
        )
        mainViewModel.currentUrl.observe(
            viewLifecycleOwner,
            { currentUrl ->
                if (isNewBottomNavigationFlagOn && getCurrentUrl()?.let { url -> url.contains(CART_PAGE_URL) || url.contains(CHECKOUT_PAGE_URL) } == true) {
                    // Under the new navigation, reaching a cart or checkout page from the Explore
                    // tab steps the web view back one page and opens the Cart tab instead.
                    if (getMainViewModel().getCurrentTab() == "Explore") {
                        getCommonLayoutBinding().webview.goBack()
                        bottomTabNavigationListener?.onBottomTabNavigateTo("Cart")
                    }
                }

                // With native home on and a region other than PR, a URL that carries all three
                // query markers and passes isHomeUrl sends the user back to native content: native
                // search again when it is showing, native home otherwise.
                if (isNativeHomeFlagOn && !getLocaleManager().userRegionIsPR()) {
                    if (currentUrl.contains("https://www.shop.example/?") && currentUrl.contains("&sh=true&nf=true") && !currentUrl.contains("NAE=NAH") && !isHomeUrl(currentUrl)) {
                        if (binding.nativeSearchContainer.isVisible) {
                            switchSearchPageContent(
                                isNativeSearch = true, searchTerm = searchString.value, categoryUrl = null, isSearchFromSuggestion = false,
                                isFilterApplied = false, sortOrder = null, filterValue = null, departmentId = null, isFromDeepLink = false,
                                onClickWarehouseLocation = {
                                    openWarehouseBottomsheet()
                                },
                                onOpenWarehouseDetail = { info -> openWarehouseDetail(info) },
                                isWarehouseSearch = false, isSearchAgain = true, deepLinkParams = null,
                            )
                        } else {
                            switchHomePageContent(true, null)
                        }
                    }
                }
                // The header is updated for every URL change after the routing above.
                updateHeaderOnCurrentUrlChanged(currentUrl)
                // On sign-in pages in landscape, the web view takes focus.
                if (getWebViewUtil().urlContainsString(currentUrl, listOf("signin")) && systemUtil.isLandscapeMode()) {
                    getCommonLayoutBinding().webview.requestFocus()
                }
            },
        )
    }


    /**
     * Runs at construction. setSavedUrlListener is called from enterLifecycle's onEnter block on
     * the fragment's lifecycle scope, not the view's scope.
     */
    init {
        lifecycleScope.enterLifecycle {
            onEnter {
                setSavedUrlListener()
            }
        }
    }

    /**
     * Checks run in this order: a forced warehouse or delivery code change closes its sheet; a
     * pending return to savings is handled; a web view with no history returns to home or pops a
     * child; any child fragment is popped; a visible native home defers to the base; otherwise
     * performBackPress walks the web history.
     */
    override fun handleBackPress() {
        with(activity as MainActivity) {
            // A forced delivery code or warehouse selection is pending: close its bottom sheet first
            if (warehouseSelectionViewModel.forceClickChangeDeliveryCode.value == 1 ||
                warehouseSelectionViewModel.forceClickChangeWarehouse.value
            ) {
                warehouseSelectionViewModel.hideBottomSheet()
                // forceClickChangeDeliveryCode uses 1 for a pending forced change and 2 once it is
                // over. openZipcodeChangeScreen sets 1, then 2 after 500 ms, so only a back press
                // inside that window finds 1 here.
                if (warehouseSelectionViewModel.forceClickChangeDeliveryCode.value == 1) {
                    warehouseSelectionViewModel.forceClickChangeDeliveryCode.value = 2
                }
                if (warehouseSelectionViewModel.forceClickChangeWarehouse.value) {
                    warehouseSelectionViewModel.forceClickChangeWarehouse.value = false
                }
            } else {
                // MainActivity's flag. Popping the last child fragment relaunches savings. With no
                // child at all, the tab kept in plpPreviousTab is restored unless it is Explore,
                // and native home is shown.
                if (previousFragmentWasSavings) {
                    if (childFragmentManager.fragments.isNotEmpty()) {
                        if (childFragmentManager.fragments.size == 1) {
                            setPreviousFragmentWasSavingsFalse()
                            launchSavings()
                            // After the search container's next layout change, accessibility focus
                            // moves to it.
                            PerformOnceOnLayoutChange(binding.nativeSearchContainer) {
                                AccessibilityFocusHelper.updateAccessibility(binding.nativeSearchContainer, true)
                            }
                        }
                        childFragmentManager.popBackStack()
                    } else {
                        setPreviousFragmentWasOffersFalse()
                        if (plpPreviousTab != "Explore") {
                            switchTab(plpPreviousTab)
                        }
                        this@MainWebViewFragment.switchHomePageContent(true, null)
                    }
                } else if (shouldGoBackToNativeHome()) {
                    if (childFragmentManager.fragments.isNotEmpty()) {
                        childFragmentManager.popBackStack()
                    } else {
                        // With no child left, the home is shown again, focus goes to the toolbar,
                        // and the page load is reported as native or web home to match the flag.
                        this@MainWebViewFragment.switchHomePageContent(isNativeHomeFlagOn, null)
                        AccessibilityFocusHelper.updateAccessibility(binding.toolbarLl, true)
                        mainWebViewViewModel.reportHomePageLoadAnalytics(isNativeHomeFlagOn)
                        if (isNativeHomeFlagOn) {
                            pageEvents.trigger(Page.NativeHomePage, Page.Event.PageLoad)
                        } else {
                            pageEvents.trigger(Page.WebHomePage, Page.Event.PageLoad)
                        }
                    }
                } else if (childFragmentManager.fragments.isNotEmpty()) {
                    if (childFragmentManager.fragments.size == 1) {
                        // Popping the only child reveals the home, so its page load is reported
                        // first.
                        mainWebViewViewModel.reportHomePageLoadAnalytics(isNativeHomeFlagOn)
                    }
                    childFragmentManager.popBackStack()
                } else if (isNativeHomeFlagOn && binding.nativeHomeContainer.visibility == View.VISIBLE) {
                    AccessibilityFocusHelper.updateAccessibility(binding.toolbarLl, true)
                    super.handleBackPress()
                } else {
                    performBackPress()
                }
            }
        }
    }

    /**
     * When the page came from native search, a sign-in page is skipped with an extra goBack before
     * the usual one. The flag is cleared 500 ms later on a main-thread scope that is not tied to
     * this fragment.
     */
    private fun performBackPress() {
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

        // With web history available, back steps through it, except on the home URL, where nothing
        // happens. A tab with a native child defers to the base, and with nothing left at all the
        // activity finishes.
        if (canGoBack()) {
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

    /**
     * Loads a search URL with authentication. The native search container is hidden only for URLs
     * that show in the main web view and only when keepNativeSearch is false. The warehouse
     * selector stays only when keepWarehouseSelector is true.
     */
    private fun onLoadWebPageFromSearch(
        url: String,
        keepWarehouseSelector: Boolean,
        keepNativeSearch: Boolean = false
    ) {
        if (nativeHomeUrlHelper.isMainWebViewVisible(url)) {
            if (!keepNativeSearch) {
                binding.nativeSearchContainer.visibility = View.GONE
            }
            getWebViewFragmentHelper().progressBar(true)
        }
        if (!keepWarehouseSelector) {
            binding.warehouseSelectorComposable.visibility = View.GONE
        }
        // The cast gives the null its Map type, which selects the overload that takes a header
        // map.
        navigateToUrl(url, null as Map<String, String>?, true)

    }

    /**
     * Stores the URL, with its parameters rewritten, as the saved URL unless it matches the
     * shopping context. It then navigates with the original URL and body map, and returns the
     * navigation result so that the search redirect knows whether to switch the header.
     */
    private fun redirectToUrl(url: String?, bodyHashMap: Map<String, String>? = null): Boolean {
        if (!url.isNullOrEmpty()) {
            /**
             * Check whether the URL being navigated is shopping context or not
             */
            val isUrlMatchedShoppingContext =
                deeplinkHandlingViewModel.isUrlMatchedShoppingContext(
                    url!!
                )

            /**
             * The saved URL is not updated for a shopping context URL
             */
            if (isUrlMatchedShoppingContext.not()) {
                val updatedUrl = getUriUtil().updateQueryParameters(
                    url,
                    natAppRepository
                        .removeNatAppSearchParamIfNeeded(url, bodyHashMap)
                )
                setSavedUrl(updatedUrl)
            }

        }

        return navigateToUrl(url, bodyHashMap)
    }

    private fun setBackPressedCallback() {
        removeBackPressedCallback()
        if (isVisible)
            registerBackPressedCallback()
    }

    private fun showAppTutorialOnResume() {
        getViewsForAppTutorial()
    }

    private fun changeNewBottomNavTab(tabPosition: Int) {
        newBottomNav?.requestFocus()
        bottomTabNavigationListener?.onBottomTabNavigateTo(
            bottomTabNavigationViewModel.getTabBarItems().getOrNull(
                tabPosition
            )?.tag.orEmpty()
        )
    }

    /**
     * Public. When the toggle list holds NEW_BOTTOM_NAVIGATION, it turns the flag on, keeps the
     * host activity as the tab listener, marks the flag in the sync model, and sets the composable
     * tabs as the content of new_bottom_nav in this fragment's view. The toggle list is non-empty
     * only when the bottom tab model reports the flag on.
     */
    fun setupBottomNavigationListeners() {
        if (getBM1209ToggleList().contains(ToggleList.NEW_BOTTOM_NAVIGATION)) {
            isNewBottomNavigationFlagOn = true
            bottomTabNavigationListener =
                requireActivity() as? BottomNavigationTabChangeListener
            bottomTabNavigationListener?.let {
                syncContentViewModel.setNewBottomNavigationFlagOn()
            }
            newBottomNav = view?.findViewById(R.id.new_bottom_nav)
            newBottomNav?.let {
                it.setContent {
                    BottomTabNavigation(
                        bottomTabNavigationViewModel,
                        appTutorialViewModel,
                    ) { bottomTabNavigationViewModel.onLastTabSelected() }
                }
            }
        }
    }

    private fun checkWhetherPillBarShouldBeShowOrNot(warehouseHomePageContentDTO: WarehouseHomePageContentDTO) {
        val data = warehouseHomePageContentDTO.data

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

    /**
     * Changes the native search list only when native home is on and the category flag is exactly
     * false; a null flag does not count as false.
     */
    fun hideOrVisibleNativeSearch(isVisible: Boolean) {
        if (isNativeHomeFlagOn && getPickUpViewModel().getCategoryFlag() == false) {
            if (isVisible) binding.nativeSearchRecyclerView.visibility = View.VISIBLE
            else binding.nativeSearchRecyclerView.visibility = View.GONE
        }
    }

    /**
     * The top bar is told that native search is showing in every case, even when the flags keep
     * the list hidden.
     */
    fun showNativeSearchView() {
        if (isNativeHomeFlagOn && getPickUpViewModel().getCategoryFlag() == false) {
            binding.nativeSearchRecyclerView.visibility = View.VISIBLE
            getEnflameViewModel().checkFocusOnNativeSearch(
                newBottomNav?.isVisible ?: false
            )
        }
        //we need to notify the top bar that native search is now shown
        topBarViewModel.nativeSearchShown()
    }

    /**
     * The search container stays visible while suggestions are active. The top bar is told that
     * search is hidden in every case.
     */
    fun hideNativeSearchView() {
        if (isNativeHomeFlagOn && getPickUpViewModel().getCategoryFlag() == false) {
            getEnflameViewModel().setShowNativeSearchRecyclerViewFlag(false)
            binding.nativeSearchRecyclerView.visibility = View.GONE
        }

        if (!isSuggestionActivated) {
            binding.nativeSearchContainer.visibility = View.GONE
        }

        //we need to notify the top bar that native search is now hidden
        topBarViewModel.nativeSearchHidden()
    }

    /**
     * The hint is formatted with the store identifier from the default shared preferences file,
     * and is empty when none is stored.
     */
    fun setSearchBar() {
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

    /**
     * The fragment result listener is set under the dialog's tag before the dialog is added, so
     * the dialog's result reaches callback as its data intent and result code. The listener is
     * bound to the view lifecycle. commitAllowingStateLoss lets the add go through even after
     * onSaveInstanceState.
     */
    fun setWarehousePinPadBottomSheetDialog(
        bottomSheetDialogFragment: BottomSheetDialogFragment,
        tagBottomSheetDialog: String,
        callback: (Intent?, Int) -> Unit
    ) {
        childFragmentManager.setFragmentResultListener(tagBottomSheetDialog, viewLifecycleOwner) { _, result ->
            @Suppress("DEPRECATION") callback(result.getParcelable("data"), result.getInt("resultCode"))
        }
        childFragmentManager.beginTransaction()
            .add(bottomSheetDialogFragment, tagBottomSheetDialog).commitAllowingStateLoss()
        topBarViewModel.onBottomSheetDialogFragmentEvent(bottomSheetDialogFragment)
    }

    /**
     * Returns the native home flag.
     */
    fun isWarehouseFlagOn(): Boolean {
        return isNativeHomeFlagOn
    }

    override fun requestMenuRefresh() {
        requireActivity().invalidateOptionsMenu()
        requireActivity().invalidateOptionsMenu()
        super.requestMenuRefresh()
    }

    /**
     * Only true loads the pick-up tab page as native home content with history cleared, then hides
     * the top bar. False and null do nothing.
     */
    fun setPickUpTabContent(flag: Boolean?) {
        if (flag == true) {
            switchHomePageContent(
                true, getPickUpViewModel().getPickUpTabPageUrl(),
                shouldClearPageHistory = true
            )
            hideTopBar()
        }
    }

    /**
     * Shows the web home under a back-search header titled navHeader and pushes the native home
     * container down by offsetY. It sets the category flag on and the pick-up flag off;
     * backToHomePageContent undoes both flags.
     */
    fun setCategoryPageContent(navHeader: String, offsetY: Int) {
        switchHomePageContent(false, getWebViewUtil().getHomeUrl(requireContext()))
        setHeaderStateToSearchHeader(navHeader)
        toggleSearchBackgroundVisibility(navHeader)
        // The home icon shows unless navHeader equals the home string.
        showHomeIcon(navHeader != getString(R.string.home))
        setWebContainerMarginTop(offsetY)
        hideSearchRecycler()
        getPickUpViewModel().setCategoryFlag(true)
        getPickUpViewModel().setPickUpTabFlag(false)
    }

    /**
     * Moves nativeHomeContainer, unlike setWebViewContainerMarginTop below, which moves the child
     * fragment container.
     */
    private fun setWebContainerMarginTop(offsetY: Int) {
        binding.nativeHomeContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = offsetY
        }
    }

    private fun setHeaderStateToSearchHeader(navHeader: String) {
        headerState.value = ExplorerHeaderState.SEARCH_HEADER_WITH_BACK
        searchString.value = navHeader
    }

    private fun toggleSearchBackgroundVisibility(navHeader: String) {
        val binding = this.binding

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

    /**
     * Undoes setCategoryPageContent's flags and header. The native home container's top margin
     * goes back to the placeholder layout's measured height, which is 0 if that layout has not
     * been laid out yet.
     */
    fun backToHomePageContent() {
        getPickUpViewModel().setCategoryFlag(false)
        getPickUpViewModel().setPickUpTabFlag(false)

        // We must switch header first and then switch home page content.
        headerState.value = ExplorerHeaderState.DEFAULT_SEARCH_HEADER
        searchString.value = NO_TITLE
        setWebContainerMarginTop(binding.paddingPlaceholderLayout.height)
        binding.defaultSearchBackground.show()
        binding.webviewCollapsedSearchBackground.hide()
        topBarViewModel.updateTopBar()
        topBarViewModel.nativeSearchHidden()
        switchHomePageContent(isNativeHomeFlagOn, getWebViewUtil().getHomeUrl(requireContext()))
    }

    /**
     * Turns native home off both here and in the shared sync model, then shows the web home URL.
     * Network and sync errors call it.
     */
    private fun setNativeHomePageOff() {
        isNativeHomeFlagOn = false
        syncContentViewModel.setNativeHomeFlagOff()
        switchHomePageContent(false, getWebViewUtil().getHomeUrl(requireContext()))
    }

    /**
     * With several cached entries, the first one is handled at once. Collecting the shared flow
     * replays the cached entries too, so they reach handleSavedUrlChange again, followed by every
     * later emission for as long as the fragment's lifecycle scope lasts.
     */
    private fun setSavedUrlListener() {
        if (deeplinkHandlingViewModel.getDeeplinkSharedFlow().replayCache.isNotEmpty()) {
            // Only the url without its query params is saved
            val url =
                deeplinkHandlingViewModel
                    .getDeeplinkSharedFlow()
                    .replayCache
                    .first()
                    .url
                    .substringBefore("?")

            handleSavedUrlChange(url)
        }

        deeplinkHandlingViewModel.getDeeplinkSharedFlow().onEach {
            // Only the url without its query params is saved
            val url = it.url.substringBefore("?")

            handleSavedUrlChange(url)
        }.launchIn(lifecycleScope)
    }

    /**
     * Runs again each time the list changes. A list that passes the check unhides the bar, wires
     * the tray toggle, schedules the one-time auto-expand, and sets a three-column grid adapter.
     * The adapter reads typeface, which onViewCreated sets before this setup runs.
     */
    private fun setQuickActionBar() {
        quickActionViewModel.quickActionList.observe(viewLifecycleOwner) {
            if (checkQuickActionNotEmpty(it)) {
                quickActionViewModel.setHidden(false)
                binding.quickActionBar.setOnClickListener {
                    toggleQuickActionBar()
                }

                setupQuickActionExpandHandler()

                binding.quickActionRecyclerView.apply {
                    layoutManager = GridLayoutManager(requireContext(), 3)
                    adapter = getQuickActionAdapter(it)
                }
            }
        }
    }

    /**
     * The margin params are read once here. On every hidden-state change, whichever way it goes,
     * the web view flipper's margins are reset to zero.
     */
    private fun setQuickActionVisibility() {
        val contentMarginParams =
            (getCommonLayoutBinding().webviewViewFlipper.layoutParams as ViewGroup.MarginLayoutParams)
        quickActionViewModel.isHidden.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.quickActionBar.visibility = View.GONE
            } else {
                binding.quickActionBar.visibility = View.VISIBLE
            }

            getCommonLayoutBinding().apply {
                contentMarginParams.setMargins(0, 0, 0, 0)
                webviewViewFlipper.layoutParams =
                    contentMarginParams
            }
        }
    }

    /**
     * Only a visible bar toggles. Sheet states other than 3 and 4 are left alone.
     */
    private fun toggleQuickActionBar() {
        if (binding.quickActionBar.visibility == View.VISIBLE) {
            // State 4 is the closed tray, state 3 the open one
            if (TopSheetBehavior.from(binding.quickActionBar).state == 4) {
                TopSheetBehavior.from(binding.quickActionBar).state = 3
                mainViewModel.reportContentSelected("ui_test_quick_action_android_tray_open")
                quickActionViewModel.reportQuickActionBarAnalytics(true)
            } else if (TopSheetBehavior.from(binding.quickActionBar).state == 3) {
                TopSheetBehavior.from(binding.quickActionBar).state = 4
                mainViewModel.reportContentSelected("ui_test_quick_action_android_tray_close")
                quickActionViewModel.reportQuickActionBarAnalytics(false)
            }
        }
    }

    /**
     * Steps back in the web history, twice on a sign-in screen. When the web view cannot go back
     * or already shows the home URL, the base back handling runs instead.
     */
    internal fun handleBackOnTabOrderPage() {
        val canGoBack = getCommonLayoutBinding().webview.canGoBack()
        val url = getCurrentUrl()?.replace("/?", "?")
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

    /**
     * A URL redirect becomes home content with history cleared, unless the URL contains both
     * "sameday" and "memejour". A search result records the next history index and its title, and
     * switches to a back-search header only if redirectToUrl reports a navigation.
     */
    protected fun handleMainViewModelRedirect(redirect: MainViewModel.Redirect) {
        when (redirect) {
            is MainViewModel.Redirect.Url -> {
                if (!(redirect.redirectUrl.contains("sameday") && redirect.redirectUrl.contains("memejour")))
                    switchHomePageContent(
                        isNativeHomeFlagOn,
                        redirect.redirectUrl, shouldClearPageHistory =
                            true
                    )
            }

            is MainViewModel.Redirect.SearchResult -> {
                val webViewHistoryList = getCommonLayoutBinding().webview.copyBackForwardList()
                // Index that the search page will take: with the web view at history index 2, the
                // result is stored for index 3.
                val index = webViewHistoryList.currentIndex + 1
                getMainWebViewViewModel().onSearchResult(index, redirect.title)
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
     * When the bar is visible and the margin differs, the margin is set to the bar's bottom edge.
     * A bar bottom of 240 with a margin of 0 sets 240; on the next pass they are equal and nothing
     * changes.
     */
    private fun setCoordinatorViewLayoutListener() {
        with(binding.quickWebviewLayout) {
            // This runs on every layout pass of the container. The margin is set to the bar's bottom edge
            // in pixels when it differs: setting it asks for another layout pass.
            viewTreeObserver.addOnGlobalLayoutListener {
                if (binding.quickActionBar.visibility == View.VISIBLE &&
                    binding.mainWebviewFragmentContainer.marginTop != binding.quickActionBar.bottom)
                    setWebViewContainerMarginTop(
                        binding.quickActionBar.bottom
                    )
            }
        }
    }

    /**
     * When the accessibility manager reports that it is enabled, focus moves to the page title.
     */
    override fun onReceiveAccessibilityUpdate() {
        super.onReceiveAccessibilityUpdate()
        if (accessibilityMgr?.isEnabled == true) {
            setAccessibilityFocusToFirstItemInFragment()
        }
    }

    /**
     * Only a page title attached to the window is focused and announced with a TYPE_VIEW_FOCUSED
     * event.
     */
    private fun setAccessibilityFocusToFirstItemInFragment() {
        lifecycleScope.launch {
            if (binding.pageTitleTv.isAttachedToWindow) {
                binding.pageTitleTv.requestFocus()
                binding.pageTitleTv.accessibilityFocus()
                ViewExtUtil.sendAccessibilityEventExt(binding.pageTitleTv, AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    /**
     * Fires only with both the new navigation and nav header flags on and isNhpOff false. Its
     * caller passes isNativeHomeFlagOn, so the event fires when native home is off.
     */
    private fun reportL1PageLoadEvent(isNhpOff: Boolean) {
        if (isNewBottomNavigationFlagOn && isIANavHeaderFeatureEnabled && !isNhpOff) {
            val l1PageTitle = bottomTabNavigationViewModel
                .selectedTab.value?.navigationItem?.title ?: ""
            navHeaderViewModel.reportNavHeaderL1PageLoadEvent(l1PageTitle)
        }
    }

    /**
     * The initialisation check keeps it from throwing when it is called before
     * onCreateViewBinding. It scrolls the bar to the selected tab's left edge.
     */
    private fun scrollToPillBarSelectedTab() {
        if (this::binding.isInitialized) {
            binding.pillTabBar.apply {
                getTabAt(selectedTabPosition)?.let { tab ->
                    val selectedView = tab.view
                    smoothScrollTo(selectedView.left, 0)
                }
            }
        }
    }

    /**
     * Scrolls a visible pill bar back to its start when the fragment is shown again.
     */
    private fun resetPillBar() {
        binding.pillTabBar.apply {
            if (visibility == View.VISIBLE) {
                smoothScrollTo(0, 0)
            }
        }
    }

    private fun setIANavHeaderVisibility() {
        binding.navHeader.apply {
            findViewById<Button>(R.id.nav_header_back_btn)?.setOnClickListener {
                if (bottomTabNavigationViewModel.selectedTab.value?.navigationItem
                    == bottomTabNavigationViewModel.getTabBarItems().firstOrNull()
                ) {
                    backToHomePageContent()
                } else {
                    findNavController().navigateUp()
                }
            }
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
                    BM1209ToggleUtil.isNewCategoryPage = false
                }
            }
        }
    }

    private fun showHeader(show: Boolean) {
        if (show && isIANavHeaderFeatureEnabled) {
            binding.navHeader.visibility = View.VISIBLE
            binding.gradientBg.visibility = View.VISIBLE

        } else {
            binding.navHeader.visibility = View.GONE
            binding.gradientBg.visibility = View.GONE
        }
    }

    /**
     * Hands the raw activity result to the search interface together with the activity.
     */
    private fun handleSearchActivityResult(result: ActivityResult) {
        searchInterface.onSearchActivityResult(
            requireActivity(),
            result.resultCode,
            result.data
        )
    }

    private fun hideQuickActionBar(params: ViewGroup.MarginLayoutParams) {
        if (!isIANavHeaderFeatureEnabled) {
            binding.quickActionBar.visibility = View.GONE
            params.topMargin = 0
        }
    }

    /**
     * In landscape, focusing the web view hides the toolbar, pill toolbar and quick action bar.
     * showUiElements brings them back.
     */
    private fun setWebViewOnFocusListener() {
        commonLayoutBinding.webview.setOnFocusChangeListener { _, hasFocus ->
            if (systemUtil.isLandscapeMode()) {
                if (hasFocus) {
                    binding.cvPillToolbar.visibility = View.GONE
                    quickActionViewModel.setHidden(true)
                    binding.toolbarContainer.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setWebViewOnScrollListener() {
        // Active only under the new navigation with the nav header and web home. Scrolling down
        // past 50 px hides the inbox row; scrolling back to the very top shows it; scrolls in
        // between keep the current state.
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
        // The listener returns false, so the web view still receives every touch event.
        commonLayoutBinding.webview.setOnTouchListener { _, event ->
            // Collapse the quick action bar when it is expanded
            if (binding.quickActionBar.isVisible &&
                TopSheetBehavior.from(binding.quickActionBar).state == 3
            ) {
                TopSheetBehavior.from(binding.quickActionBar).state = 4
            }

            // Velocity is measured from the down event, not from the previous move. A 200 px drag
            // down over 80 ms gives 2.5 and shows the bars; with the keyboard present, nothing
            // changes.
            if (systemUtil.isLandscapeMode()) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialY = event.y
                        initialTime = System.currentTimeMillis()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (!detectIfKeyboardIsPresent()) {
                            val velocity = (event.y - initialY) / (System.currentTimeMillis() - initialTime)
                            when {
                                velocity < SWIPE_HIDE_THRESHOLD -> hideUiElements()
                                velocity > SWIPE_SHOW_THRESHOLD -> showUiElements()
                            }
                            // After a swipe is measured, the web view's focus is cleared, which
                            // also stops the focus listener from hiding the bars again.
                            if (commonLayoutBinding.webview.hasFocus()) {
                                commonLayoutBinding.webview.clearFocus()
                            }
                        }
                    }
                }
            }

            false
        }
    }

    /**
     * With both the new navigation and nav header flags on, the old toolbar is hidden and the
     * composable nav header is loaded with the shared header states and callbacks. Otherwise the
     * old toolbar and pill toolbar come back and the selector is hidden. onViewCreated and
     * checkIANavHeaderFlagIsEnabled both call it, so the header is loaded again on each call.
     */
    private fun setupIANavHeader() {
        if (isNewBottomNavigationFlagOn && isIANavHeaderFeatureEnabled) {
            binding.toolbarContainer.visibility = View.GONE
            binding.navHeader.visibility = View.VISIBLE
            isInboxVisible.value = !isInboxHiddenByScroll
            binding.navHeader.loadExplorerHeader(
                state = headerState,
                title = headerTitle,
                onSearchClick = {
                    navHeaderViewModel.performSearchClick(
                        activity = activity,
                        searchText = searchString.value,
                        selectedTab = bottomTabNavigationViewModel.selectedTab.value?.navigationItem?.title
                            .orEmpty(),
                        activityResultLauncher = searchActivityResultLauncher
                    )
                },
                onInboxClick = { webViewCallback?.launchInbox() },
                onPillClick = { pillBarItem ->
                    val currentTime = System.currentTimeMillis()

                    if ((currentTime - lastClickTime.value) >= debounceInterval) {
                        lastClickTime.value = currentTime
                        this.pillBarItemTitle = pillBarItem.title

                        // A pill's URL is checked for a native destination. PLP targets with a
                        // usable keyword or path open native search; GrsPLP targets open the list
                        // fragment; PDP opens natively; CLP, coupon and web go to the host's pill
                        // navigation; warehouse savings and generic feature pills do nothing.
                        val redirectionState =
                            crossLinkHelper.shouldRedirectNativeState(pillBarItem.targetUrl)

                        when (redirectionState) {
                            is CrossLinkRedirectState.RedirectStateToPLP -> {
                                val modifiedFiltersMap = redirectionState.map.filter {
                                    !it.key.lowercase().contains("sort")
                                }

                                if (modifiedFiltersMap.isNotEmpty()) {
                                    val keyword = modifiedFiltersMap["keyword"]
                                    val filter = modifiedFiltersMap["filter"]
                                    val sort = modifiedFiltersMap["sort"]
                                    val htmlPath = modifiedFiltersMap["htmlpath"]
                                    // IsNavigation counts only when the key is present and its
                                    // value equals "true", ignoring case.
                                    val isNavigation =
                                        modifiedFiltersMap.containsKey("IsNavigation") &&
                                            modifiedFiltersMap["IsNavigation"].toBoolean()

                                    // Native search runs when either the keyword or the HTML path
                                    // is non-empty. A path makes switchSearchPageContent open a
                                    // web fragment rather than a list.
                                    if ((keyword?.isNotEmpty() == true) || (htmlPath?.isNotEmpty() == true)) {
                                        switchSearchPageContent(
                                            isNativeSearch = true, searchTerm = keyword, isSearchFromSuggestion = false, departmentId = null,
                                            isFromDeepLink = false, isSearchAgain = false, deepLinkParams = modifiedFiltersMap,
                                            isFilterApplied = filter != null,
                                            filterValue = filter,
                                            sortOrder = sort,
                                            categoryUrl = htmlPath,
                                            isWarehouseSearch = isNavigation,
                                            onClickWarehouseLocation = { openWarehouseBottomsheet() },
                                            onOpenWarehouseDetail = {
                                                    warehouseInfoMap ->
                                                openWarehouseDetail(warehouseInfoMap)
                                            },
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
                                    searchQuery = redirectionState.filtersMap["keyword"] ?: "",
                                    fromDepartment = false,
                                    fromCategory = false,
                                    searchChannel = null,
                                    isSearch = true,
                                    deptName = redirectionState.pageId,
                                    categoryIndexMap = redirectionState.filtersMap.toMutableMap()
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

                        // Each accepted click is reported, whichever destination was chosen.
                        navHeaderPillBarViewModel.reportPillBarItemClick(pillBarItem.title)
                    }
                },
                showToolbar = isInboxVisible,
                showSearchToolbar = isSearchbarVisible,
                showInbox = syncContentViewModel.syncedShowUnreadInboxIcon,
                pillBarData = navHeaderPillBarViewModel.sliderData,
                updateInboxCoordinates = { invalidateViewsForCoordinates(binding.navHeader) },
                searchHeaderTitle = searchString,
                currentTabTitle = bottomTabNavigationViewModel.selectedTab.value?.navigationItem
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
                        // Reported with the header state and title as they are after
                        // handleBackPress has run.
                        navHeaderViewModel
                            .reportNavHeaderL2BackEvent(
                                bottomTabNavigationViewModel.selectedTab.value
                                    ?.navigationItem
                                    ?.title
                                    .orEmpty(),
                                headerTitle.value
                            )
                    }
                }
            )

            // The selector composable is shown and filled only when its own flag is on. Its click
            // reports the row click and then opens the warehouse sheet.
            if (isWarehouseSelectorFeatureEnabled) {
                binding.warehouseSelectorComposable.visibility = View.VISIBLE
                binding.warehouseSelectorComposable.setContent {
                    WarehouseSelectorComponent(
                        designToken = designToken,
                        displayText = "Select Warehouse",
                        onClick = { clickEvent ->
                            // Report the warehouse selector click event
                            warehouseSelectionViewModel.reportWarehouseSelectorRowClicked()

                            openWarehouseBottomsheet()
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
        // Focus goes to the nav header only when it is attached to the window.
        if (binding.navHeader.isAttachedToWindow) binding.navHeader.requestFocus()
    }

    private fun storePillBarCoordinates(coordinates: LayoutCoordinates) {
        if (coordinates.isAttached) {
            appTutorialViewModel.storeCoordinates(
                "pillBar",
                coordinates.positionInWindow().x -
                    (if (appTutorialViewModel.isRotationFlag.value == true) AppTutorialUtil.getNavigationBarHeight() else 0),
                coordinates.positionInWindow().y - AppTutorialUtil.getStatusBarHeight(),
                coordinates.size.width,
                coordinates.size.height,
            )
        }
    }

    private fun onWarehouseHeaderClick() {
        openWarehouseDetail(emptyMap())
    }

    private fun onNativePdpSelected(url: String) {
        categoryLandingNavigation.loadNativePdpFragment(url, false, null, null, null)
    }

    /**
     * Only non-blank terms open the product list, with the term as the query and the default
     * flags.
     */
    private fun onSearchSubmitted(searchKey: String) {
        if (searchKey.isNotEmpty() && !searchKey.isBlank()) {
            loadPlpFragment(searchKey)
        }
    }

    @Composable
    private fun ResetNativeHomeOnLastTab(
        mainWebViewFragment: MainWebViewFragment,
        focusTarget: SafeFocus,
    ) {
        val scope = rememberCoroutineScope()
        val listener =
            SetOnLastTabSelectedPageEventListener(
                bottomTabNavigationViewModel = bottomTabNavigationViewModel,
                resetTabSelect =
                    NativeHomeResetOnLastTabSelect(
                        coroutineScope = scope,
                        scrollState = nativeHomeViewModel.scrollState,
                        safeFocus = focusTarget,
                    ),
            )
        listener()
        mainWebViewFragment.pageEvents.setUniqueListener(
            Page.NativeHomePage,
            Page.Event.PageLoad,
            listener,
        )
    }

    @Composable
    private fun WarehouseSelectorTheme(mainWebViewFragment: MainWebViewFragment) {
        CostcoTheme(mainWebViewFragment.designToken) {
            val regionInfo = mainViewModel.getRegionInfo()
            warehouseSelectionViewModel.refreshData(regionInfo.first, regionInfo.second)
            val keyHandler = remember(mainWebViewFragment) { WarehouseKeyHandler(mainWebViewFragment) }

            val whSelectorModifier =
                Modifier.onPreviewKeyEvent(keyHandler)

            val onWarehouseSelectorClick: () -> Unit =
                remember(mainWebViewFragment) { { warehouseSelectionViewModel.warehouseSelectorClick() } }

            WarehouseAndDeliveryCodeSelectorComponent(
                modifier = whSelectorModifier,
                onClick = onWarehouseSelectorClick,
            )
        }
    }

    /**
     * Creates the helper once per fragment instance. It passes the binding and four callbacks: CLP
     * navigation for tiles, opening savings from store group ids, header visibility, and search
     * bar visibility.
     */
    private fun setupNativeHelper() {
        if (!::nativeHomeHelper.isInitialized) {
            nativeHomeHelper =
                nativeHomeHelperAssistedFactory.create(
                    this@MainWebViewFragment,
                    binding,
                    this.cookieUtil,
                    { url, isSavingsEvent, analyticsData ->
                        navigateToClp(url, isSavingsEvent, analyticsData)
                    },
                    { storegroupIds ->
                        val saleStartDate = savingsOfferViewModel.getOfferStartDate().value ?: ""
                        // The offer dates come from the LiveData's current values, empty when
                        // unset, and are joined with "-". With no store group ids, nothing
                        // happens.
                        val saleEndDate = savingsOfferViewModel.getOfferEndDate().value ?: ""

                        if (storegroupIds.isNotEmpty()) {
                            (requireActivity() as? SelectFragmentFromSavingsListener)
                                ?.setSavingsOfferValues(storegroupIds, "$saleStartDate-$saleEndDate")
                            savingsOfferViewModel.navigateToWarehouseSavings(
                                currentTab = "Explore",
                                fromSavingsTile = false
                            )
                        }
                    },
                    { shouldShow ->
                        val visibility = if (shouldShow) View.VISIBLE else View.GONE
                        with(binding) {
                            navHeader.visibility = visibility
                            warehouseSelectorComposable.visibility = visibility
                        }
                        this@MainWebViewFragment.isSearchbarVisible.value = shouldShow

                        val activity = requireActivity()
                        if (activity is MainActivity) {
                            activity.setBottomNavigationVisibility(shouldShow)
                        }
                    },
                    { shouldHide ->
                        this.isSearchbarVisible.value = shouldHide
                    }
                )
        }
    }

    /**
     * Shows the selected tab's title, from the view model or the legacy BottomNavigationView, and
     * builds its spoken description from the title description string.
     */
    private fun setupPageTitle() {
        val bottomNavigationView =
            requireActivity()
                .findViewById<BottomNavigationView>(R.id.bottom_navigation)

        val title =
            if (isNewBottomNavigationFlagOn) {
                bottomTabNavigationViewModel.selectedTab.value?.navigationItem?.title.toString()
            } else {
                bottomNavigationView!!.selectedItemId
                    .let {
                        bottomNavigationView.menu?.findItem(it)?.title
                    }
            }

        binding.pageTitleTv.text = title
        binding.pageTitleTv.contentDescription =
            getString(
                R.string.SearchView_TitleDescription,
                title,
            )
        binding.pageTitleTv.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    private fun setupPillBar() {
        if (!isPillbarSetUp) {
            binding.pillTabBar.isSmoothScrollingEnabled = true
            isPillbarSetUp = true
            this.pillBarViewModel.pillBarList.observe(viewLifecycleOwner) { pills ->
                handlePillBarList(this@MainWebViewFragment, pills)
            }
            binding.pillTabBar.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        scrollToPillBarSelectedTab()
                        // The tab position indexes pillBarList, so the tabs have to match that
                        // list in order and count.
                        val pillBarUrl = pillBarList[tab.position]
                        if (!pillBarUrl.targetUrl.isNullOrEmpty()) {
                            pillBarViewModel.reportPillBarHorizontalScrollAnalytics(pillBarUrl.title)
                            navigateToUrl(pillBarUrl.targetUrl)
                        }
                    }

                    // Reselecting a tab loads its URL again, in the same way as selecting it.
                    override fun onTabReselected(tab: TabLayout.Tab) {
                        scrollToPillBarSelectedTab()
                        val pillBarUrl = pillBarList[tab.position]
                        if (!pillBarUrl.targetUrl.isNullOrEmpty()) {
                            pillBarViewModel.reportPillBarHorizontalScrollAnalytics(pillBarUrl.title)
                            navigateToUrl(pillBarUrl.targetUrl)
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }
                },
            )
        }
    }

    /**
     * With both the new navigation and nav header flags on, the pill toolbar and quick action bar
     * are hidden and never set up. Otherwise both are set up, the pill bar once only.
     */
    private fun setupPillBarAndQuickActionBar() {
        if (isNewBottomNavigationFlagOn && isIANavHeaderFeatureEnabled) {
            binding.cvPillToolbar.visibility = View.GONE
            binding.quickActionBar.visibility = View.GONE
        } else {
            setupPillBar()
            setQuickActionBar()
        }
    }

    private fun setupQuickActionExpandHandler() {
        if (quickActionExpandHandler == null) {
            quickActionExpandHandler = Handler(Looper.getMainLooper())
        }

        // The flag is set when the expansion is scheduled, not when it runs. A pause that cancels
        // the post therefore still counts as the one expansion for this process.
        if (didQuickActionsExpandAlready == false) {
            // Expands the quick action bar once, 500 ms later
            quickActionExpandHandler!!.postDelayed({
                TopSheetBehavior.from(binding.quickActionBar)
                    .state = 3
            }, 500L)
            didQuickActionsExpandAlready = true
        }
    }

    /**
     * Wires the header buttons: search opens the search activity, account and cart navigate, and
     * savings and inbox use the handlers that check the bottom navigation flag.
     */
    private fun setupToolbar() {
        showHeaderButtons()
        binding.webViewToolbar.searchView.setOnClickListener { launchSearchActivity() }
        binding.buttonAccount.setOnClickListener { navigateToAccount() }
        binding.imgButtonCart.setOnClickListener { navigateToCart() }
        binding.savingsButton.setOnClickListener(launchSavingsFragment)
        binding.savingsButtonLabel.setOnClickListener(launchSavingsFragment)
        binding.inboxButton.setOnClickListener(launchInboxFragment)

    }

    private fun applyPillBarItems(items: ArrayList<com.eldalix.app.android.ui.menu.pillbar.PillBarItem>) {
        pillBarList = items
        items.takeIf { it.isNotEmpty() }?.run {
            if (binding.pillTabBar.tabCount > 0) binding.pillTabBar.removeAllTabs()
            forEach { (categoryName) -> binding.pillTabBar.addTab(binding.pillTabBar.newTab().setText(categoryName), false) }

            with(binding.pillTabBar) {
                for (i in 0 until tabCount) {
                    val tabView = (getChildAt(0) as ViewGroup).getChildAt(i)
                    (tabView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(8, 0, 16, 0)
                    tabView.requestLayout()
                }
            }
        }
    }

    /**
     * True when the web view is visible but has no history to go back to.
     */
    private fun shouldGoBackToNativeHome() =
        getCommonLayoutBinding().webview.isVisible && !canGoBack()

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

    /**
     * The legacy navigation shows account and cart in the header. The new navigation shows savings
     * and inbox instead, and its cart count goes to the bottom tabs.
     */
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


    /**
     * Counterpart of hideUiElements: the views become visible first, then all four animate back to
     * translation 0.
     */
    private fun showUiElements() {
        if (isIANavHeaderFeatureEnabled && isNewBottomNavigationFlagOn) return
        bottomNav.visibility = View.VISIBLE
        binding.cvPillToolbar.visibility = View.VISIBLE
        quickActionViewModel.setHidden(false)
        binding.toolbarContainer.visibility = View.VISIBLE

        ObjectAnimator.ofFloat(bottomNav, "translationY", 0f).start()
        ObjectAnimator.ofFloat(binding.toolbarContainer, "translationY", 0f).start()
        ObjectAnimator.ofFloat(binding.cvPillToolbar, "translationY", 0f).start()
        ObjectAnimator.ofFloat(binding.quickActionBar, "translationY", 0f).start()
    }

    /**
     * Asks the native home helper to show native or web home for url. onNavigate routes tile URLs
     * by their cross-link state, onSearch opens a product list, and the other callbacks focus the
     * bottom bar or open warehouse savings. nativeHomeHelper must already exist, which
     * setupNativeHelper ensures in onViewCreated.
     */
    fun switchHomePageContent(
        back: Boolean,
        url: String?,
        shouldClearPageHistory: Boolean = false,
        backToHome: Boolean = false
    ) {
        val mainActivity = activity as? MainActivity
        nativeHomeHelper.showNativeHome(
            back = back,
            url = url,
            shouldClearPageHistory = shouldClearPageHistory,
            backToHome = backToHome,
            onNavigate = { navigationUrl: String, isBack: Boolean ->
                when {
                    // The cross-link state is worked out again for each when branch, and once more
                    // inside each callback for the final URL. isBack is passed as the authenticate
                    // flag of the private navigateToUrl.
                    crossLinkHelper.shouldRedirectNativeState(navigationUrl) is CrossLinkRedirectState.RedirectStateToCLP -> {
                        navigateToUrl(navigationUrl, { finalUrl ->
                            val redirectState = crossLinkHelper.shouldRedirectNativeState(finalUrl) as CrossLinkRedirectState.RedirectStateToCLP
                            categoryLandingNavigation.loadCategoryLandingFragment(redirectState.pageId, isFromStorePage = false)
                        }, isBack)
                    }

                    crossLinkHelper.shouldRedirectNativeState(navigationUrl) is CrossLinkRedirectState.RedirectStateToPLP -> {
                        navigateToUrl(navigationUrl, { finalUrl ->
                            val redirectState =
                                crossLinkHelper.shouldRedirectNativeState(finalUrl) as? CrossLinkRedirectState.RedirectStateToPLP
                            val mainActivity = activity as? MainActivity
                            if (redirectState != null && mainActivity != null) {
                                (mainActivity as NativeSearchNavigationHelper).loadPlpFromSearchMap(
                                    redirectState.map,
                                    null
                                )
                            }
                        }, isBack)
                    }
                    crossLinkHelper.shouldRedirectNativeState(navigationUrl) is CrossLinkRedirectState.RedirectStateToGenericFeature -> {
                            navigateToUrl(navigationUrl, { finalUrl ->
                            val redirectState =
                                crossLinkHelper.shouldRedirectNativeState(finalUrl) as? CrossLinkRedirectState.RedirectStateToGenericFeature
                                mainViewModel.genericFeaturePageId.value = redirectState?.pageId?:""
                                mainViewModel.navigateToPage("generic_feature_page")
                        }, isBack)
                    }
                    crossLinkHelper.shouldRedirectNativeState(navigationUrl) is CrossLinkRedirectState.RedirectStateToPDP -> {
                        navigateToUrl(navigationUrl, { finalUrl ->
                            val redirectState = crossLinkHelper.shouldRedirectNativeState(finalUrl) as? CrossLinkRedirectState.RedirectStateToPDP
                            mainActivity?.loadNativePdpFragment(redirectState?.productId, false, null, null, null)
                        }, isBack)
                    }
                    else -> {
                        // Any other URL is rewritten by getNavigationUrl and opened in a web
                        // fragment, except one containing "sameday" in any case, which goes to the
                        // host's home tab handler.
                        getNavigationUrl(navigationUrl, emptyMap())?.let { resolvedUrl ->
                            navigateToUrl(resolvedUrl, { finalUrl ->
                                if (finalUrl.contains("sameday", ignoreCase = true)) {
                                    val listener = requireActivity() as? ShopNavigationEventListener
                                    listener?.onHomeTabSelected(finalUrl, "sameday")
                                } else {
                                    categoryLandingNavigation.loadWebFragment(finalUrl, true)
                                }
                            }, isBack)
                        }
                    }
                }

                AccessibilityFocusHelper.updateAccessibility(view = commonLayoutBinding.webview,
                    accessibilityNeeded = true)
            },
            onSearch = { searchTerm: String ->
                if (searchTerm.isNotEmpty()) {
                    // Both from flags are false for searches from native home. An empty term is
                    // only logged.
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

    /**
     * Makes this fragment accessible again, because setAccessibilityMode(1) sets
     * IMPORTANT_FOR_ACCESSIBILITY_YES, marks the toolbar for accessibility, and sends the toolbar
     * a focused event 300 ms later.
     */
    fun updateFocusForToolbar() {
        FragmentAccessibilityHelper.showMainWebFragment(activity)
        setAccessibilityMode(1)
        AccessibilityFocusHelper.updateAccessibility(binding.toolbarLl, true)

        binding.quickWebviewLayout.postDelayed({ updateFocusForToolbarDelayed() }, 300)
    }

    /**
     * Hands every input the header depends on to the view model, including the three header
     * states, which the model may write.
     */
    private fun updateHeaderOnCurrentUrlChanged(url: String) {
        getMainWebViewViewModel().onCurrentUrlChanged(
            url,
            binding.nativeHomeContainer.isVisible,
            binding.nativeSearchContainer.isVisible,
            getCurrentUrl(),
            canGoBack(),
            hideHeaderFooterViewModel,
            mainViewModel.redirect.value,
            navHeaderViewModel,
            bottomTabNavigationViewModel,
            headerState,
            searchString,
            headerTitle
        )
    }

    /**
     * Does nothing until setupNativeHelper has created the helper. After that it passes the
     * current membership validity from the cookies.
     */
    fun checkIfMembershipChanged() {
        if (::nativeHomeHelper.isInitialized) {
            nativeHomeHelper.updateMembershipStatus(cookieUtil.hasValidMembership(requireContext()))
        }
    }

    /**
     * Compares the count stored at the last updateCartCount with the current count. On a change,
     * each PLP child refreshes its cart state, the cart cache is cleared and the stored count is
     * updated. With 3 stored and 5 now, a PLP child refreshes; with no PLP child, nothing changes
     * and the mismatch stays for the next call.
     */
    fun checkIfNeedForceRefresh() {
        oldCartCount?.let {
            val currentCartCount = getMainWebViewViewModel().getCartCount()
            getLogger().debug(TAG, "cartAction-> checkIfNeedForceRefresh ${currentCartCount}")
            if (it != currentCartCount) {
                if (isAdded) {
                    val fragments = childFragmentManager.fragments
                    fragments.forEach {
                        if (it is PlpFragment) {
                            it.forceCartUpdateState()
                            _cartItems.clear()
                            updateOldCartCount()
                        }
                    }
                }
            }
        }
    }

    fun checkIfPersonalizedAdvertisingIsUpdated() : Boolean {
        return nativeSearchViewModel.isPersonalizedAdvertisingUpdated()
    }

    /**
     * Stores the view model's current count as the reference that checkIfNeedForceRefresh compares
     * against.
     */
    private fun updateOldCartCount() {
        oldCartCount = getMainWebViewViewModel().getCartCount()
        getLogger().debug(TAG, "cartAction-> updateOldCartCount $oldCartCount")
    }


    private fun urlRedirection(url: String) {
        if (url.contains("sameday")) {
            val mainActivity = requireActivity()
            if (mainActivity is ShopNavigationEventListener) {
                mainActivity.onHomeTabSelected(url, "sameday")
            }
        }
    }


    /**
     * Opens the URL as web home content after the same parameter rewriting that navigateToUrl
     * applies.
     */
    override fun displayWebBrowser(url: String?,  map: Map<String, String>?) {
        switchHomePageContent(false, getNavigationUrl(url, map ?: emptyMap()))
    }

    /**
     * Hides the nav header's subtree from accessibility at once and the web view layout 500 ms
     * later. It then passes the zip code selection text to AccessibilityUtil.sendIAF with a
     * callback that reports a selector row click.
     */
    fun focusWarehouseSelector() {
        if (isAdded && view != null) {
            if (binding.navHeader.isAttachedToWindow) {
                binding.navHeader.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }
            Handler(Looper.getMainLooper()).postDelayed({
                binding.webviewLayout?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                AccessibilityUtil.sendIAF(
                    requireView(),
                    getString(R.string.warehouse_selection_zipcode)
                ) {
                    warehouseSelectionViewModel.reportWarehouseSelectorRowClicked()
                }
            }, 500L)
        }
    }

    /**
     * Read on each access from the view model's shopping cart navigation item.
     */
    val cartUrl: String
        get() = getMainWebViewViewModel().getNavigationItemUrlFromShoppingCart()

    /**
     * Public entry for cart actions. Only the web view, the part numbers, the quantity and
     * isSubItem (passed as isSubscription) reach addOrUpdateToCart. isUpdate keeps its default of
     * false, so the add path runs.
     */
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
            isSubscription = isSubItem,
        )
    }

    override fun hasChildFragmentContainer() = true

    /**
     * The helper decides for each URL whether the header hides. The hide add-on removes the
     * toolbar row, uses the first status bar colour and zero top padding, and on web home moves
     * accessibility to the child container when nothing in the quick action bar holds focus. The
     * default add-on restores the toolbar, the second colour and the dimension padding.
     */
    override fun hideHeaderIfAvailable(view: WebView, url: String) {
        hideHeaderIfAvailable(
            fragment = this,
            hideHeaderFooterViewModel = hideHeaderFooterViewModel,
            webView = view,
            url = url,
            hideWarehouseSelectorAddOn = { binding.toolbarLl.visibility = View.GONE
                requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.statusbarColorFirst)
                if (!isNativeHomeFlagOn && if (isWebViewInitialized()) AccessibilityFocusHelper.noOtherAccessibilityFocus(listOf(binding.quickActionBar)) else true) {
                    AccessibilityFocusHelper.updateAccessibility(
                        view = binding.mainWebviewFragmentContainer,
                        accessibilityNeeded = true,
                    )
                }
                setWebViewContainerPadding(0) },
            defaultAddOn = { binding.toolbarLl.visibility = View.VISIBLE
                requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.statusbarColorSecond)
                setWebViewContainerPadding(getDimensionInDpUnit(R.dimen.webview_padding_top)) }
        )
    }

    /**
     * Adds the fragment on top of the child container with a back stack entry, sliding in from the
     * right when shouldAnimate is set. commit is used while state is not saved and
     * commitAllowingStateLoss after that. When this fragment is not added, the fragment is kept
     * for onResume to load.
     */
    fun loadFragment(fragment: Fragment, shouldAnimate: Boolean) {
        if (isAdded) {
            val transaction = childFragmentManager.beginTransaction()

            if (shouldAnimate) {
                transaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_right,
                    R.anim.slide_in_right,
                    R.anim.slide_out_right
                )
            }
            if (!isStateSaved) {
                transaction
                    .add(R.id.main_webview_fragment_container, fragment)
                    .addToBackStack(null)
                    .commit()
            } else {
                transaction
                    .add(R.id.main_webview_fragment_container, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }
            // Accessibility focus moves to the child container from both the toolbar and the
            // native home.
            AccessibilityFocusHelper.moveAccessibilityFocus(
                from = binding.toolbarLl,
                to = binding.mainWebviewFragmentContainer
            )
            AccessibilityFocusHelper.moveAccessibilityFocus(
                from = binding.nativeHomeContainer,
                to = binding.mainWebviewFragmentContainer
            )
        } else {
            pendingDeepLinkFragment = fragment
        }
    }

    /**
     * Returns a flow that starts at true and is set to true again when the sheet is cancelled. If
     * this fragment is not added, the flow becomes false at once and no sheet is shown. The
     * sheet's visibility starts from isFsaAccountCreated.
     */
    fun loadFsaComposeView(fsaFaqList: List<FaqItemModel>, isFsaAccountCreated: Boolean): MutableStateFlow<Boolean> {
        val completionFlow = MutableStateFlow(true)
        if (isAdded) {
            val bottomSheetVisibility = mutableStateOf(isFsaAccountCreated)
            showFsaBottomSheet(
                composeView = fsaComposeView,
                faqList = fsaFaqList,
                isFsaBottomSheetVisible = bottomSheetVisibility,
                onCancel = {
                    completionFlow.update { true }
                }
            )
        } else {
            completionFlow.update { false }
        }
        return completionFlow
    }


    /**
     * A redirect that is not a Url passes an empty string to handleJavaScriptClick. A saved URL is
     * loaded directly once the web view exists, a blank one reloads the current page, and before
     * the web view is initialised the URL is stored through updateUrl.
     */
    override fun observeUrlChangesFromMainViewModel() {
        mainViewModel.redirect.observe(viewLifecycleOwner) { afterRedirecting ->
            handleJavaScriptClick((afterRedirecting as? MainViewModel.Redirect.Url)?.redirectUrl.orEmpty())
        }

        mainViewModel.savedUrl.observe(viewLifecycleOwner) { url ->
            if (isWebViewInitialized()) {
                if (url.isNotBlank()) {
                    commonLayoutBinding.webview.loadUrl(url)
                } else {
                    reloadWebPage()
                }
            } else {
                updateUrl(url)
            }
        }
    }

    /**
     * The host activity provides the callbacks through the interfaces it implements. Any interface
     * it does not implement leaves its field null, and calls through that field are skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is WebViewCallback) {
            webViewCallback = context
            badgeDrawable = BadgeDrawable.create(requireContext())
        }
        if (context is BottomNavigationTabChangeListener) {
            bottomTabNavigationListener = context
        }
        if (context is PillBarNavigationEventListener) {
            pillBarNavigationEventListener = context
        }
    }

    /**
     * After a configuration change, the child container is placed below the quick action bar.
     * Portrait restores any hidden bars, and landscape with the keyboard up hides them. The
     * tutorial coordinates are then measured again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        setWebViewContainerMarginTop(binding.quickActionBar.bottom)
        if(systemUtil.isLandscapeMode.not()){
            showUiElements()
        }
        else if(systemUtil.isLandscapeMode && detectIfKeyboardIsPresent()){
            hideUiElements()
            commonLayoutBinding.webview.clearFocus()
        }
        binding.inboxButton.tag = "notification"
        binding.savingsButton.tag = "savings"
        invalidateViewsForCoordinates(binding.inboxButton)
        invalidateViewsForCoordinates(binding.savingsButton)
    }

    /**
     * binding is assigned here, so any code that uses it has to run after the base has inflated
     * the view.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding =
        FragmentMainWebviewBinding.inflate(inflater, parent, false).also {
            binding = it
        }

    /**
     * Drops the host references so that calls after detach reach nothing.
     */
    override fun onDetach() {
        super.onDetach()
        webViewCallback = null
        bottomTabNavigationListener = null
        pillBarNavigationEventListener = null
    }

    /**
     * Showing the fragment again resets the pill bar, reports the home load on Explore, triggers a
     * page event and refreshes the warehouse data. Hiding it removes the back callback and tells
     * the model that user activity stopped.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            resetPillBar()
            // True when the container is visible with the flag on, or hidden with the flag off.
            val isNativeHome = binding.nativeHomeContainer.isVisible == isNativeHomeFlagOn
            if (isNativeHome && mainViewModel.getCurrentTab().equals("Explore")) {
                mainWebViewViewModel.reportHomePageLoadAnalytics(isNativeHomeFlagOn)
            }
            // The native page event fires when the container is shown with the flag on, the web
            // page event otherwise.
            val isInitialVisible =
                binding.nativeHomeContainer.isVisible && isNativeHomeFlagOn
            if (isInitialVisible) {
                pageEvents.trigger(Page.NativeHomePage, Page.Event.PageLoad)
            } else {
                pageEvents.trigger(Page.WebHomePage, Page.Event.PageLoad)
            }
            // Fetch the current warehouse settings from the MainViewModel
            val (selectedZipcode, selectedWarehouseName) = mainViewModel.getRegionInfo()
            // Refresh the warehouse data for the user's selected zipcode and warehouse
            warehouseSelectionViewModel.refreshData(selectedZipcode, selectedWarehouseName)
        } else {
            removeBackPressedCallback()
            mainWebViewViewModel.onUserActivityStopped()
        }
    }

    override fun onPause() {
        // A pending auto-expand is cancelled. The companion flag stays set, so the expansion is
        // not scheduled again.
        quickActionExpandHandler?.removeCallbacksAndMessages(null)
        quickActionExpandHandler = null
        super.onPause()
    }

    override fun onResume() {
        // Posted before super.onResume. Both here and in the post below, the lists are requested
        // only while no category landing has loaded.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!hasLoadedCategoryLanding) {
                pillBarViewModel.loadPillBarList()
                quickActionViewModel.loadQuickActionItemList()
            }
        }, 300L)
        super.onResume()

        // categoryLandingNavigation is first set here, so the child fragment loaders need an
        // earlier onResume.
        categoryLandingNavigation = requireActivity() as CategoryLandingNavigation
        performanceViewModel.stopHomeUiTrace()
        setAccessibilityFocusToFirstItemInFragment()
        checkShopFeatureFlagIsEnabled()
        parentView.post {
            if (!hasLoadedCategoryLanding) {
                AccessibilityFocusHelper.updateAccessibility(
                    binding.shopDepartmentsButton, true
                )
                pillBarViewModel.loadPillBarList()
                quickActionViewModel.loadQuickActionItemList()
            }
        }
        // Picks up a native home flag change made while the fragment was paused.
        if (isNativeHomeFlagOn != syncContentViewModel.isNativeHomeFlagOn()) {
            isNativeHomeFlagOn = syncContentViewModel.isNativeHomeFlagOn()
            switchHomePageContent(isNativeHomeFlagOn, null)
        }
        if (binding.nativeHomeContainer.isVisible && !binding.mainWebviewFragmentContainer.isVisible) {
            mainWebViewViewModel.reportHomePageLoadAnalytics(isNativeHomeFlagOn)
            if (isNativeHomeFlagOn) {
                pageEvents.trigger(Page.NativeHomePage, Page.Event.PageLoad)
            } else {
                pageEvents.trigger(Page.WebHomePage, Page.Event.PageLoad)
            }
        }
        // Load the pending deep link fragment after a short delay
        pendingDeepLinkFragment?.let {
            // The fragment kept by loadFragment loads 3 s later. The field is cleared right away,
            // so a second onResume within those 3 s does not schedule it twice.
            lifecycleScope.launch {
                delay(3000)
                loadFragment(it, false)
            }
            pendingDeepLinkFragment = null
        }
    }

    override fun onStop() {
        // A full-screen custom web view is closed before the fragment stops.
        if (inCustomView()) {
            hideCustomView()
        }
        mainWebViewViewModel.onUserActivityStopped()
        super.onStop()
    }

    /**
     * Order matters here. The activity views and view models are fetched and the flags read before
     * the setup steps that depend on them; typeface is set before setupPillBarAndQuickActionBar
     * because the quick action adapter reads it; setupNativeHelper runs before the
     * switchHomePageContent call at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These ids belong to the activity layout, so the !! throws under any host that lacks
        // them.
        bottomNav = requireActivity().findViewById<LinearLayout>(R.id.bottom_navs)!!
        parentView = requireActivity().findViewById<ConstraintLayout>(R.id.rootView)!!
        fsaComposeView = requireActivity().findViewById<ComposeView>(R.id.fsaComposeView)!!
        // Both compose views live in the activity and dispose their composition when the lifecycle
        // owner of their view tree is destroyed.
        fsaComposeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        newBottomNav = activity?.findViewById(R.id.new_bottom_navigation)
        newBottomNav?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        performanceViewModel.startHomeUiTrace()
        pillBarViewModel = ViewModelProvider(this)[PillBarViewModel::class.java]
        quickActionViewModel = ViewModelProvider(this)[QuickActionViewModel::class.java]
        isNewBottomNavigationFlagOn = bottomTabNavigationViewModel.isNewBottomNavigationFlagOn()
        isNativeHomeFlagOn = syncContentViewModel.isNativeHomeFlagOn()
        isInboxFeatureFlagOn = mainViewModel.isInboxFeatureFlagOn()
        isIANavHeaderFeatureEnabled = mainViewModel.isIANavHeaderFeatureFlagOn()
        isWarehouseSelectorFeatureEnabled = mainViewModel.isWarehouseSelectorFlagOn()
        isImproveInboxViewMessageCountEnable = mainViewModel.isNewInboxScrollToViewEnable()
        typeface = designToken.getTypographySet().fontTypeface
        observeCouponOffer()
        observeUrlChangesFromMainViewModel()
        observeMainWebViewViewModel()
        setupToolbar()
        setupPageTitle()
        setupPillBarAndQuickActionBar()
        setupNativeHelper()
        setQuickActionVisibility()
        setWebViewOnScrollListener()
        setCoordinatorViewLayoutListener()
        setWebViewOnFocusListener()
        observePageChanges()
        departmentMenu = view.findViewById<View>(R.id.shop_departments_button)
        newDepartmentMenu = view.findViewById<View>(R.id.new_shop_departments_button)
        checkShopFeatureFlagIsEnabled()
        setupIANavHeader()
        observeIsInbox()
        // The web pages learn the member's warehouse and delivery zip code through cookies.
        mainViewModel.observeWarehouseNameChanges(store, dataStorePrefManager)
        // CA and US users get region-specific warehouse observers. For US users, each script the
        // script manager emits is also run in the web view, in order.
        if (localeManager.getUserRegion() == "CA") {
            viewLifecycleOwner.lifecycleScope.launch { observeCanadianWarehouseAndDeliveryDataChanges() }
        } else if (localeManager.getUserRegion() == "US") {
            viewLifecycleOwner.lifecycleScope.launch { mainViewModel.scriptManager.scripts.collect { commonLayoutBinding.webview.evaluateJavascript(it, null) } }
            viewLifecycleOwner.lifecycleScope.launch { observeUSWarehouseAndDeliveryDataChanges() }
        }
        (activity as? OnboardingNavigationEventListener)?.setBottomNavigationVisibility(true)
        observeConfigurationState()
        reportL1PageLoadEvent(isNativeHomeFlagOn)
        FeatureFlagFonts().defaultFonts(typeface, view.rootView)
        FeatureFlagFonts().defaultFonts(Typeface.create(typeface, Typeface.BOLD), binding.savingsButtonLabel, binding.pageTitleTv)
        observeContentStackSyncState()
        observeIsSwitchingHomepageState()
        observeContentstackSyncError()
        observeBffNetworkError()
        observeNativeHomeScreenPerformanceTracing()
        observeNotificationUrlRedirection()
        observeNetworkState()
        // Home page load analytics are skipped when the versioned value contains the deep link
        // marker.
        if (!costIdProvider.getVersionedCostIdValue().contains("androidapp_deeplink")) {
            mainWebViewViewModel.reportHomePageLoadAnalytics(isNativeHomeFlagOn)
        }
        if (isNativeHomeFlagOn) {
            pageEvents.trigger(Page.NativeHomePage, Page.Event.PageLoad)
        } else {
            pageEvents.trigger(Page.WebHomePage, Page.Event.PageLoad)
        }
        // When a ComposeView gains focus, the coordinator gets a negative bottom padding equal to
        // its height less 100 px: a 400 px view gives -300. A view under 100 px uses its full
        // height, so 80 px gives -80.
        val focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newView ->
            if (newView is ComposeView) {
                newView.doOnLayout {
                    val height = if (it.height < 100) it.height else it.height - 100
                    binding.coordinator.setPadding(0, 0, 0, -(height))
                }
            }
        }
        parentView.viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
        // parentView outlives this fragment's view, so the listener is removed with the view.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY)
                parentView.viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
        })
        // The initial home is shown last, after all observers are in place.
        switchHomePageContent(isNativeHomeFlagOn, null)
        addBackStackChangedListener()
    }

    /**
     * Opens the sheet and marks a forced warehouse change. handleBackPress closes the sheet and
     * clears the mark.
     */
    override fun openWarehouseChangeScreen() {
        openWarehouseBottomsheet()
        warehouseSelectionViewModel.forceClickChangeWarehouse.value = true
    }

    fun openWarehouseBottomsheet() {
        warehouseSelectionViewModel.warehouseSelectorClick()
    }

    /**
     * 1 marks a pending forced delivery code change, and 2 ends it 500 ms later on the fragment's
     * lifecycle scope. A back press in between closes the sheet and sets 2 itself.
     */
    override fun openZipcodeChangeScreen() {
        openWarehouseBottomsheet()
        warehouseSelectionViewModel.forceClickChangeDeliveryCode.value = 1
        lifecycleScope.launch {
            delay(OPEN_ZIPCODE_CHANGE_SCREEN_MILLISECONDS_DELAY)
            warehouseSelectionViewModel.forceClickChangeDeliveryCode.value = 2
        }
    }

    /**
     * value is an importantForAccessibility constant for this fragment's root view. The keyboard
     * is hidden only once keyboardUtil has been set up.
     */
    override fun setAccessibilityMode(value: Int) {
        this.view?.importantForAccessibility = value
        this.view?.requestFocus()
        if (this.isKeyboardUtilInitialized) {
            keyboardUtil.hideSoftKeyBoard(requireActivity())
        }
    }

    /**
     * Only while added; the search model reloads its page itself.
     */
    fun refreshSearchPage() {
        if (isAdded) {
            nativeSearchViewModel.refreshSearchPage()
        }
    }

    fun openWarehouseDetail(warehouseInfoMap: Map<String, String>) {
        (requireActivity() as? ChangeWarehouseAndZipcode)?.openWarehouseDetail(warehouseInfoMap)
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every child back stack entry.
     */
    fun removeChildFragments() {
        if (isAdded) {
            childFragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    fun reportHomepageAnalytics() {
        mainWebViewViewModel.reportHomePageLoadAnalytics(isNativeHomeFlagOn)
    }

    fun resetMainWebViewFragmentHeader() {
        showHeaderButtons()
        checkShopFeatureFlagIsEnabled()
    }

    fun shouldContentstackSync(): Boolean {
        return nativeHomeViewModel.isPersonalizedAdvertisingUpdated()
    }

    fun showHomePage() {
        switchHomePageContent(isNativeHomeFlagOn, null)
    }

    /**
     * Switches to the back-search header only while native search is visible.
     */
    fun showSearchHeaderWithBackKey() {
        if (binding.nativeSearchContainer.visibility == View.VISIBLE) {
            headerState.value = ExplorerHeaderState.SEARCH_HEADER_WITH_BACK
        }
    }

    /**
     * A non-blank categoryUrl opens a web fragment. Otherwise a term that is not blocked opens the
     * native product list, and a blocked term loads its search URL in the web view while the
     * warehouse selector is kept. Nothing happens while the fragment is not added.
     */
    fun switchSearchPageContent(
        isNativeSearch: Boolean,
        searchTerm: String?,
        categoryUrl: String?,
        isSearchFromSuggestion: Boolean,
        isFilterApplied: Boolean,
        sortOrder: String?,
        filterValue: String?,
        departmentId: String?,
        isFromDeepLink: Boolean,
        onClickWarehouseLocation: () -> Unit,
        onOpenWarehouseDetail: (Map<String, String>) -> Unit,
        isWarehouseSearch: Boolean,
        isSearchAgain: Boolean,
        deepLinkParams: Map<String, String>?
    ) {
        if (!isAdded) return

        //check if the search input is a category url
        if (categoryUrl.isNullOrBlank().not()) {
            categoryLandingNavigation.loadWebFragment(categoryUrl!!, true)
            return
        }


        //check if the search input is a blocked search keyword
        if (crossLinkHelper.isBlockedSearchKeyword(searchTerm).not()) {
            // fromDepartment is true exactly when a department id is given, and the deep link
            // parameters become the category map.
            loadPlpFragment(
                searchQuery = searchTerm ?: "",
                fromDepartment = departmentId != null,
                fromCategory = false,
                isSearch = true,
                deptName = departmentId,
                isFromDeepLink = isFromDeepLink,
                categoryIndexMap = deepLinkParams?.toMutableMap()
            )
        } else {
            onLoadWebPageFromSearch(nativeSearchViewModel.getUrlForSearchTerm(searchTerm), true, false)
        }
    }


    fun updateBottomTabNavigationFlag() {
        isNewBottomNavigationFlagOn = bottomTabNavigationViewModel.isNewBottomNavigationFlagOn()
    }

    /**
     * While added, the current count is stored for checkIfNeedForceRefresh before the base update
     * runs.
     */
    override fun updateCartCount() {
        if (isAdded) updateOldCartCount()

        super.updateCartCount()
    }

    // Members the calls above rely on that the class did not hold.
    private var isSuggestionActivated = false
    private var hasLoadedCategoryLanding = false
    private val isNewFeedOn = false
    private var savedDeeplinkUrl: String? = null
    private val isHomeIconVisible = mutableStateOf(false)
    private val pickUpViewModel: PickUpViewModel by activityViewModels()
    private val enflameViewModel: EnflameViewModel by activityViewModels()
    private val topBarViewModel: TopBarViewModel by activityViewModels()
    /**
     * Looked up from the context on every read, and null while the fragment has no context.
     */
    private val accessibilityMgr: android.view.accessibility.AccessibilityManager?
        get() = context?.getSystemService(android.view.accessibility.AccessibilityManager::class.java)

    @JvmName("pickUpViewModelOf")
    private fun getPickUpViewModel() = pickUpViewModel

    @JvmName("enflameViewModelOf")
    private fun getEnflameViewModel() = enflameViewModel

    /**
     * Holds NEW_BOTTOM_NAVIGATION only when the bottom tab model reports that flag on, and is
     * empty otherwise.
     */
    private fun getBM1209ToggleList(): List<ToggleList> =
        if (bottomTabNavigationViewModel.isNewBottomNavigationFlagOn()) listOf(ToggleList.NEW_BOTTOM_NAVIGATION) else emptyList()

    /**
     * Sets the top margin of the child fragment container. Compare setWebContainerMarginTop, which
     * moves the native home container.
     */
    private fun setWebViewContainerMarginTop(margin: Int) {
        binding.mainWebviewFragmentContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = margin }
    }

    private fun setWebViewContainerPadding(top: Int) {
        binding.mainWebviewFragmentContainer.setPadding(0, top, 0, 0)
    }

    /**
     * Returns pixels: getDimensionPixelSize converts the dimension to a whole pixel count, so 16dp
     * at a density of 2.0 gives 32.
     */
    private fun getDimensionInDpUnit(dimenId: Int): Int = resources.getDimensionPixelSize(dimenId)

    private fun hideTopBar() {
        binding.toolbarContainer.visibility = View.GONE
    }

    private fun showHomeIcon(show: Boolean) {
        isHomeIconVisible.value = show
    }

    /**
     * Only stores the deep link path; nothing is loaded here.
     */
    private fun handleSavedUrlChange(url: String) {
        savedDeeplinkUrl = url
    }

    /**
     * The file name matches the one that PreferenceManager uses for default shared preferences. A
     * missing identifier gives an empty string.
     */
    private fun getStoreIdentifierFromSharedPreferences(): String =
        requireContext().getSharedPreferences(requireContext().packageName + "_preferences", Context.MODE_PRIVATE)
            .getString("store_identifier", null).orEmpty()

    /**
     * No JavaScript runs here. The term goes to onSearchSubmitted, and the view is not read.
     */
    private fun executeSearchWebJavaFunction(view: View, searchTerm: String) {
        onSearchSubmitted(searchTerm)
    }

    private fun launchSavings() {
        webViewCallback?.launchSavings()
    }

    private fun launchInboxTab() {
        webViewCallback?.launchInbox()
    }

    private fun updateFocusForToolbarDelayed() {
        binding.toolbarLl.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * pillBarList is set first, so the tab listeners index the new list. Then one unselected tab
     * is added per pill.
     */
    private fun handlePillBarList(fragment: MainWebViewFragment, pills: List<com.eldalix.app.android.ui.menu.pillbar.PillBarItem>) {
        fragment.pillBarList = pills
        binding.pillTabBar.removeAllTabs()
        pills.forEach { binding.pillTabBar.addTab(binding.pillTabBar.newTab().setText(it.title), false) }
    }

    /**
     * Opens the action's feature page through the category landing navigation, which onResume must
     * have set.
     */
    private fun quickActionItemClicked(fragment: MainWebViewFragment, quickAction: QuickActionItem) {
        fragment.categoryLandingNavigation.loadFeaturePageFragment(quickAction.feature)
    }

    /**
     * Parsed from the arguments bundle on every read.
     */
    private val args: MainWebViewFragmentArgs
        get() = MainWebViewFragmentArgs.fromBundle(arguments)

    /** The department list of the web view callback stands for every department screen. */
    private fun deptNavigationManager(): DeptNavigationManager? = webViewCallback?.let { callback ->
        object : DeptNavigationManager {
            // isDeptLandingPage always returns false, and every launch method opens the callback's
            // department list.
            override fun isDeptLandingPage(tabTitle: String) = false
            override fun backToDepartment() = callback.launchDeptList()
            override fun launchDepartmentFragment() = callback.launchDeptList()
            override fun launchDeptViewFragment() = callback.launchDeptList()
        }
    }

    /** Whether the web view's ad is hidden; MainActivity asks before it opens a product list. */
    private val webViewAdHidden = mutableStateOf(false)

    /**
     * Reads the current value of the Compose state declared above.
     */
    fun isWebViewAdHidden(): Boolean = webViewAdHidden.value
}
