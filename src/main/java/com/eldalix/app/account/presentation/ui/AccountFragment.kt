/*
 * Hosts the account screen as Compose content inside an inflated view binding, passing the
 * activity-scoped view models, the injected helpers and its own navigation callbacks into
 * MainAccountScreenComponent. Host activity interfaces are resolved in onAttach and onCreate, the
 * Compose content is set in onCreateView, and onViewCreated starts the click, wallet, geofence and
 * passkey collectors and a back-stack listener. Four flags tie the flows together:
 * isPasskeyFlowActive makes logIn a no-op, while isLoginFlowActive, isAccountFullyLoaded and
 * pendingPasskeyPrompt decide whether a passkey prompt is shown at once or deferred. A deferred
 * prompt is retried when the back stack empties after a login, and again 300 ms after each resume.
 * onPause cancels the resume-time jobs and clears the loaded flag.
 */
package com.eldalix.app.account.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.eldalix.app.account.R
import com.eldalix.app.account.analytics.AccountAnalyticsHelper
import com.eldalix.app.account.config.ValidationConfigProvider
import com.eldalix.app.account.data.model.DigitalCard
import com.eldalix.app.account.data.model.LicenceDetail
import com.eldalix.app.account.data.repository.dmcvalidationconfig.DmcValidationConfigRepository
import com.eldalix.app.account.databinding.FragmentAccountBinding
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.helpers.AccountPermissionsHelper
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.account.presentation.TabNavigation
import com.eldalix.app.account.presentation.bridge.AccountInboxNavigator
import com.eldalix.app.account.presentation.bridge.MembershipDetailProvider
import com.eldalix.app.account.presentation.model.OnUiClickEvent
import com.eldalix.app.account.presentation.ui.component.MainAccountScreenComponent
import com.eldalix.app.account.presentation.ui.component.isTablet
import com.eldalix.app.account.utils.AccountUtil
import com.eldalix.app.account.utils.NavigationUtil
import com.eldalix.app.account.utils.PrintReceiptHelper
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent as PasskeyOnUiClickEvent
import com.eldalix.app.auth.passkey.presentation.ui.CompleteRegisterPasskeyUi
import com.eldalix.app.auth.passkey.presentation.ui.DialogHelper
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.auth.passkey.token.TokenProvider
import com.eldalix.app.auth.spinner.GlobalSpinner
import com.eldalix.app.common.account.ScreenShotManager
import com.eldalix.app.common.account.SessionManager
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig
import com.eldalix.app.common.util.BuildConfigProvider
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.common.util.SystemUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.account.SharedAccountViewModel
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.data.repository.DmcFeatureRemoteConfig
import com.eldalix.app.dmc.presentation.util.DmcScreenHelper
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.dmc.repository.remote.MembershipService
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil
import com.eldalix.app.dmc.utils.WalletRefreshManager
import com.eldalix.app.dmc.utils.WalletWebViewPageChangeHandler
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.geofence.presentation.ui.GeofenceFeatureSetupViewModel
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewContainerable
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewHelper
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewHelperFactory
import com.eldalix.app.inbox.presentation.listener.InboxWebViewListener
import com.eldalix.app.inbox.presentation.ui.InboxViewModel
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.rewards.viewmodel.MembershipRewardsViewModel
import com.eldalix.app.savings.presentation.SavingsNavigation
import com.eldalix.app.savings.presentation.ui.SavingsOfferViewModel
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.settings.viewmodel.RegionSettingsViewModel
import com.eldalix.app.shoppinglist.component.LandingListComposeViewModel
import com.eldalix.app.shoppinglist.component.ShoppingListDetailViewModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.pageevents.PageEvents
import com.eldalix.app.ui.account.AccountSearchLauncher
import com.eldalix.app.ui.account.AccountWebviewPageChangeHandler
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.NetworkUtil
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper
import com.eldalix.app.ui.whselector.presentation.WarehouseBarDetailsUiProvider
import com.eldalix.app.ui.whselector.ui.HomeWarehouseViewModel
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel

/**
 * Wait before the passkey card list is scrolled back to its first card after a deletion.
 */
internal const val INITIAL_DELAY = 300L

/**
 * The [AccountFragment] class provides the "My Account" vc.
 */
@AndroidEntryPoint(Fragment::class)
class AccountFragment : Hilt_AccountFragment(), CompleteRegisterPasskeyUi {
    /**
     * Activity-scoped through activityViewModels, so the same instance is shared with other
     * fragments of the host activity and outlives this fragment's view; the delegate is lazy and
     * must first be read while the fragment is attached.
     */
    internal val accountViewModel: AccountViewModel by activityViewModels<AccountViewModel>()
    private val signInSecurityViewModel: SignInSecurityViewModel by activityViewModels<SignInSecurityViewModel>()
    internal val passkeyManagementViewModel: PasskeyManagementViewModel by activityViewModels<PasskeyManagementViewModel>()
    private val savingsOfferViewModel: SavingsOfferViewModel by activityViewModels()
    private val membershipRewardsViewModel: MembershipRewardsViewModel by activityViewModels()
    private val dmcWalletCardsViewModel: DmcWalletCardsViewModel by activityViewModels()
    private val landingListComposeViewModel: LandingListComposeViewModel by activityViewModels()
    private val shoppingListDetailViewModel: ShoppingListDetailViewModel by activityViewModels()
    private val appTutorialViewModel: AppTutorialViewModel by activityViewModels()
    internal val passkeyViewModel: PasskeyViewModel by activityViewModels<PasskeyViewModel>()
    private val dmcCardViewModel: DmcCardViewModel by activityViewModels<DmcCardViewModel>()
    private val settingsViewModel: SettingsViewModel by activityViewModels()
    private val regionSettingsViewModel: RegionSettingsViewModel by activityViewModels()
    private val sharedAccountViewModel: SharedAccountViewModel by activityViewModels()
    private val warehouseAndDeliveryCodeSelectorViewModel: WarehouseAndDeliveryCodeSelectorViewModel by activityViewModels()
    private val warehouseSelectorViewModel: WarehouseDeliveryCodeSelectionViewModel by activityViewModels()
    private val inboxViewModel: InboxViewModel by activityViewModels()
    private val warehouseToolsViewModel: WarehouseToolsViewModel by activityViewModels()
    private var strLong = "00.00"
    private var strLat = "00.00"
    private var paymentStatus = "GREEN"
    private var membershipNumber = ""

