/*
 * Hosts a Compose savings screen inside a ComposeView and connects its navigation callbacks to the
 * activity, to SavingsNavigation and to an inner NavHostController. The top bar depends on a
 * view-model flag: it is either an explorer nav header or a plain centered bar. The global store's
 * network state feeds the view model through an observer whose id is kept so it can be removed. A
 * child back-stack listener and a delayed hide switch the ComposeView's visibility when child
 * web-view fragments are shown or popped. The back-press callback is removed and re-added as the
 * fragment resumes, is shown or hidden, and stops. onCreateView must assign savingsContainer and
 * onViewCreated must assign nativeSearchNavigationHelper before any callback that reads them runs.
 */
package com.eldalix.app.savings.presentation.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.common.account.ScreenShotManager
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig
import com.eldalix.app.common.inbox.InboxNavigationHandlerFromSaving
import com.eldalix.app.common.inbox.NavigationSource
import com.eldalix.app.common.inbox.NavigationSourceResolver
import com.eldalix.app.common.inbox.WebViewCallback
import com.eldalix.app.common.util.SystemUtil
import com.eldalix.app.core.navigation.Router
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.savings.analytics.SavingsAnalytics
import com.eldalix.app.savings.presentation.SavingsNavigation
import com.eldalix.app.savings.presentation.component.CreateSavingsScreen
import com.eldalix.app.savings.utils.OnSavingsOfferFragmentListener
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.settings.AppSettingsRegionDestination
import com.eldalix.app.settings.viewmodel.RegionSettingsViewModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.network.NetworkState
import com.eldalix.app.topbar.pillbar.data.model.PillBarItem
import com.eldalix.app.topbar.presentation.NavHeaderViewModel
import com.eldalix.app.topbar.presentation.components.ExplorerNavHeader
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.topbar.presentation.utils.HeaderStateEnum
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.SelectFragmentFromSavingsListener
import com.eldalix.app.ui.util.WarehouseOfferFragmentNavigationHelper
import com.eldalix.savings.R
import com.eldalix.savings.databinding.FragmentSavingsOfferBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt injects the lateinit fields below before the lifecycle callbacks use them, so none of them
 * may be read from a constructor or a property initializer.
 */
@AndroidEntryPoint(Fragment::class)
class SavingsOfferFragment : Hilt_SavingsOfferFragment(), OnSavingsOfferFragmentListener {

    @Inject
    lateinit var cookieUtil: CookieUtil

    @Inject
    lateinit var savingsNavigation: SavingsNavigation

    @Inject
    lateinit var savingsAnalytics: SavingsAnalytics

    @Inject
    lateinit var searchInterface: SearchInterface

    @Inject
    lateinit var screenShotManager: ScreenShotManager

    @Inject
    lateinit var featureFlag: FeatureFlag

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var store: Store<GlobalAppState>

    @Inject
    lateinit var navigationSourceResolver: NavigationSourceResolver

    @Inject
    lateinit var inboxNavigationHandler: InboxNavigationHandlerFromSaving

    @Inject
    lateinit var dmcModernizationRemoteConfig: DMCModernizationRemoteConfig


    /**
     * Assigned in onViewCreated by casting the activity, so the header and PDP lambdas that call
     * it work only after the view exists.
     */
    private lateinit var nativeSearchNavigationHelper: NativeSearchNavigationHelper
    private val viewModel: SavingsOfferViewModel by viewModels()
    private val navHeaderViewModel: NavHeaderViewModel by viewModels()
    private val regionSettingsViewModel: RegionSettingsViewModel by viewModels()
    /**
     * Held on the fragment rather than remembered in composition, so the header level chosen
     * inside ExplorerNavHeader survives recomposition and starts at L2.
     */
    private val headerState = mutableStateOf(HeaderStateEnum.L2)

    /**
     * Set in onCreateView. goToChildWebViewFragment hides it after a child opens, and the child
     * back-stack listener shows it again once no child fragments remain.
     */
    private lateinit var savingsContainer: ComposeView

