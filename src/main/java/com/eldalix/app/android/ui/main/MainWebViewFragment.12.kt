package com.eldalix.app.android.ui.main

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentMainWebviewBinding
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener
import com.eldalix.app.android.ui.menu.pillbar.PillBarViewModel
import com.eldalix.app.android.ui.quickactionbar.QuickActionViewModel
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.inbox.WebViewCallback
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.nativesearch.util.ChangeWarehouseAndZipcode
import com.eldalix.app.onboarding.presentation.OnboardingNavigationEventListener
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts
import com.eldalix.app.statemanagement.pageevents.Page
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainWebViewFragment :
    FragDataBindingView<FragmentMainWebviewBinding>(),
    AccessibilityUpdatable,
    OpenWarehouseAndZipcode,
    IMainWebViewPillAction {

    // <editor-fold desc="Fragment variables">
    private lateinit var categoryLandingNavigation: CategoryLandingNavigation
    private var webViewCallback: WebViewCallback? = null
    private var bottomTabNavigationListener: BottomNavigationTabChangeListener? = null
    private var pillBarNavigationEventListener: PillBarNavigationEventListener? = null
    private lateinit var pillBarViewModel: PillBarViewModel
    private lateinit var quickActionViewModel: QuickActionViewModel
    private var isNewBottomNavigationFlagOn = false
    internal var isNativeHomeFlagOn = false
    internal var isImproveInboxViewMessageCountEnable = false

    // </editor-fold desc="Fragment variables">

    // <editor-fold desc="Fragment lifecycle">
    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding =
        FragmentMainWebviewBinding.inflate(inflater, parent, false).also {
            binding = it
        }

    /**
     * Once detached, no callback or listener reference outlives the attachment.
     */
    override fun onDetach() {
        super.onDetach()
        webViewCallback = null
        bottomTabNavigationListener = null
        pillBarNavigationEventListener = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            resetPillBar()
            // True when the container's visibility matches the flag: shown with the flag on, or
            // hidden with the flag off.
            val isNativeHome = binding.nativeHomeContainer.isVisible == isNativeHomeFlagOn
            if (isNativeHome && mainViewModel.getCurrentTab().equals("Explore")) {
                mainWebViewViewModel.reportHomePageLoadAnalytics(isNativeHomeFlagOn)
            }
            // Same rule as above, visibility matching the flag. The native page event fires when
            // it holds, the web page event otherwise.
            val isInitialVisible =
                if (binding.nativeHomeContainer.isVisible) isNativeHomeFlagOn else !isNativeHomeFlagOn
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
            // Hiding drops the back-press handling and stops user-activity tracking. Showing the
            // fragment again goes through the branch above instead.
            removeBackPressedCallback()
            mainWebViewViewModel.onUserActivityStopped()
        }
    }

    override fun onPause() {
        // A null token removes every pending callback and message on this handler.
        quickActionExpandHandler?.removeCallbacksAndMessages(null)
        quickActionExpandHandler = null
        super.onPause()
    }

    override fun onResume() {
        // Posted before super.onResume() and fired 300 ms later on the main thread. The
        // hasLoadedCategoryLanding check runs at fire time, not at post time.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!hasLoadedCategoryLanding) {
                pillBarViewModel.commandChannel.tryEmit(PillBarCommand.Create)
                quickActionViewModel.commandChannel.tryEmit(QuickActionCommand.Create)
            }
        }, 300L)
        super.onResume()

        categoryLandingNavigation = requireActivity() as CategoryLandingNavigation
        performanceViewModel.stopHomeUiTrace()
        setAccessibilityFocusToFirstItemInFragment()
        checkShopFeatureFlagIsEnabled()
        // Runs after the current message, once the parent has had a chance to lay out.
        parentView.post {
            if (!hasLoadedCategoryLanding) {
                binding.shopDepartmentsButton.enableAccessibility(
                    true
                )
                pillBarViewModel.commandChannel.tryEmit(PillBarCommand.Resume)
                quickActionViewModel.commandChannel.tryEmit(QuickActionCommand.Resume)
            }
        }
        // The flag is read again on every resume. Content is switched only when the value has
        // changed since the last read.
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
            lifecycleScope.launch {
                delay(3000)
                loadFragment(it)
            }
            pendingDeepLinkFragment = null
        }
    }

    override fun onStop() {
        // The custom view is hidden before the activity-stopped report.
        if (inCustomView()) {
            hideCustomView()
        }
        mainWebViewViewModel.onUserActivityStopped()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These views come from the activity layout, not the fragment's. The non-null lateinit
        // fields need them to exist there, and later setup calls read them.
        bottomNav = requireActivity().findViewById(R.id.bottom_navs)
        parentView = requireActivity().findViewById(R.id.rootView)
        fsaComposeView = requireActivity().findViewById(R.id.fsaComposeView)
        // Disposes the composition when the view tree's lifecycle owner is destroyed, not when the
        // view is detached.
        fsaComposeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        newBottomNav = activity?.findViewById(R.id.new_bottom_navigation)
        newBottomNav?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        performanceViewModel.startHomeUiTrace()
        // Scoped to this fragment, so the instances live as long as it does.
        pillBarViewModel = ViewModelProvider(this)[PillBarViewModel::class.java]
        quickActionViewModel = ViewModelProvider(this)[QuickActionViewModel::class.java]
        // The flags are read once here, before the setup and observer calls that depend on them.
        isNewBottomNavigationFlagOn = bottomTabNavigationViewModel.isNewBottomNavigationFlagOn()
        isNativeHomeFlagOn = syncContentViewModel.isNativeHomeFlagOn()
        isInboxFeatureFlagOn = mainViewModel.isInboxFeatureFlagOn()
        isIANavHeaderFeatureEnabled = mainViewModel.isIANavHeaderFeatureFlagOn()
        isWarehouseSelectorFeatureEnabled = mainViewModel.isWarehouseSelectorFlagOn()
        isImproveInboxViewMessageCountEnable = mainViewModel.isNewInboxScrollToViewEnable()
        typeface = designToken.getTypographySet().getFontTypeface()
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
        (activity as? OnboardingNavigationEventListener)?.setBottomNavigationVisibility(true)
        observeConfigurationState()
        reportL1PageLoadEvent(isNativeHomeFlagOn)
        // The default typeface goes to the whole root first. The bold variant then overrides it on
        // the two labels, so the order matters.
        FeatureFlagFonts().defaultFonts(typeface, view.rootView)
        FeatureFlagFonts().defaultFonts(Typeface.create(typeface, Typeface.BOLD), binding.savingsButtonLabel, binding.pageTitleTv)
        observeContentStackSyncState()
        observeIsSwitchingHomepageState()
        observeContentstackSyncError()
        observeBffNetworkError()
        observeNativeHomeScreenPerformanceTracing()
        observeNotificationUrlRedirection()
        observeNetworkState()
        // Home analytics are skipped when the versioned cost id contains "androidapp_deeplink".
        // The page-load event below still fires.
        if (!costIdProvider.getVersionedCostIdValue().contains("androidapp_deeplink")) {
            mainWebViewViewModel.reportHomePageLoadAnalytics(isNativeHomeFlagOn)
        }
        if (isNativeHomeFlagOn) {
            pageEvents.trigger(Page.NativeHomePage, Page.Event.PageLoad)
        } else {
            pageEvents.trigger(Page.WebHomePage, Page.Event.PageLoad)
        }
        parentView.viewTreeObserver.addOnGlobalFocusChangeListener { _, newView ->
            if (newView is ComposeView) {
                newView.doOnLayout {
                    // Keeps at most 100 px of the focused ComposeView uncovered, e.g. height 400
                    // gives bottom padding -300, while a height of 80 gives -80. Negative bottom
                    // padding lets the coordinator extend under that view.
                    val height = if (it.height < 100) it.height else it.height - 100
                    binding.coordinator.setPadding(0, 0, 0, -(height))
                }
            }
        }
        // Called after the observers and the focus listener are in place.
        switchHomePageContent(isNativeHomeFlagOn)
        addBackStackChangedListener()
    }

    // </editor-fold desc="Fragment lifecycle">

    override fun openWarehouseChangeScreen() {
        openWarehouseBottomsheet()
        // The bottom sheet opens first, then the flag forces the change-warehouse action.
        warehouseSelectionViewModel.forceClickChangeWarehouse.value = true
    }

    fun openWarehouseBottomsheet() {
        warehouseSelectionViewModel.warehouseSelectorClick()
    }

    // <editor-fold desc="Warehouse change and delivery zipcode changer Bottom Sheet">
    override fun openZipcodeChangeScreen() {
        openWarehouseBottomsheet()
        // Set to 1 now and to 2 after 500 ms. The delay runs in lifecycleScope, so it is dropped
        // if the lifecycle ends.
        warehouseSelectionViewModel.forceClickChangeDeliveryCode.value = 1
        lifecycleScope.launch {
            delay(OPEN_ZIPCODE_CHANGE_SCREEN_MILLISECONDS_DELAY)
            warehouseSelectionViewModel.forceClickChangeDeliveryCode.value = 2
        }
    }
    // </editor-fold desc="Warehouse change and delivery zipcode changer Bottom Sheet">

    // <editor-fold desc="Override">
    override fun setAccessibilityMode(value: Int) {
        // Takes one of the View importantForAccessibility constants. The keyboard is hidden only
        // once keyboardUtil is initialized.
        this.view?.importantForAccessibility = value
        this.view?.requestFocus()
        if (this.isKeyboardUtilInitialized) {
            keyboardUtil.hideSoftKeyBoard(requireActivity())
        }
    }

    fun refreshSearchPage() {
        // Without the isAdded check, calls made while detached would still reach the view model.
        if (isAdded) {
            nativeSearchViewModel.refreshSearchPage()
        }
    }

    fun openWarehouseDetail(warehouseInfoMap: Map<String, String>) {
        (requireActivity() as? ChangeWarehouseAndZipcode)?.openWarehouseDetail(warehouseInfoMap)
    }

    fun removeChildFragments() {
        if (isAdded) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the child back stack.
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
    // </editor-fold desc="Override">

    companion object {

        /**
         * Time between the two forceClickChangeDeliveryCode values.
         */
        private const val OPEN_ZIPCODE_CHANGE_SCREEN_MILLISECONDS_DELAY = 500L
    }

    // <editor-fold desc="Nullable Lateinit variables">
    internal lateinit var binding: FragmentMainWebviewBinding

    private var newBottomNav: ComposeView? = null

    private lateinit var fsaComposeView: ComposeView

    private lateinit var bottomNav: LinearLayout

    private lateinit var parentView: ConstraintLayout

    private var departmentMenu: View? = null

    private var newDepartmentMenu: View? = null

    private var quickActionExpandHandler: Handler? = null
    // </editor-fold desc="Nullable Lateinit variables">

    private var isIANavHeaderFeatureEnabled = false

    private var isInboxFeatureFlagOn = false

    private var isWarehouseSelectorFeatureEnabled = false

    @Inject
    lateinit var accountNavigation: AccountNavigation

    @Inject
    lateinit var analyticsDataHelper: AnalyticsDataHelper

    private var pendingDeepLinkFragment: Fragment? = null
}