    /**
     * Hilt injects these fields when the fragment attaches, so they can be used from onAttach
     * onward but not in field initializers.
     */
    @Inject
    lateinit var localeUtil: LocaleUtil

    /**
     * Set from the host context in onAttach and cleared in onDetach; handed to the Compose content
     * as it stands when MainContent composes.
     */
    private var inboxWebViewListener: InboxWebViewListener? = null
    /**
     * Assigned in onCreate with a hard cast, so a host activity that lacks the interface makes
     * onCreate throw ClassCastException.
     */
    private lateinit var nativeSearchNavigationHelper: NativeSearchNavigationHelper

    @Inject
    lateinit var dmcScreenHelper: DmcScreenHelper

    @Inject
    lateinit var dmcFeatureRemoteConfig: DmcFeatureRemoteConfig

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var walletRefreshManager: WalletRefreshManager

    @Inject
    lateinit var warehouseBarDetailsUiProvider: WarehouseBarDetailsUiProvider

    @Inject
    lateinit var accountInboxNavigator: AccountInboxNavigator

    @Inject
    lateinit var accountPermissionsHelper: AccountPermissionsHelper

    @Inject
    lateinit var featureFlag: FeatureFlag

    @Inject
    lateinit var dmcAnalyticsManager: DMCAnalyticsManager

    @Inject
    lateinit var walletWebViewPageChangeHandler: WalletWebViewPageChangeHandler

    @Inject
    lateinit var pageEvents: PageEvents

    @Inject
    lateinit var membershipCardUtil: DMCMembershipCardUtil

    @Inject
    lateinit var membershipDetailProvider: MembershipDetailProvider

    @Inject
    lateinit var membershipService: MembershipService

    @Inject
    lateinit var navigationUtil: NavigationUtil

    @Inject
    lateinit var printReceiptHelper: PrintReceiptHelper

    @Inject
    lateinit var searchInterface: SearchInterface

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var tokenProvider: TokenProvider

