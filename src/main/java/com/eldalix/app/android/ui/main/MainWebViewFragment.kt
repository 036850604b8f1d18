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
import com.eldalix.app.android.ui.menu.pillbar.PillBarItem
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

@AndroidEntryPoint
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

    @Inject
    lateinit var store: Store<GlobalAppState>

    @Inject
    lateinit var nativeHomeUrlHelper: NativeHomeUrlHelper

    private lateinit var categoryLandingNavigation: CategoryLandingNavigation

    internal var isNativeHomeFlagOn = false

    @Inject
    lateinit var costIdProvider: CostIdProvider

    @Inject
    lateinit var nativeHomeHelperAssistedFactory: NativeHomeHelperAssistedFactory

    private lateinit var nativeHomeHelper: NativeHomeHelper

    /**
     * viewModels() instances are scoped to this fragment and are discarded with it. The
     * activityViewModels() instances are shared with the host activity and its other fragments.
     */
    private val navHeaderPillBarViewModel: NavHeaderPillBarViewModel by viewModels()

    private val shopViewModel: ShopViewModelAndroid by activityViewModels()

    private val cookiesViewModel: CookiesViewModel by activityViewModels()
    private val hideHeaderFooterViewModel: HideHeaderFooterViewModel by activityViewModels()
    private val inboxViewModel: InboxViewModel by activityViewModels()
    private val navHeaderViewModel: NavHeaderViewModel by viewModels()
    private val savingsOfferViewModel: SavingsOfferViewModel by activityViewModels()
    private val connectivityViewModel: ConnectivityViewModel by activityViewModels()
    private val bottomTabNavigationViewModel: BottomTabNavigationViewModel by activityViewModels()
    private val warehouseSelectionViewModel: WarehouseSelectionViewModel by activityViewModels()
    private val syncContentViewModel: SyncContentViewModel by activityViewModels()
    private val nativeHomeViewModel: NativeHomeViewModel by viewModels()
    private val saveToListViewModel: SaveToListViewModel by activityViewModels()
    private val nativeSearchViewModel: NativeSearchViewModel by viewModels()

    private val deeplinkHandlingViewModel: DeeplinkHandlingViewModel by activityViewModels()

    private val passkeyViewModel: PasskeyViewModel by activityViewModels()

    private lateinit var pillBarList: List<PillBarItem>

    private val appTutorialViewModel: AppTutorialViewModel by activityViewModels()

    private lateinit var quickActionViewModel: QuickActionViewModel

    private lateinit var pillBarViewModel: PillBarViewModel

    /**
     * These lateinit states throw UninitializedPropertyAccessException if they are read before
     * they are assigned.
     */
    private lateinit var isInboxVisible: MutableState<Boolean>
    private lateinit var isSearchbarVisible: MutableState<Boolean>
    private lateinit var headerState: MutableState<ExplorerHeaderState>
    private lateinit var headerTitle: MutableState<String>
    private lateinit var searchString: MutableState<String>
    private lateinit var lastClickTime: MutableState<Long>
    private val debounceInterval: Long = 500

    private lateinit var pillBarItemTitle: String

    private var pillBarNavigationEventListener: PillBarNavigationEventListener? = null

    lateinit var typeface: Typeface

    /**
     * Keyed by String, so putting a second item under an existing key replaces the first.
     */
    private val _cartItems: MutableMap<String, CartItemSuccess> = mutableMapOf()

    internal lateinit var binding: FragmentMainWebviewBinding
    private lateinit var parentView: ConstraintLayout
    private lateinit var bottomNav: LinearLayout
    private var departmentMenu: View? = null
    private var newDepartmentMenu: View? = null
    private var newBottomNav: ComposeView? = null
    private lateinit var fsaComposeView: ComposeView

    private var badgeDrawable: BadgeDrawable? = null

    private var router: Router? = null

    private var webViewCallback: WebViewCallback? = null

    private var bottomTabNavigationListener: BottomNavigationTabChangeListener? = null

    private lateinit var searchActivityResultLauncher: ActivityResultLauncher<Intent>

    private lateinit var mLaunchDepartmentFragment: View.OnClickListener
    private lateinit var launchSavingsFragment: View.OnClickListener
    private lateinit var launchInboxFragment: View.OnClickListener

    // Variables related to QuickActionFragment
    private var initialY: Float = 0F
    private var initialTime: Long = 0L
    private var quickActionExpandHandler: Handler? = null

    private var isPillbarSetUp: Boolean = false
    private var oldCartCount: Int? = null
    private var isPageScaffoldingReady: Boolean = false
    private var isNewBottomNavigationFlagOn: Boolean = false
    private var isIANavHeaderFeatureEnabled: Boolean = false
    private var isWarehouseSelectorFeatureEnabled: Boolean = false
    private var isNotificationUrl: Boolean = false
    private var isWebPageStartedFromNativeSearch: Boolean = false

    internal var isImproveInboxViewMessageCountEnable: Boolean = false
    private var isInboxFeatureFlagOn = false
    private var isInboxHiddenByScroll = false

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
        // The final URL is built from navHeaderSource here, and the same map is still passed to
        // the base navigation below.
        val navigationUrl = getNavigationUrl(url, navHeaderSource)

        // The shopping-context check runs first, so a URL that both redirects would match is
        // handled by the shopping context alone and the same-day delivery check never runs for it.
        if (webViewFragmentHelper.redirectToTheShoppingContext(navigationUrl)) {
            return false
        }

        if (webViewFragmentHelper.redirectSameDayDelivery(navigationUrl)) {
            return false
        }
        // This is reached only when neither redirect took the URL, so a redirected URL never turns
        // the progress bar on.
        webViewFragmentHelper.progressBar(true)
        return super.navigateToUrl(navigationUrl, navHeaderSource, authenticate)
    }

    private fun navigateToUrl(
        url: String,
        crossLinkRedirection: (
            String
        ) -> Unit,
        authenticate: Boolean
    ) {
        if (authenticate) {
            // When authentication is required, redirection happens later inside lifecycleScope, so
            // this method returns before any navigation. The coroutine is cancelled with the
            // fragment's lifecycle.
            lifecycleScope.launch {
                // If the fragment is no longer attached to an activity, nothing is authenticated
                // and crossLinkRedirection is never called.
                activity?.let { activity ->
                    passkeyViewModel.authenticateUser(
                        activity = activity,
                        screenName = ScreenName.DEFAULT,
                        authResponse = { resultData ->
                            val transformedUrl =
                                passkeyViewModel.transformUrlWithEnvironment(url)

                            crossLinkRedirection(transformedUrl)
                        }
                    )
                }
            }
        } else {
            // Without authentication, the URL is passed on unchanged. Only the authenticated path
            // applies transformUrlWithEnvironment.
            crossLinkRedirection(url)
        }
    }

    companion object {
        private const val TAG = "MainWebViewFragment"
        private const val ARG_ACCESSIBILITY_MODE = "KEY_ACCESSIBILITY_MODE"
        private const val HAS_LOGGED_IN = "has_logged_in"
        private const val GET_TOKEN_SCRIPT = "COSTCO.BlankUtil.getToken('Azure');"
        private const val ERROR_USER_NOT_LOGGED_IN = "User not logged in"
        private const val COSTCO_COM = "https://www.eldalix.com/?"
        private const val NAE_NAH = "NAE=NAH"
        /**
         * Starts with "&", so it must follow at least one existing query parameter.
         */
        private const val SHORT_HEADER_NO_FOOTER = "&sh=true&nf=true"
        /**
         * Held in the companion object, so this flag is shared by every instance of this fragment.
         * It keeps its value across fragment recreation for as long as the process lives.
         */
        private var didQuickActionsExpandAlready = false
        private const val ERROR_DESCRIPTION = "error_description"
        private const val ID_TOKEN = "id_token"

        const val ADD_TO_CART_ERROR_CODE = "_ERR_CART_MSG.002"

        /**
         * Sets no arguments, so this instance has neither a URL nor an accessibility mode.
         */
        @JvmStatic
        fun newInstance() = MainWebViewFragment()

        /**
         * Values go into arguments rather than fields, so the framework restores them when it
         * recreates the fragment. A null url is stored as a null string.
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
}
