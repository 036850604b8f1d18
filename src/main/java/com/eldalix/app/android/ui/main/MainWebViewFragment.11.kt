package com.eldalix.app.android.ui.main

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.android.R
import com.eldalix.app.android.databinding.FragmentMainWebviewBinding
import com.eldalix.app.android.di.feature.NativeHomeHelperAssistedFactory
import com.eldalix.app.android.nativehome.NativeHomeUrlHelper
import com.eldalix.app.android.navigationheader.PillBarNavigationEventListener
import com.eldalix.app.android.ui.common.HideHeaderFooterViewModel
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener
import com.eldalix.app.android.util.NavigationUtil
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.eldalix.app.android.util.system.SystemUtil
import com.eldalix.app.android.util.webview.hideHeaderIfAvailable
import com.eldalix.app.common.inbox.WebViewCallback
import com.eldalix.app.common.util.AccessibilityFocusHelper
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.core.navigation.Router
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.presentation.component.fsabottomsheet.showFsaBottomSheet
import com.eldalix.app.sdui.presentation.model.fsafaqitem.FaqItemModel
import com.eldalix.app.searchcnavigation.natapp.NatAppRepository
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.pageevents.Page
import com.eldalix.app.statemanagement.pageevents.PageEvents
import com.google.android.material.badge.BadgeDrawable
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