    /**
     * Written by the Compose content and collected by handleClickEvents; because this is a
     * StateFlow, an event equal to the current value is not delivered a second time.
     */
    internal val onUiClickEventState =
        MutableStateFlow<OnUiClickEvent>(OnUiClickEvent.OnDefaultUiClickEvent)
    /**
     * A SharedFlow with no replay and no buffer: an event emitted while nothing collects it is
     * dropped, and a new collector does not receive earlier events.
     */
    private val onUiClickEventStatePasskey =
        MutableSharedFlow<PasskeyOnUiClickEvent>()
    /**
     * While true, logIn returns without navigating and syncDmcIfShouldGetDmcTrue leaves the
     * shouldGetDmc flag set; onCompleteRegisterPasskeyUi clears it once registration stops
     * loading.
     */
    internal var isPasskeyFlowActive = false
    /**
     * The passkey card list, when the screen shows it in a RecyclerView; scrolled back to its
     * first card after a passkey is deleted.
     */
    internal var viewPager: RecyclerView? = null
    /**
     * Set by logIn. It is cleared when the activity back stack empties, in onResume, or when
     * passkey registration is dismissed. While it is set, passkey prompts are deferred.
     */
    private var isLoginFlowActive = false
    /**
     * The delayed job from onResume that marks the account as fully loaded; cancelled in onPause
     * and before each new resume.
     */
    private var accountLoadedJob: Job? = null
    /**
     * The wallet refresh collector started in onResume; it runs only between onResume and onPause.
     */
    private var walletRefreshJob: Job? = null
    /**
     * The exact listener instance registered in onViewCreated, kept so onDestroyView can remove
     * that same instance.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null
    /**
     * Becomes true only after the fragment has stayed resumed for 300 ms; reset to false in
     * onPause.
     */
    private var isAccountFullyLoaded = false
    /**
     * Set when a passkey prompt event arrives but cannot be shown yet; cleared once
     * tryShowDeferredPasskeyPrompt or the collector shows the prompt.
     */
    private var pendingPasskeyPrompt = false
    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment is created; the result code and data go to searchInterface with the host
     * activity.
     */
    private val searchActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        searchInterface.onSearchActivityResult(
            this.requireActivity(),
            result.resultCode,
            result.data,
        )
    }

    /**
     * Assigned in onCreateView; any read before then throws UninitializedPropertyAccessException.
     * handleResetDataClick relies on binding.root for its Snackbar.
     */
    private lateinit var binding: FragmentAccountBinding

    /**
     * The host activity, checked in onCreate; onCreate throws if the activity does not implement
     * the interface.
     */
    private lateinit var accountNavigationEventListener: AccountNavigationEventListener

    /**
     * Tab navigation provided by the host activity; set in [onCreate] when [arguments] are present.
     */
    private lateinit var tabNavigation: TabNavigation

    /**
     * Built on the first call to showGeofencePreferenceSettingsScreen and reused for later calls
     * on this fragment instance.
     */
    private var geofenceRepromptViewHelper: GeofenceRepromptViewHelper? = null

    @Inject
    lateinit var accountFeatureFlagHelper: AccountFeatureFlagHelper

    @Inject
    lateinit var accountAnalyticsHelper: AccountAnalyticsHelper

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var savingsNavigation: SavingsNavigation

    @Inject
    lateinit var accountSearchLauncher: AccountSearchLauncher

    @Inject
    lateinit var accountNavigation: AccountNavigation

    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    @Inject
    lateinit var store: Store<GlobalAppState>

    @Inject
    lateinit var networkUtil: NetworkUtil

    @Inject
    lateinit var globalSpinner: GlobalSpinner

    @Inject
    lateinit var accountWebviewPageChangeHandler: AccountWebviewPageChangeHandler

    @Inject
    lateinit var cookieUtil: CookieUtil

    @Inject
    lateinit var accountHelper: AccountHelper

    @Inject
    lateinit var dmcModernizationRemoteConfig: DMCModernizationRemoteConfig

    @Inject
    lateinit var dmcModernizationRemoteConfigFlag: DMCModernizationRemoteConfig

    @Inject
    lateinit var geofenceRepromptViewHelperFactory: GeofenceRepromptViewHelperFactory

    @Inject
    lateinit var dmcValidationConfigRepository: DmcValidationConfigRepository

    @Inject
    lateinit var screenShotManager: ScreenShotManager

    @Inject
    lateinit var validationConfigProvider: ValidationConfigProvider

    /**
     * Composable responsible for rendering the UI, used as alternative to
     * XML layout files.
     */
    @Composable
    private fun MainContent(accountPasskeyEnable: State<Boolean>) {
        // Wraps the account screen in the design-token theme and a full-size column with a gray
        // background.
        CostcoTheme(designToken) {
            isTablet()

            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(color = PalletColor.gray95),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Nothing is rendered while the fragment has no activity.
                activity?.let {
                    // Reads tabNavigation, which is only assigned when arguments were present in
                    // onCreate; composing a fragment created without arguments throws
                    // UninitializedPropertyAccessException here.
                    MainAccountScreenComponent(
                        activity = it,
                        savingsOfferViewModel = savingsOfferViewModel,
                        dmcCardViewModel = dmcCardViewModel,
                        dmcWalletCardsViewModel = dmcWalletCardsViewModel,
                        accountFeatureFlagHelper = accountFeatureFlagHelper,
                        accountAnalyticsHelper = accountAnalyticsHelper,
                        accountHelper = accountHelper,
                        settingsViewModel = settingsViewModel,
                        accountViewModel = accountViewModel,
                        membershipRewardsViewModel = membershipRewardsViewModel,
                        passkeyViewModel = passkeyViewModel,
                        passkeyManagementViewModel = passkeyManagementViewModel,
                        inboxViewModel = inboxViewModel,
                        signInSecurityViewModel = signInSecurityViewModel,
                        appTutorialViewModel = appTutorialViewModel,
                        membershipDetailProvider = membershipDetailProvider,
                        searchActivityResultLauncher = searchActivityResultLauncher,
                        accountWebviewPageChangeHandler = accountWebviewPageChangeHandler,
                        accountSearchLauncher = accountSearchLauncher,
                        designToken = designToken,
                        buildConfigProvider = buildConfigProvider,
                        onUiClickEventState = onUiClickEventState,
                        dmcScreenHelper = dmcScreenHelper,
                        accountPasskeyEnable = accountPasskeyEnable,
                        logger = logger,
                        savingsNavigation = savingsNavigation,
                        navigateToNativeSearch = ::navigateToNativeSearch,
                        onGoToWareHouseActivity = ::goToWareHouseActivity,
                        goToWarehouseOffersFragment = ::goToWarehouseOffersFragment,
                        onAccountItemClick = ::onAccountItemClick,
                        onPDPNavigation = { url, title -> navigateToPDP(url, title) },
                        screenshotListener = ::screenshotListener,
                        tryToAskReview = ::tryToAskReview,
                        renewMembership = ::renewMembership,
                        logIn = ::logIn,
                        onUiClickEventStatePasskey = onUiClickEventStatePasskey,
                        inboxWebViewListener = inboxWebViewListener,
                        accountNavigation = accountNavigation,
                        regionSettingsViewModel = regionSettingsViewModel,
                        landingListComposeViewModel = landingListComposeViewModel,
                        shoppingListDetailViewModel = shoppingListDetailViewModel,
                        sharedAccountViewModel = sharedAccountViewModel,
                        sessionManager = sessionManager,
                        tabNavigation = tabNavigation,
                        membershipCardUtil = membershipCardUtil,
                        printReceiptHelper = printReceiptHelper,
                        dmcAnalyticsManager = dmcAnalyticsManager,
                        warehouseAndDeliveryCodeSelectorViewModel = warehouseAndDeliveryCodeSelectorViewModel,
                        warehouseSelectorViewModel = warehouseSelectorViewModel,
                        accountNavigationEventListener = accountNavigationEventListener,
                        geofenceFeatureSetupViewModel = geofenceFeatureSetupViewModel,
                        screenShotManager = screenShotManager,
                        warehouseToolsViewModel = warehouseToolsViewModel,
                    )
                }
            }
        }
    }

    /**
     * The Compose callback supplies (url, title); the first value is forwarded as the barcode, and
     * the remaining PDP arguments are passed as false and nulls.
     */
    private fun navigateToPDP(
        barcode: String,
        catId: String,
    ) {
        nativeSearchNavigationHelper.loadNativePdpFragment(barcode, false, null, null, null)
    }

    @Deprecated("Deprecated in favor of compose navigation")
    private fun handleClickEvents() {
        // This collector runs in the view lifecycle scope, so it is cancelled when this
        // fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of an earlier event once a newer one arrives.
            onUiClickEventState.collectLatest { uiEvent ->
                handleUiClickEvent(uiEvent)
            }
        }
    }

    /**
     * Navigate to warehouse activity
     */
    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in favor of compose navigation")
    private fun goToWareHouseActivity(
        storeId: String,
        offerType: String,
    ) {
        // Any pending review flow is cancelled before the app leaves for the warehouse offers
        // activity.
        savingsOfferViewModel.cancelReviewFlow()
        savingsNavigation.goToWarehouseOffersActivity(requireActivity(), storeId, offerType)
    }

    /**
     * Go to Warehouse Offers Fragment from the Main activity
     */
    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in favor of compose navigation")
    private fun goToWarehouseOffersFragment(
        offerValue: String,
        offerType: String,
    ) {
        // Safe casts: if the host activity does not implement an interface, that step is skipped
        // silently.
        val selectFragmentFromSavingsListener =
            requireActivity() as? SelectFragmentFromSavingsListener
        selectFragmentFromSavingsListener?.setSavingsOfferValues(offerValue, offerType)
        val warehouseOfferFragmentNavigationHelper =
            requireActivity() as? WarehouseOfferFragmentNavigationHelper
        // Navigation happens only when the activity exposes a warehouse offer tab. Otherwise the
        // offer values are still stored but nothing opens.
        warehouseOfferFragmentNavigationHelper?.warehouseOfferFragmentTab?.let {
            savingsOfferViewModel.navigateToWarehouseSavings(
                currentTab = it,
                fromSavingsTile = true,
            )
        }
    }

    /**
     * Navigate to native search fragment
     */
    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in favor of compose navigation")
    private fun navigateToNativeSearch(offerDetails: Map<String, String>) {
        // Hands the offer details to the host activity, which picks its main web view fragment; a
        // host without the listener ignores the call.
        val selectFragmentFromSavingsListener =
            requireActivity() as? SelectFragmentFromSavingsListener
        selectFragmentFromSavingsListener?.selectMainWebViewFragmentFromSavings(offerDetails)
    }

    /**
     * Observer to show the bottom browsing bar based on user selection
     */
    private fun observerShowBottomSheet() {
        // Uses the fragment's lifecycle scope, so the block runs again on every return to STARTED.
        // Only the removed request key keeps the deep link from firing twice. If the key is
        // present but the value is missing, the key stays and the check repeats on each start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Both the request key and its value must be present. The request key is removed
                // from the arguments once handled, so the deep link navigation runs only once.
                val key =
                    arguments?.getString(MoreBottomBarManager.RequestKey.KEY_REQUEST)
                key?.let {
                    val value =
                        arguments?.getString(MoreBottomBarManager.RequestKey.KEY_VALUE)
                    value?.let { deepLink ->
                        tabNavigation.navigateToMoreTabWithDeeplink(MoreBottomBarManager.TabId.CART, deepLink)
                        arguments?.remove(MoreBottomBarManager.RequestKey.KEY_REQUEST)
                    }
                }
            }
        }
    }

    /**
     * Activity-scoped and shared with the geofence setup flow; its triggerTutorial is written by
     * the reprompt helper created below.
     */
    internal val geofenceFeatureSetupViewModel: GeofenceFeatureSetupViewModel by activityViewModels()
    private val homeWarehouseViewModel: HomeWarehouseViewModel by activityViewModels()

    /**
     * Collects geofence effects in the view lifecycle, restarting each time the view reaches
     * STARTED and stopping below it.
     */
    private fun observeGeofenceFeatureEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectGeofenceFeatureEffects()
            }
        }
    }

    /**
     * Reports the item's analytics, clears accessibility focus and restores normal brightness
     * first. A non-DMC item opens its URL in a child fragment. A DMC item whose analytics name
     * matches the wallet title, ignoring case, starts logIn; any other DMC item opens the
     * membership detail.
     */
    @Deprecated("Deprecated in favor of compose navigation")
    private fun onAccountItemClick(
        isDmc: Boolean,
        analyticsName: String,
        url: String?,
        title: String?,
        licenseDetails: List<LicenceDetail>?,
        digitalCard: DigitalCard?,
    ) {
        accountAnalyticsHelper.reportAnalytics(analyticsName)
        accountViewModel.setAccessibilityFocus(false)

        AccountUtil.setBrightness(activity, false)
        if (!isDmc) {
            accountNavigation.launchChildFragment(
                title,
                url,
                activity?.supportFragmentManager!!,
                false,
            )
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                if (analyticsName.equals(getString(R.string.native_main_title_wallet), true)) {
                    logIn()
                } else {
                    // Only the first licence is used; a null or empty list gives empty licence
                    // number and type strings.
                    val licenceDetail = licenseDetails?.firstOrNull()
                    // This branch uses parentFragmentManager, while the non-DMC branch uses the
                    // activity's fragment manager.
                    accountNavigation.launchChildFragment(
                        getString(R.string.DigitalMembership_DmcDetail),
                        licenceNumber = licenceDetail?.licenseNumber ?: "",
                        licenceType = licenceDetail?.licenseCategory ?: "",
                        isCardVisible = false,
                        digitalCard = digitalCard,
                        parentFragmentManager = parentFragmentManager,
                    )
                }
            }
        }
    }

    /**
     * Show the Geofence Setting screen.
     */
    internal fun showGeofencePreferenceSettingsScreen() {
        // Does nothing unless the host activity provides a geofence container.
        val containerable = activity as? GeofenceRepromptViewContainerable
        containerable?.let {
            with(it.geofenceContainer) {
                // The helper is built once, bound to the activity and this container view.
                geofenceRepromptViewHelper ?: run {
                    geofenceRepromptViewHelper = geofenceRepromptViewHelperFactory.create(
                        owner = requireActivity(),
                        viewGroup = this,
                        areYouAllSet = { geofenceFeatureSetupViewModel.triggerTutorial.value = it },
                        loadScript = { markGeofenceRepromptCompleted() },
                        notNowClick = {},
                    )
                }
                this.visibility = View.VISIBLE
                // The composition in the container is disposed when its view tree lifecycle is
                // destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // The popup is shown only on API 33 (TIRAMISU) or later. On older devices the
                // container is made visible but no popup is requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    geofenceRepromptViewHelper?.showGeofenceFeaturePopup()
                }
            }
        }
    }

    @Deprecated("Deprecated in favor of compose navigation")
    private fun syncDmcIfShouldGetDmcTrue() {
        // While a passkey flow is active this returns early and leaves shouldGetDmc set, so a
        // later call, such as from onHiddenChanged, can retry.
        accountViewModel.shouldGetDmcIsTrue {
            if (isPasskeyFlowActive) {
                logger.debug(
                    "DMCLogger",
                    "Deferring logIn from syncDmcIfShouldGetDmcTrue because passkey flow is active"
                )
                return@shouldGetDmcIsTrue
            }
            // The flag is cleared before logIn so the sync does not repeat; passing true
            // suppresses the sign-in page analytics event.
            passkeyViewModel.setShouldGetDmcFalse()
            logIn(true)
        }
    }

    /**
     * Runs in the fragment's lifecycle scope and refreshes the QR code only when membership data
     * is already available.
     */
    private fun refreshQRCode() {
        lifecycleScope.launch {
            if (accountViewModel.isMembershipDataAvailable()) {
                accountViewModel.refreshQRCode()
            }
        }
    }

    /**
     * Reloads the wallet whenever a refresh event is received.
     */
    private suspend fun refreshWalletIfNeeded() {
        // This collection does not finish on its own; the caller runs it under repeatOnLifecycle,
        // so it stops below STARTED. Each event reloads the wallet silently with the membership
        // data current at that moment.
        walletRefreshManager.refreshEvents.collect {
            Log.i("DMCLogger", "Payment callback, refreshing wallet")
            dmcWalletCardsViewModel.loadWalletPreferencesSilently(
                dmcWalletCardsViewModel.currentMembershipData.value,
            )
        }
    }

    /**
     * Launch passkey creation screen
     */
    @Deprecated("Deprecated in favor of compose navigation")
    internal fun launchPasskeyCreation() {
        // Marks the passkey as deleted, turns off accessibility on both passkey backgrounds, then
        // reports the delete success event.
        passkeyManagementViewModel.deletedPasskey()
        passkeyViewModel.signInSecurityBackground.disableBackgroundAccessibility()
        passkeyViewModel.accountBackground.disableBackgroundAccessibility()
        passkeyViewModel.reportPasskeyDeleteSuccessEvent()
    }

    /**
     * Renew the membership
     */
    @Deprecated("Deprecated in favor of compose navigation")
    private fun renewMembership(membershipId: String) {
        // Positional arguments: the renew title first, the membership id in the sixth slot, and
        // the parent fragment manager in the seventh.
        accountNavigation.launchChildFragment(
            getString(R.string.DigitalMembership_RenewMembership),
            null,
            null,
            null,
            null,
            membershipId,
            parentFragmentManager,
            null,
            null,
            false,
            false,
            null,
        )
    }

    /**
     * Launch the DMC log in fragment
     */
    @Deprecated("Deprecated in favor of compose navigation")
    internal fun logIn(suppressSignInPageAnalytics: Boolean = false) {
        // Returns before any state change, so a pending login is neither flagged nor launched
        // during a passkey flow.
        if (isPasskeyFlowActive) {
            logger.debug("DMCLogger", "Skipping logIn because passkey flow is active")
            return
        }
        // Set before navigating, so the back-stack listener can treat the next empty back stack as
        // a finished login and passkey prompts are deferred meanwhile.
        isLoginFlowActive = true
        // Sign-in page analytics is skipped when suppressed by the caller
        if (!suppressSignInPageAnalytics) {
            accountAnalyticsHelper.reportSignInPageLoadEvent()
        }
        // Without an activity the flag is still set but nothing is launched; the next onResume
        // clears the flag.
        activity?.let { activity ->
            AccountUtil.setBrightness(activity, false)
            // The login screen is told whether DMC validation config is enabled.
            accountNavigation.launchChildFragment(
                getString(R.string.DigitalMembership_Login),
                null,
                activity.supportFragmentManager,
                validationConfigProvider.isDmcValidationConfigEnabled(),
            )
        }
    }

    /**
     * Ask the user for an app review when the fragment is visible
     */
    @Deprecated("Deprecated in favor of compose navigation")
    private fun tryToAskReview() {
        // isVisible requires the fragment to be added, not hidden and its view attached and
        // visible, so a hidden account tab never asks for a review.
        if (isVisible) {
            savingsOfferViewModel.tryToAskReview(requireActivity(), this)
        }
    }

    @Deprecated("Deprecated in favor of compose navigation")
    private fun validateFeatureForDmcValidation(featureName: String) {
        // Launched in the view model's scope rather than the fragment's, so it is not cancelled
        // with the fragment's lifecycle. Membership is validated only when the validation config
        // is enabled.
        accountViewModel.let { viewModel ->
            viewModel.viewModelScope.launch {
                logger.debug("DMCLogger", "Validating DMC feature: $featureName")
                if (validationConfigProvider.isDmcValidationConfigEnabled()) {
                    viewModel.validateMemberShip(requireContext())
                }
            }
        }
    }

    /**
     * Resolves the host activity interfaces once per fragment creation; onAttach has already run,
     * so inboxWebViewListener is set by now.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails fast with IllegalStateException if the host does not implement the listener.
        accountNavigationEventListener =
            activity as? AccountNavigationEventListener
                ?: throw IllegalStateException("Host activity must implement AccountNavigationEventListener")
        nativeSearchNavigationHelper = requireActivity() as NativeSearchNavigationHelper

        // TabNavigation is only required when arguments are present.
        if (arguments != null) {
            tabNavigation =
                activity as? TabNavigation
                    ?: throw IllegalStateException("Host activity must implement TabNavigation when AccountFragment has arguments")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate and throws if the context is not an InboxWebViewListener.
        inboxWebViewListener = context as? InboxWebViewListener
            ?: throw IllegalStateException("Main activity must implement InboxWebViewListener")
    }

    override fun onDetach() {
        // Cleared so the fragment does not keep a reference to a detached activity.
        inboxWebViewListener = null
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        // Both views are handed to passkeyViewModel, whose disableBackgroundAccessibility calls in
        // the click handlers later act on them.
        passkeyViewModel.initializeAccountBackground(binding.composeView)
        passkeyViewModel.initializeFragmentContainerBackground(binding.accountFragmentContainerView)
        return binding.root.apply {
            val composeView = binding.composeView
            // collectAsState recomposes MainContent whenever isPassKeyEnabled changes.
            composeView.setContent {
                MainContent(passkeyViewModel.isPassKeyEnabled.collectAsState())
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The click collectors are started before any work that could emit click events.
        handleClickEvents()
        observerShowBottomSheet()
        // Checks on every view creation whether a pending DMC sync should launch login.
        syncDmcIfShouldGetDmcTrue()
        setupClickEventHandler()
        // These two launches use the fragment's lifecycle scope, so they are not cancelled with
        // the view.
        lifecycleScope.launch {
            accountViewModel.prepareAccountList()
        }
        lifecycleScope.launch {
            activity?.let {
                dmcWalletCardsViewModel.initWalletPreferences(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a membership status emission triggers a refresh. The membership number and
                // payment status are read at that moment and passed as title and subtitle, so a
                // change to those two alone does not refresh the item.
                accountViewModel.membershipStatus.collect { status ->
                    refreshGeofenceAccountListItem(
                        status,
                        accountViewModel.membershipNumber.value,
                        accountViewModel.paymentStatus.value,
                    )
                }
            }
        }

        // Receives the saved state so onboarding for the preference screen can tell a fresh start
        // from a restore.
        geofenceFeatureSetupViewModel.handlePreferenceScreenOnboarding(savedInstanceState)
        observeGeofenceFeatureEvents()

        // A count of 0 means every child screen on the activity back stack was popped. The account
        // page load is reported, and if a login was in progress it counts as finished and any
        // deferred passkey prompt is retried.
        val listener = FragmentManager.OnBackStackChangedListener {
            activity?.supportFragmentManager?.backStackEntryCount?.let { count ->
                logger.info("DMCLogger", "Back stack count is $count")
                if (count == 0) {
                    accountAnalyticsHelper.reportAccountPageLoadEvent()
                    if (isLoginFlowActive) {
                        logger.debug("DMCLogger", "Login completed - back stack cleared")
                        isLoginFlowActive = false
                        tryShowDeferredPasskeyPrompt()
                    }
                }
            }
        }
        backStackListener = listener
        // Registered on each view creation and removed in onDestroyView, so at most one listener
        // per view is active.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(listener)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Wallet refresh events are collected only while the view is at least STARTED.
                refreshWalletIfNeeded()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Passkey prompt events are collected only while the view is at least STARTED;
                // showing or deferring is decided by PasskeyPromptCollector.
                collectPasskeyPromptEvents()
            }
        }
    }

    override fun onDestroyView() {
        // Removes the listener registered for this view so a destroyed view's listener does not
        // keep firing.
        backStackListener?.let { activity?.supportFragmentManager?.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // When the fragment is shown again, a DMC sync that was requested meanwhile is picked up.
        if (!hidden) {
            syncDmcIfShouldGetDmcTrue()
        }
    }

    override fun onResume() {
        super.onResume()
        // A login flag still set on resume is dropped so it cannot block passkey prompts.
        if (isLoginFlowActive) {
            logger.debug("DMCLogger", "onResume: clearing stale login flow state")
            isLoginFlowActive = false
        }
        // Any earlier delayed job is cancelled before a new one starts.
        accountLoadedJob?.cancel()
        accountLoadedJob = viewLifecycleOwner.lifecycleScope.launch {
            // Example: if the fragment pauses 200 ms after resuming, onPause cancels this job and
            // resets the flag, so a pending prompt waits for the next resume that lasts 300 ms.
            delay(300L)
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                isAccountFullyLoaded = true
                tryShowDeferredPasskeyPrompt()
            }
        }
        Log.i("DMCLogger", "AccountFragment onResume: Checking if DMC validation is needed.")
        viewLifecycleOwner.lifecycleScope.launch {
            // Membership validation runs on every resume.
            accountViewModel.validateMemberShip(requireContext())
        }
        dmcWalletCardsViewModel.let { viewModel ->
            walletRefreshJob?.cancel()
            // This wallet collector starts on resume and is cancelled in onPause. Each refresh
            // event waits 1000 ms before reloading the wallet silently with the then-current
            // membership data.
            walletRefreshJob = viewLifecycleOwner.lifecycleScope.launch {
                walletRefreshManager.refreshEvents.collect {
                    logger.debug(
                        "DMCLogger",
                        "Wallet update triggered from background refresh - refreshing data after 1000ms delay",
                    )
                    delay(1000)
                    logger.debug(
                        "DMCLogger",
                        "Refreshing wallet data after delay",
                    )
                    viewModel.loadWalletPreferencesSilently(
                        viewModel.currentMembershipData.value,
                    )
                }
            }
        }

        // The QR code is refreshed on every resume when membership data is available.
        refreshQRCode()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the loaded flag makes prompt events that arrive while paused be deferred until
        // the next resume completes its delay.
        accountLoadedJob?.cancel()
        accountLoadedJob = null
        isAccountFullyLoaded = false
        walletRefreshJob?.cancel()
        walletRefreshJob = null
    }

    internal suspend fun refreshGeofenceAccountListItem(
        status: MembershipStatus?,
        title: String,
        subtitle: String,
    ) {
        // Nothing to refresh until a membership status has been read.
        status ?: return
        // Adds the current home warehouse model to the status, title and subtitle passed in.
        geofenceFeatureSetupViewModel.refreshGeofenceAccountListItem(
            status,
            homeWarehouseViewModel.gethomeWarehouseModel(),
            title,
            subtitle,
        )
    }

    /**
     * Enable or block screenshots
     */
    private fun screenshotListener(enableScreenshot: Boolean) {
        // true lifts the screenshot block; false blocks screenshots with the QR code marked
        // visible, unless the secure-screenshot feature flag turns that off.
        if (enableScreenshot) {
            activity?.let { SystemUtil.enableScreenshot(it) }
        } else {
            activity?.let { SystemUtil.blockScreenshot(it, isQrVisible = true, secureScreenshotFlagDisabled = featureFlag.isSecureScreenshotFlagDisabled()) }
        }
    }

    companion object {
        /**
         * The newInstance is used to pass arguments while creating this fragment.
         */
        @JvmStatic
        fun newInstance(): AccountFragment =
            AccountFragment().apply {
                // A non-null arguments bundle makes onCreate require the host activity to
                // implement TabNavigation.
                arguments = Bundle()
            }
    }

    @Deprecated("Deprecated in favor of compose navigation")
    private fun setupClickEventHandler(){
        // collectLatest cancels handling of the previous passkey event as soon as a new one
        // arrives. This collector lives in the view's lifecycle scope, so a recreated view does
        // not add a second one.
        viewLifecycleOwner.lifecycleScope.launch {
            onUiClickEventStatePasskey.collectLatest { uiEvent ->
                handleClickEvent(uiEvent)
            }
        }
    }

    @Deprecated("Deprecated in favor of compose navigation")
    override fun onCompleteRegisterPasskeyUi(dismissed: Boolean, completed: Boolean, loading: Boolean) {
        // While loading, the spinner is shown and the method returns without touching any flags.
        // Otherwise the spinner is hidden and the passkey flow ends. Dismissal resets the passkey
        // click state and the login flag, and completion records the new passkey. When neither is
        // set, only the spinner and the flow flag change.
        logger.debug(
            "DMCLogger",
            "onCompleteRegisterPasskeyUi dismissed=$dismissed completed=$completed loading=$loading"
        )
        if (loading) {
            globalSpinner.show()
            return
        } else {
            globalSpinner.hide()
        }
        isPasskeyFlowActive = false
        if (dismissed) {
            // emit suspends, so it runs in a coroutine; with no active collector, the Idle event
            // is dropped.
            lifecycleScope.launch {
                onUiClickEventStatePasskey.emit(PasskeyOnUiClickEvent.Idle)
            }
            passkeyViewModel.setIsSignInButtonClicked(false)
            isLoginFlowActive = false
        } else if (completed) {
            passkeyManagementViewModel.updatePasskeyCreatedStatus(true)
            passkeyManagementViewModel.completeRegisterPasskey()
        }
    }

    private fun tryShowDeferredPasskeyPrompt() {
        logger.debug(
            "DMCLogger",
            "tryShowDeferredPasskeyPrompt pending=$pendingPasskeyPrompt " +
                "isAccountFullyLoaded=$isAccountFullyLoaded " +
                "isLoginFlowActive=$isLoginFlowActive"
        )
        // All four conditions must hold. Example: pending set during login, back stack empties so
        // the login flag clears, and the account is already loaded and not hidden; the prompt is
        // dispatched and the event reset.
        if (pendingPasskeyPrompt && !isHidden && isAccountFullyLoaded && !isLoginFlowActive) {
            logger.debug("DMCLogger", "Showing deferred passkey prompt")
            accountViewModel.dispatchPasskeyReminder()
            passkeyViewModel.resetPasskeyPromptEvent()
            pendingPasskeyPrompt = false
        }
    }

    /**
     * Turns off background accessibility, reports the tile click, then starts passkey creation
     * with the activity.
     */
    private fun handlePasskeyItemClick(){
        passkeyViewModel.accountBackground.disableBackgroundAccessibility()
        passkeyViewModel.reportPasskeyCardTileClickAnalyticsEvent()
        accountViewModel.navigateToCreatePasskey(requireActivity())
    }

    private fun handleResetDataClick() {
        // Brightness is raised only when the DMC half sheet is not enabled.
        if (!dmcCardViewModel.isDMCHalfSheetEnabled()) {
            AccountUtil.setBrightness(
                activity = activity,
                isBrighter = true
            )
        }
        // Throws if the fragment has no activity; the Snackbar confirms the reset on this
        // fragment's root view.
        accountViewModel.resetAppData(activity!!)
        Snackbar.make(
            binding.root,
            resources.getString(R.string.Settings_ResetDataSnackBarText), Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * Turns off background accessibility and reports the click before opening sign-in and security
     * on the activity's fragment manager.
     */
    private fun handleSecurityItemClick() {
        passkeyViewModel.accountBackground.disableBackgroundAccessibility()
        passkeyViewModel.reportPasskeyComponentSignInSecurityClickEvent()
        accountNavigation.launchSignInSecurity(requireActivity().supportFragmentManager)
    }

    /**
     * The feature string goes to navigateToNativeDestination together with a block. Inside that
     * block, handleNativeFeature always runs first. After it, "reset", "security", "license" and
     * "passKey" get their own handlers, matched exactly and case-sensitively, and any other
     * feature gets no extra step.
     */
    private suspend fun handleAccountItemClick(
        feature: String,
        licenseList: List<LicenceDetail>,
        digitalCardType: DigitalCard?,
    ) {
        navigationUtil.navigateToNativeDestination(activity!!, feature) {
            accountNavigation.handleNativeFeature(
                feature = feature,
                context = activity!!,
                supportFragmentManager = requireActivity().supportFragmentManager,
                tabNavigationListener = tabNavigation
            )
            when (feature) {
                "reset" -> handleResetDataClick()
                "security" -> handleSecurityItemClick()
                "license" -> {
                    // The digital card's business name is passed as the browser name; with no
                    // card, it is null.
                    accountNavigation.launchLicense(
                        licenses = licenseList,
                        browserName = digitalCardType?.businessName,
                        supportFragmentManager = requireActivity().supportFragmentManager
                    )
                }
                "passKey" -> handlePasskeyItemClick()
            }
        }
    }

    /**
     * combine emits a status and membership data pair only after both flows have emitted once, and
     * then on each change of either.
     */
    private suspend fun collectGeofenceFeatureEvents() {
        combine(
            accountViewModel.membershipStatus,
            accountViewModel.currentMembershipData
        ) { status, membershipData -> status to membershipData }
            .collectLatest { }
    }

    /**
     * Raises screen brightness while the DMC bottom sheet is visible and restores it when the
     * sheet hides.
     */
    private suspend fun collectShowBottomSheet() {
        val model = dmcCardViewModel
        dmcCardViewModel.showDMCBottomSheet.collect(BottomSheetBrightnessCollector(model))
    }

    /**
     * Collection ends only when the calling coroutine is cancelled.
     */
    private suspend fun collectPasskeyPromptEvents() {
        passkeyViewModel.passkeyPromptEvent.collect(PasskeyPromptCollector())
    }

    /**
     * The target model is reloaded with dmcWalletCardsViewModel's membership data, not the passed
     * model's own.
     */
    private fun loadWalletPreferences(model: DmcWalletCardsViewModel) {
        model.loadWalletPreferencesSilently(dmcWalletCardsViewModel.currentMembershipData.value)
    }

    /**
     * Suspends for as long as wallet refresh events are collected.
     */
    private suspend fun refreshWalletOnViewCreated() {
        refreshWalletIfNeeded()
    }

    /**
     * Delegates the passkey card refresh to the account view model.
     */
    private suspend fun refreshPasskeyCardsOnClick() {
        accountViewModel.refreshPasskeyCards()
    }

    /**
     * Inner class so it can read the fragment's current activity; each visibility value sets
     * brightness to match.
     */
    private inner class BottomSheetBrightnessCollector(
        private val model: DmcCardViewModel
    ) : FlowCollector<Boolean> {
        override suspend fun emit(isDmcBsVisible: Boolean) {
            AccountUtil.setBrightness(
                activity = activity,
                isBrighter = isDmcBsVisible
            )
        }
    }

    /**
     * Uses the same gate as tryShowDeferredPasskeyPrompt. A true value shows the prompt at once
     * when possible and otherwise marks it pending, while a false value changes nothing and does
     * not clear an earlier pending prompt.
     */
    private inner class PasskeyPromptCollector : FlowCollector<Boolean> {
        override suspend fun emit(shouldShow: Boolean) {
            if (shouldShow && !isHidden && isAccountFullyLoaded && !isLoginFlowActive) {
                logger.debug("DMCLogger", "Showing passkey prompt now")
                accountViewModel.dispatchPasskeyReminder()
                passkeyViewModel.resetPasskeyPromptEvent()
                pendingPasskeyPrompt = false
            } else if (shouldShow) {
                logger.debug(
                    "DMCLogger",
                    "Deferring passkey prompt. isAccountFullyLoaded=$isAccountFullyLoaded isLoginFlowActive=$isLoginFlowActive"
                )
                // Retried later by the back-stack listener after login or by the delayed job in
                // onResume.
                pendingPasskeyPrompt = true
            }
        }
    }
}