    /**
     * Builds the whole screen: a Scaffold whose top bar depends on the view-model flag and whose
     * body is CreateSavingsScreen, driven by an inner NavHostController. The lint suppression
     * covers the header values made with mutableStateOf without remember, which are rebuilt on
     * every recomposition of the topBar lambda. The title is remembered once from the string
     * resource, and both header variants read title.value.
     */
    @SuppressLint("UnrememberedMutableState")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun SavingsComponent() {
        val navController = rememberNavController()
        val title: MutableState<String> = remember {
            mutableStateOf(getString(R.string.savings_title))
        }
        // Used to highlight title text for Accessibility Mode
        val focusRequester = remember {
            FocusRequester()
        }
        // Collecting the back-stack flow as state makes this composable recompose whenever the
        // inner NavHost changes destination. The initial value is the entry that is current at
        // first composition.
        val currentBackStack by navController.currentBackStackEntryFlow.collectAsState(
            initial = navController.currentBackStackEntry
        )
        val currentDestination = currentBackStack?.destination?.route
        val isRouteRegionSelect = currentDestination == AppSettingsRegionDestination.route
        CostcoTheme (designToken) {
            Scaffold(
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
                topBar = {
                    if (viewModel.isNewBottomNavigationAndIANavHeaderFlagOn()) {
                        // Remembered so that a level change made by the header outlives
                        // recomposition. The back click below reads and resets it.
                        val headerLevelState = remember {
                            mutableStateOf<ExplorerHeaderState>(
                                ExplorerHeaderState.SECONDARY_HEADER
                            )
                        }
                        // Passed to the header as tabName. It matches the EXPLORE constant checked
                        // in reportPageLoadAnalytics.
                        val folderName = "Explore"
                        val showBottomNavigation = mutableStateOf(true)
                        val showRegionSetting = mutableStateOf(false)
                        val showTemporaryFulfillmentHeader = mutableStateOf(false)
                        val selectedWarehouseFromOffer = emptyList<PillBarItem>()
                        val selectedRegionFromOffer = mutableStateOf("")
                        val enableMagnifyingIcon = featureFlag.isMagnifyingIconFlagOn()
                        // headerTitle wraps title.value in a fresh state on each composition, so
                        // the header shows whatever title the outer state held when this lambda
                        // last ran.
                        ExplorerNavHeader(
                            state = headerLevelState,
                            headerTitle = mutableStateOf(title.value),
                            onBackClick = {
                                if (headerLevelState.value != ExplorerHeaderState.SECONDARY_HEADER) {
                                    // The first back press only collapses the header back to the
                                    // secondary level and does not leave the screen.
                                    headerLevelState.value = ExplorerHeaderState.SECONDARY_HEADER
                                } else {
                                    // handleBackStack is true only when the activity's fragment
                                    // back stack is empty, and then back does nothing. For
                                    // example, with two back-stack entries it returns false, and
                                    // the screen reports analytics, pops the activity stack and
                                    // pops the inner NavHost.
                                    if (!handleBackStack()) {
                                        // Runs before navigateBack because navigateBack pops only
                                        // after a 500 ms coroutine delay. The tab check therefore
                                        // still sees the current tab.
                                        reportPageLoadAnalytics()
                                        navigateBack()
                                        navController.popBackStack()
                                    }
                                }
                            },
                            onVoiceSearchClick = {

                            },
                            onInboxClick = {

                            },
                            headerStateEnum = headerState,
                            isInboxVisible = mutableStateOf(false),
                            isSearchbarVisible = mutableStateOf(enableMagnifyingIcon),
                            showUnreadInboxIcon = mutableStateOf(false),
                            onPillItemClick = {

                            },
                            pillBarItems = selectedWarehouseFromOffer,
                            appTutorialForPillBar = {

                            },
                            searchString = mutableStateOf(""),
                            tabName = folderName,
                            searchActivityResultLauncher = searchActivityResultLauncher,
                            enableBack = true,
                            switchToWarehouseTab = {
                                nativeSearchNavigationHelper.onWarehouseTabSelected()
                            },
                            onNavigateToProductDetailsPage = { itemNumber ->
                                nativeSearchNavigationHelper.loadNativePdpFragment(itemNumber, true, null, null, null)
                            },
                            onNavigateToPLP = { searchKey ->
                                nativeSearchNavigationHelper.loadProductListingFragment(
                                    searchKey, true, false, false, null, null, null,
                                    source = NavigationSource.OTHER
                                )
                            },
                        )
                    } else {
                        // The fixed 48 dp height limits the plain bar regardless of the insets,
                        // which are zeroed.
                        Column(modifier = Modifier.height(48.dp)) {
                            // Keyed on Unit, so it runs once each time this branch enters
                            // composition. It moves focus to the title, which is marked as a
                            // heading for accessibility.
                            LaunchedEffect(Unit) {
                                focusRequester.requestFocus()
                            }
                            CenterAlignedTopAppBar(
                                windowInsets = WindowInsets(0, 0, 0, 0),
                                colors = TopAppBarDefaults.topAppBarColors(containerColor = PalletColor.costcoBlue),
                                title = {
                                    Text(
                                        text = title.value,
                                        modifier = Modifier
                                            .focusRequester(focusRequester = focusRequester)
                                            .focusable()
                                            .semantics { heading() },
                                        textAlign = TextAlign.Center,
                                        color = PalletColor.white,
                                        fontSize = 18.sp
                                    )
                                },
                                navigationIcon = {
                                    val imgBack = painterResource(R.drawable.img_back_arrow)
                                    if (!handleBackStack()) {
                                        // The back arrow is drawn only when handleBackStack is
                                        // false. That means the activity has back-stack entries,
                                        // or there is no activity at all.
                                        Image(painter = imgBack,
                                            contentDescription = null,
                                            modifier = Modifier
                                                .padding(start = 10.dp)
                                                .size(20.dp)
                                                .clickable {
                                                    // navigateBack pops the activity's fragment stack
                                                    // asynchronously. popBackStack on the inner
                                                    // controller returns to the previous Compose
                                                    // destination, such as leaving the region screen,
                                                    // when there is one.
                                                    navigateBack()
                                                    navController.popBackStack()
                                                }
                                        )
                                    }
                                }
                            )
                        }
                    }
                }) {
                // Receives the Scaffold padding so the body sits below the top bar. The navigation
                // callbacks are handed over as method references to this fragment's private
                // functions.
                CreateSavingsScreen(
                    navController = navController,
                    modifier = Modifier.padding(it),
                    viewModel = viewModel,
                    goToRegionActivity = {
                        goToRegionActivity(navController)
                    },
                    goToWareHouseActivity = { warehouseId, warehouseName ->
                        goToWareHouseActivity(warehouseId, warehouseName.orEmpty())
                    },
                    navigateToPDP = { url, title ->
                        navigateToPDP(url, title)
                    },
                    goToOffersFragment = ::goToWarehouseOffersFragment,
                    tryToAskReview = ::tryToAskReview,
                    navigateToNativeSearch = ::navigateToNativeSearch,
                    savingsNavigation = savingsNavigation,
                    goToChildWebViewFragment = ::goToChildWebViewFragment,
                    searchActivityResultLauncher = searchActivityResultLauncher,
                    regionSettingsViewModel = regionSettingsViewModel
                )
            }
        }
    }