@AndroidEntryPoint
class MainWebViewFragment : Hilt_MainWebViewFragment(), AccessibilityUpdatable, IMainWebViewPillAction,
    OpenWarehouseAndZipcode {

    @Inject
    lateinit var pageEvents: PageEvents

    private lateinit var binding: FragmentMainWebviewBinding

    @Inject
    override lateinit var store: Store<GlobalAppState>

    @Inject
    lateinit var nativeHomeHelperAssistedFactory: NativeHomeHelperAssistedFactory

    var router: Router? = null

    @Inject
    lateinit var crossLinkHelper: CrossLinkHelper

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var jsonParser: JsonParser

    @Inject
    lateinit var searchInterface: SearchInterface

    private var isNativeHomeFlagOn = false

    private var webViewCallback: WebViewCallback? = null

    protected val hideHeaderFooterViewModel: HideHeaderFooterViewModel by lazy {
        ViewModelProvider(this) [HideHeaderFooterViewModel::class.java]
    }

    @Inject
    lateinit var costcoFirebaseManager: CostcoFirebaseManager
    private var badgeDrawable: BadgeDrawable? = null
    var oldCartCount: Int? = null


    private lateinit var fsaComposeView: ComposeView

    @Inject
    lateinit var nativeHomeUrlHelper: NativeHomeUrlHelper

    @Inject
    lateinit var systemUtil: SystemUtil

    @Inject
    lateinit var natAppRepository: NatAppRepository

    @Inject
    lateinit var navigationUtil: NavigationUtil

    private var bottomTabNavigationListener: BottomNavigationTabChangeListener? = null
    private var pillBarNavigationEventListener: PillBarNavigationEventListener? = null

    private var pendingDeepLinkFragment: Fragment? = null

    lateinit var typeface: Typeface

    val debounceInterval: Long = 500L


    /**
     * Branch order sets priority: a pending forced selection first, then the savings flow, a
     * return to native home, child fragments, native home already visible, and finally the default
     * back press.
     */
    override fun handleBackPress() {
        with(activity as MainActivity) {
            // A forced delivery code or warehouse selection is pending: close its bottom sheet first
            if (getWarehouseSelectionViewModel().forceClickChangeDeliveryCode.value == 1 ||
                getWarehouseSelectionViewModel().forceClickChangeWarehouse.value
            ) {
                getWarehouseSelectionViewModel().hideBottomSheet()
                if (getWarehouseSelectionViewModel().forceClickChangeDeliveryCode.value == 1) {
                    // Only a value of 1 counts as pending, so moving it to 2 makes the next back
                    // press skip this branch.
                    getWarehouseSelectionViewModel().forceClickChangeDeliveryCode.value = 2
                }
                if (getWarehouseSelectionViewModel().forceClickChangeWarehouse.value) {
                    getWarehouseSelectionViewModel().forceClickChangeWarehouse.value = false
                }
            } else {
                if (previousFragmentWasSavings) {
                    if (childFragmentManager.fragments.isNotEmpty()) {
                        // The last child is about to be popped, so savings is relaunched and the
                        // flag cleared so later presses take the other branches.
                        if (childFragmentManager.fragments.size == 1) {
                            setPreviousFragmentWasSavingsFalse()
                            launchSavings()
                            // The focus update waits for the next layout of the search container,
                            // after savings has been relaunched.
                            PerformOnceOnLayoutChange(binding.nativeSearchContainer) {
                                AccessibilityFocusHelper.updateAccessibility(binding.nativeSearchContainer, true)
                            }
                        }
                        childFragmentManager.popBackStack()
                    } else {
                        setPreviousFragmentWasOffersFalse()
                        // Any previous tab other than "Explore" is restored before the home
                        // content is shown again.
                        if (plpPreviousTab != "Explore") {
                            switchTab(plpPreviousTab)
                        }
                        this@MainWebViewFragment.switchHomePageContent(true)
                    }
                } else if (shouldGoBackToNativeHome()) {
                    // Child fragments are popped one per press; home content and its page-load
                    // event come only when none are left.
                    if (childFragmentManager.fragments.isNotEmpty()) {
                        childFragmentManager.popBackStack()
                    } else {
                        this@MainWebViewFragment.switchHomePageContent(isNativeHomeFlagOn)
                        AccessibilityFocusHelper.updateAccessibility(binding.toolbarLl, true)
                        mainWebViewViewModel.reportHomePageLoadAnalytics(isNativeHomeFlagOn)
                        if (isNativeHomeFlagOn) {
                            pageEvents.trigger(Page.NativeHomePage, Page.Event.PageLoad)
                        } else {
                            pageEvents.trigger(Page.WebHomePage, Page.Event.PageLoad)
                        }
                    }
                } else if (childFragmentManager.fragments.isNotEmpty()) {
                    // Popping the last child returns to the home page, so its load is reported
                    // here.
                    if (childFragmentManager.fragments.size == 1) {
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

    override fun hasChildFragmentContainer() = true

    override fun hideHeaderIfAvailable(view: WebView, url: String) {
        hideHeaderIfAvailable(
            viewModel = hideHeaderFooterViewModel,
            webView = view,
            url = url,
            hideHeader = { commonLayoutBinding.toolbarLl.gone()
                requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.statusbarColorFirst)
                if (!isNativeHomeFlagOn && if (isWebViewInitialized()) AccessibilityFocusHelper.noOtherAccessibilityFocus(listOf(binding.quickActionBar)) else true) {
                    AccessibilityFocusHelper.updateAccessibility(
                        webviewContainer = binding.mainWebviewFragmentContainer,
                        nativeAppContainer = binding.nativeHomeContainer,
                        toolbar = binding.toolbarLl,
                        announceOnBackPress = Accessibility.Announcement.MAIN_PAGE_ANNOUNCEMENT
                    )
                }
                setWebViewContainerPadding(0) },
            resetStatusBar = { commonLayoutBinding.toolbarLl.visible()
                requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.statusbarColorSecond)
                setWebViewContainerPadding(getDimensionInDpUnit(R.dimen.webview_padding_top)) }
        )
    }

    /**
     * Fragments stack on the container with a back stack entry, which handleBackPress pops. If the
     * fragment is not added yet, the fragment is kept in pendingDeepLinkFragment instead.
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
            // commit() throws once state is saved. commitAllowingStateLoss() then adds the
            // fragment anyway, but the change can be lost if the state is restored.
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
            // Focus is moved away from both the toolbar and the native home container toward the
            // fragment container.
            AccessibilityFocusHelper.moveAccessibilityFocus(
                toolbar = binding.toolbarLl,
                webView = binding.mainWebviewFragmentContainer
            )
            AccessibilityFocusHelper.moveAccessibilityFocus(
                toolbar = binding.nativeHomeContainer,
                webView = binding.mainWebviewFragmentContainer
            )
        } else {
            pendingDeepLinkFragment = fragment
        }
    }

    fun loadFsaComposeView(fsaFaqList: List<FaqItemModel>, isFsaAccountCreated: Boolean): MutableStateFlow<Boolean> {
        // Callers see false only when the fragment is not added; otherwise the value is true from
        // the start and stays true after a submit.
        val completionFlow = MutableStateFlow(true)
        if (isAdded) {
            // The sheet starts shown only when isFsaAccountCreated is true.
            val bottomSheetVisibility = mutableStateOf(isFsaAccountCreated)
            showFsaBottomSheet(
                composeView = fsaComposeView,
                faqItemModelList = fsaFaqList,
                showBottomSheet = bottomSheetVisibility,
                onSubmitSuccess = {
                    completionFlow.update { true }
                }
            )
        } else {
            completionFlow.update { false }
        }
        return completionFlow
    }


    override fun observeUrlChangesFromMainViewModel() {
        mainViewModel.redirect.observe(viewLifecycleOwner) { afterRedirecting ->
            handleJavaScriptClick(afterRedirecting.redirectUrl.orEmpty())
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

    override fun onAttach(context: Context) {
        // Each host interface is optional; a listener stays null unless the context implements it.
        // The badge is created only for a WebViewCallback host.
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

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The top margin follows the quick action bar's bottom edge, which can move when the
        // configuration changes.
        setWebViewContainerMarginTop(binding.quickActionBar.bottom)
        // Portrait always shows the UI. Landscape hides it only while a keyboard is present, and
        // clears web view focus. Landscape without a keyboard changes nothing.
        if(systemUtil.isLandscapeMode.not()){
            showUiElements()
        }
        else if(systemUtil.isLandscapeMode && detectIfKeyboardIsPresent()){
            hideUiElements()
            commonLayoutBinding.webview.clearFocus()
        }
        // Tags are set before the views are invalidated for their coordinates.
        binding.inboxButton.tag = "notification"
        binding.savingsButton.tag = "savings"
        invalidateViewsForCoordinates(binding.inboxButton)
        invalidateViewsForCoordinates(binding.savingsButton)
    }
}