    companion object {
        const val TAG = "SavingsOfferFragment"
        const val ACCOUNT = "Account"
        const val WAREHOUSE = "Warehouse"
        const val EXPLORE = "Explore"
        /**
         * Milliseconds goToChildWebViewFragment waits before hiding the ComposeView, which gives
         * the child transaction time to commit.
         */
        const val DELAY_CONSTANT = 800L
        /**
         * Bundle key under which newInstance stores the source. handleInboxNavigation later passes
         * the whole arguments bundle to navigationSourceResolver.
         */
        private const val NAVIGATION_SOURCE = "navigationSource"

        /**
         * The source defaults to OTHER and is written with putSerializable, so any
         * NavigationSource value must be serializable for the arguments to be saved and restored.
         */
        @JvmStatic
        fun newInstance(
            navigationSource: NavigationSource = NavigationSource.OTHER
        ): SavingsOfferFragment {
            return SavingsOfferFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(NAVIGATION_SOURCE, navigationSource)
                }
            }
        }
    }

    /**
     * When Compose navigation is on, the region screen opens in the inner NavHost and the review
     * flow is left running. Otherwise the review flow is cancelled first and a separate activity
     * is launched.
     */
    private fun goToRegionActivity(navController: NavHostController) {
        if (dmcModernizationRemoteConfig.isComposeNavigationEnabled()) {
            Log.i(
                "DMCLogger",
                "[ComposeNavigationEnabled] Account Optimization Compose Feature flag is on, using compose navigation for regionSelect"
            )
            navController.navigate(AppSettingsRegionDestination.route)
        } else {
            viewModel.cancelReviewFlow()
            savingsNavigation.goToRegionActivity(requireActivity())
        }
    }

    /**
     * Cancels any pending review prompt before leaving for the warehouse offers activity. The
     * caller has already turned a null name into an empty string.
     */
    private fun goToWareHouseActivity(warehouseId: String, warehouseName: String) {
        viewModel.cancelReviewFlow()
        savingsNavigation.goToWarehouseOffersActivity(
            requireActivity(),
            warehouseId,
            warehouseName
        )
    }

    /**
     * The guard and the IllegalStateException catch keep requireActivity and childFragmentManager
     * from being reached while the fragment is detached. A failure is only logged.
     */
    private fun goToChildWebViewFragment(url: String?, title: String?) {
        try {
            if (activity != null && isAdded) {
                // tryToAskReview runs first and asks only while the fragment is visible.
                // cancelReviewFlow follows before the child fragment replaces the view.
                tryToAskReview()
                viewModel.cancelReviewFlow()
                savingsNavigation.goToChildWebViewFragment(
                    this,
                    R.id.savings_offer_fragment_container_view,
                    url.orEmpty(),
                    title.orEmpty(),
                    childFragmentManager
                )
                // After DELAY_CONSTANT (800 ms) the ComposeView is hidden only if the fragment is
                // still added and a child fragment exists. If the transaction produced no child,
                // the savings screen stays visible.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isAdded && childFragmentManager.fragments.isNotEmpty()) {
                        savingsContainer.visibility = View.GONE
                    }
                }, DELAY_CONSTANT)
            }
        } catch (exception: IllegalStateException) {
            Log.e(TAG, "has not been attached yet." + exception.message)
        }
    }

    /**
     * Fires the L1 page-load event only when the activity implements the helper and reports the
     * EXPLORE tab. Any other activity makes the as? cast null, so the comparison is false.
     */
    private fun reportPageLoadAnalytics() {
        if ((requireActivity() as? WarehouseOfferFragmentNavigationHelper)?.getWarehouseOfferFragmentTab() == EXPLORE) {
            navHeaderViewModel.reportNavHeaderL1PageLoadEvent("Native App Homepage")
        }
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled if the lifecycle is destroyed during the
     * 500 ms wait. Inbox handling happens first. After the wait, the screenshot policy is
     * reapplied, and only then is the activity's fragment stack popped.
     */
    private fun navigateBack() {
        lifecycleScope.launch {
            handleInboxNavigation()
            delay(500)
            activity?.let {
                SystemUtil.blockScreenshot(
                    requireActivity(),
                    screenShotManager.isQRCodeVisible(),
                    featureFlag.isSecureScreenshotFlagDisabled()
                )
            }
            activity?.supportFragmentManager?.let {
                router.popBackStack(it, true)
            }
        }
    }

    /**
     * Passes the offer id and name to the activity, using empty strings for nulls, before asking
     * the view model to navigate. That navigation happens only when the activity implements the
     * tab helper and returns a non-null tab.
     */
    private fun goToWarehouseOffersFragment(offerId: String?, offerName: String?) {
        (requireActivity() as? SelectFragmentFromSavingsListener)?.setSavingsOfferValues(offerId.orEmpty(), offerName.orEmpty())
        (requireActivity() as? WarehouseOfferFragmentNavigationHelper)?.let {
            it.getWarehouseOfferFragmentTab()?.let { tab ->
                viewModel.navigateToWarehouseSavings(
                    tab,
                    true
                )
            }
        }
    }

    /**
     * A null activity gives null == 0, which is false. Without a fragment manager the back arrow
     * is therefore still shown and back presses still navigate.
     */
    private fun handleBackStack(): Boolean {
        val fragmentManager: FragmentManager? = this.getActivity()?.supportFragmentManager
        // do not display back button if there is no back stack
        return fragmentManager?.backStackEntryCount == 0
    }


    /**
     * Id returned by store.state.addObserver. It is needed to remove this observer in
     * onViewCreated and onDestroy, and null means nothing is registered.
     */
    private var observer: Int? = null

    /**
     * Kept so a recreated view can remove the previous child back-stack listener instead of
     * stacking another one.
     */
    private var backStackChangedListener: FragmentManager.OnBackStackChangedListener? = null

    /**
     * The UI trace starts here and is stopped in onResume. The composition is disposed when the
     * view tree's lifecycle is destroyed, so each new view builds a fresh composition.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSavingsOfferBinding.inflate(
            inflater,
            container,
            false
        )
        savingsContainer = binding.composeView
        binding.composeView.apply {
            viewModel.startSavingUiTrace()
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SavingsComponent()
                // Sits in the setContent lambda, so it logs again on every recomposition of that
                // lambda.
                Log.d("Feature Flag Test", "coupon page test" + featureFlag.isNativeCouponPageEnabled())
            }
        }

        return binding.root
    }

    /**
     * Removing by the stored id ends network updates to the view model. Because onViewCreated also
     * removes before adding, at most one observer from this fragment stays registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        observer?.let {
            store.state.removeObserver(it)
        }
    }

    /**
     * Handles the show and hide calls made through fragment transactions. The lifecycle checks
     * skip the work while the fragment is detached or has no activity.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isAdded && activity != null && !isDetached) {
            if (!hidden) {
                if (isResumed) {
                    // Removing and then re-adding the callback moves it to the top of the
                    // dispatcher. The dispatcher calls the most recently added enabled callback
                    // first, so this fragment takes back presses again after it is shown.
                    backPressedCallback.remove()
                    enable(backPressedCallback)
                    activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)
                }
                // Each time the fragment is shown, offers are refreshed, a savings view is
                // recorded and a review prompt may be attempted.
                viewModel.updateOffers()
                viewModel.onSavingsViewed()
                activity?.let {
                    viewModel.tryToAskReview(it, this)
                }
            } else {
                // While hidden, the callback is removed so back presses reach other handlers, and
                // user activity is reported as stopped.
                backPressedCallback.remove()
                viewModel.onUserActivityStopped()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateOffers()
        viewModel.stopSavingUiTrace()
        if (isAdded && isVisible) {
            // The callback is registered after 300 ms. Inside the delayed block, isResumed is
            // checked again because the fragment may have paused within that window.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isResumed) {
                    enable(backPressedCallback)
                    activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)
                }
            }, 300)
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.onUserActivityStopped()
        // The callback is disabled and removed together, so a stopped fragment never intercepts
        // back presses. onResume or onHiddenChanged enable it again.
        disable(backPressedCallback)
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observeResetTab is registered only when the new bottom navigation flag is off.
        if (!featureFlag.isNewBottomNavigationFlagOn()) {
            savingsNavigation.observeResetTab(this)
        }
        activity?.let {
            SystemUtil.enableScreenshot(it)
        }

        // Any earlier observer is dropped before a new one is added, because onViewCreated runs
        // again every time the view is recreated.
        observer?.let {
            store.state.removeObserver(it)
        }
        observer = store.state.addObserver(
            object : Observer<NetworkState> {
                override fun onUpdate(state: State) {
                    // Only NetworkState updates are forwarded. All other state types reaching this
                    // observer are ignored.
                    if (state is NetworkState) {
                        viewModel.updateIsInternetAvailable(state.isConnectionAvailable)
                    }
                }
            }
        )

        // Throws ClassCastException if the hosting activity does not implement
        // NativeSearchNavigationHelper.
        nativeSearchNavigationHelper = activity as NativeSearchNavigationHelper
        backStackChangedListener?.let { childFragmentManager.removeOnBackStackChangedListener(it) }
        val listener = FragmentManager.OnBackStackChangedListener {
            // When the last child fragment has been popped, the savings screen is shown again and
            // accessibility focus is requested back to it. While any child remains, the listener
            // does nothing.
            if (isAdded && childFragmentManager.fragments.isEmpty()) {
                savingsContainer.visibility = View.VISIBLE
                viewModel.setAccessibilityFocus(true)
            }
        }
        childFragmentManager.addOnBackStackChangedListener(listener)
        backStackChangedListener = listener
        // Reports missing connectivity once at view creation. Later changes arrive only through
        // the observer above.
        if (!store.state.networkState.isConnectionAvailable) {
            viewModel.reportNoInternetErrorAnalytics()
        }
        // Counts a view only on a fresh creation while the fragment is visible. Restored instances
        // and later shows are handled by onHiddenChanged.
        if (!isHidden && savedInstanceState == null) {
            viewModel.onSavingsViewed()
        }
    }

    fun reportSavingsPageLoadAnalytics() {
        viewModel.reportSavingsPageLoad()
    }

    /**
     * Created enabled. enable, disable and remove are called on it as the fragment resumes, is
     * shown, hidden or stopped, and any back press it handles goes through navigateBack.
     */
    private var backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }

    private fun disable(backPressedCallback: OnBackPressedCallback) {
        backPressedCallback.isEnabled = false
    }

    private fun enable(backPressedCallback: OnBackPressedCallback) {
        backPressedCallback.isEnabled = true
    }

    private fun navigateToNativeSearch(analyticsDataKeyMap: Map<String, String>) {
        (requireActivity() as? SelectFragmentFromSavingsListener)?.selectMainWebViewFragmentFromSavings(
            analyticsDataKeyMap
        )
    }

    /**
     * Registered during property initialization, which satisfies the Activity Result API's rule
     * that registration happen before the fragment is created. Results are passed on to
     * searchInterface.
     */
    private val searchActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            searchInterface.onSearchActivityResult(requireActivity(), it.resultCode, it.data)
        }

    /**
     * The offer id is used as the product id, and the PDP opens with isFromSearch false and no
     * image or SKU.
     */
    private fun navigateToPDP(offerId: String, offerName: String?) {
        nativeSearchNavigationHelper.loadNativePdpFragment(
            productId = offerId,
            isFromSearch = false,
            title = offerName,
            imageUrl = null,
            sku = null
        )
    }

    /**
     * Skips the review prompt while the fragment is hidden or not added, because isVisible is
     * false in those states.
     */
    private fun tryToAskReview() {
        if (isVisible) {
            viewModel.tryToAskReview(requireActivity(), this)
        }
    }

    /**
     * Applies only when the resolver says the arguments came from the inbox. Then the activity is
     * cast to WebViewCallback, and that cast throws if the activity is null or does not implement
     * the interface.
     */
    private fun handleInboxNavigation() {
        if (navigationSourceResolver.isFromInbox(arguments)) {
            inboxNavigationHandler.handle(activity as WebViewCallback)
        }
    }
}
