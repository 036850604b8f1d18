package com.eldalix.app.android.nativehome

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.NativeHomeScrollStateHandler
import com.eldalix.app.nativehome.presentation.NativeHomeSegmentEntryVisibilityHandler
import com.eldalix.app.nativehome.presentation.component.compose.HomeScreenComponent
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.addToCart.CartEvent
import com.eldalix.app.sdui.presentation.component.sduicomponent.onClick
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.util.replaceSpecialCharacter
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnSduiComponentClick
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ButtonComponent
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureIconBlock
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.nativesearch.presentation.model.OnPillBadgeClickEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.eldalix.app.android.databinding.FragmentMainWebviewBinding
import com.eldalix.app.android.ui.main.MainWebViewFragment
import com.eldalix.app.android.ui.main.SyncContentViewModel
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.nativehome.presentation.ui.NativeHomeViewModel
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.whselector.ui.WarehouseAndDeliveryCodeSelectorViewModel
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Inject

/**
 * Native home of the main web view fragment, built per fragment through
 * NativeHomeHelperAssistedFactory. The five @Inject fields are written after the constructor
 * has run, so nothing in the constructor reads them.
 */
class NativeHomeHelper @AssistedInject constructor(
    @Assisted private val fragment: MainWebViewFragment,
    @Assisted private val binding: FragmentMainWebviewBinding,
    @Assisted private val showHideToolbar: (Boolean) -> Unit,
    @Assisted private val cookieUtil: CookieUtil,
    private val accessibilityManager: AccessibilityManager,
    private val featureFlag: FeatureFlag,
    @Assisted("onNavigateToClp")
    private val onNavigateToClp: (String, Boolean, Map<String, String>) -> Unit,
    @Assisted("onNavigateToSavingsPage")
    private val onNavigateToWarehouseSavings: (String) -> Unit,
    @Assisted("setHeaderAndWarehouseSelectorVisibility")
    private val setHeaderAndWarehouseSelectorVisibility: (Boolean) -> Unit,
    private val store: Store<GlobalAppState>,
    private val warehouseConfigHandler: WarehouseConfigHandler,
) {

    @Inject
    lateinit var crossLinkHelper: CrossLinkHelper

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var analyticsBuilder: AnalyticsBuilder

    @Inject
    lateinit var analyticsEventProvider: ProductTileAnalyticsEventProvider

    @Inject
    lateinit var saveToListAnalyticsActionsFactory: SaveToListAnalyticsActionsFactory

    // Shared with the activity, which owns the content sync.
    internal val syncContentViewModel: SyncContentViewModel by fragment.activityViewModels()

    internal val nativeHomeViewModel: NativeHomeViewModel by fragment.viewModels()

    internal val saveToListViewModel: ProductSaveToListViewModel by fragment.viewModels()

    private val warehouseAndDeliveryCodeSelectorViewModel: WarehouseAndDeliveryCodeSelectorViewModel by fragment.activityViewModels()

    private val warehouseDeliveryCodeSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel by fragment.activityViewModels()

    // The hosting activity implements the navigation; requireActivity throws while detached.
    internal val nativeSearchNavigationHelper: NativeSearchNavigationHelper
        get() = fragment.requireActivity() as NativeSearchNavigationHelper

    // Membership as last reported by the fragment (checkIfMembershipChanged); the tiles read it.
    private val hasValidMembershipState = mutableStateOf(fragment.context?.let { cookieUtil.hasValidMembership(it) } ?: false)

    private val isNavigatedToWebViewState = mutableStateOf(false)

    private val onUiClickEventState = MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent)

    // The compose content and the click collector are set up once per helper.
    private var isContentSet = false

    private var onNavigateAction: (String, Boolean) -> Unit = { _, _ -> }

    private var onSearchAction: (String) -> Unit = {}

    /**
     * Switches the fragment's home content. The first argument is the native home flag (callers
     * pass isNativeHomeFlagOn or the home screen's readiness): false hides the native container and
     * loads [url], or the home URL, in the web view; true shows the native home page there, the home screen's components
     * from [NativeHomeViewModel.homeScreenFlow] drawn as server-driven tiles. A tile with a link
     * calls [onNavigate] with the full target URL; a pill badge calls [onSearch].
     * [backToHome] or [shouldClearPageHistory] bring the list back to its top.
     */
    fun showNativeHome(
        back: Boolean,
        url: String?,
        shouldClearPageHistory: Boolean = false,
        backToHome: Boolean = false,
        onNavigate: (String, Boolean) -> Unit,
        onSearch: (String) -> Unit,
        onFocusBottomNav: () -> Unit,
        onWarehouseSavingsClick: () -> Unit,
    ) {
        onNavigateAction = onNavigate
        onSearchAction = onSearch
        binding.nativeHomeContainer.isVisible = back
        if (!back) {
            // The web home: the web view's flipper shows the page at url, or the locale's home URL.
            fragment.commonLayoutBinding.webviewViewFlipper.isVisible = true
            fragment.webViewFragmentHelper.progressBar(false)
            fragment.navigateToUrl(url ?: fragment.webViewUtil.getHomeUrl(fragment.requireContext()))
            return
        }
        setHeaderAndWarehouseSelectorVisibility(true)
        showHideToolbar(true)
        if (backToHome || shouldClearPageHistory) {
            nativeHomeViewModel.shouldResetScrollState = true
        }
        if (!isContentSet) {
            isContentSet = true
            handleClickEvents()
            handleContentSync()
            nativeHomeViewModel.loadPageScaffoldingReady()
            nativeHomeViewModel.getHomeComponentModel(false)
            nativeHomeViewModel.fetchAnnouncementBanner()
            nativeHomeViewModel.fetchAppHeaderScaffold()
            setNativeContent()
        }
    }

    /**
     * Passes the membership the fragment read from the cookies to the home tiles (prices, sign-in).
     */
    fun updateMembershipStatus(hasValidMembership: Boolean) {
        hasValidMembershipState.value = hasValidMembership
    }

    private fun handleClickEvents() {
        fragment.lifecycleScope.launch {
            onUiClickEventState.collectLatest { event ->
                when (event) {
                    is OnPillBadgeClickEvent -> onSearchAction(event.label)
                    is OnSduiComponentClick -> {
                        val navigationUrl = when (val component = event.sdUiComponentType) {
                            is AdComponentModel -> component.navigationUrl
                            is ProductCardComponentModel -> component.navigationUrl
                            // an external announcement is reported too: its banner opens the leave-site dialog
                            is AnnouncementAdComponentModel -> component.navigationUrl.takeIf { component.isExternalSite != true }
                            is FeatureIconBlock -> component.navigationUrl
                            is ButtonComponent -> component.ctaUrl
                            // the home's rows write the tapped link here before reporting the click
                            is FeatureHighlightV2ComponentModel -> component.homePageNavigationUrl
                            is ButtonSetComponentModel -> component.homePageNavigationUrl
                            else -> null
                        }
                        if (!navigationUrl.isNullOrEmpty()) {
                            onNavigateAction(nativeHomeViewModel.getCompleteTargetURL(navigationUrl), false)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    // The home's sections load again when the delivery ZIP or the home warehouse changes, and after
    // a content sync of a section (ZipWarehouseSyncFlow, ContentStackSyncUpdateHandler).
    private fun handleContentSync() {
        val shouldFetchMainContent = Ref.BooleanRef()
        val shouldFetchAnnouncementContent = Ref.BooleanRef()
        val shouldFetchAppHeaderContent = Ref.BooleanRef()
        val syncFlow = ZipWarehouseSyncFlow(this, shouldFetchMainContent, shouldFetchAnnouncementContent, shouldFetchAppHeaderContent)
        val updateHandler = ContentStackSyncUpdateHandler(this, shouldFetchMainContent, shouldFetchAnnouncementContent, shouldFetchAppHeaderContent)
        fragment.lifecycleScope.launch {
            FilteredFlow(
                warehouseAndDeliveryCodeSelectorViewModel.uiStateDeliveryCode
                    .zipCodeAndWareHouseFlow(warehouseDeliveryCodeSelectionViewModel.homeWarehouse)
                    .distinctUntilChanged()
            ).transformLatest { pair -> syncFlow.collectSyncUpdates(this, pair) }
                .collect { updateHandler.handle(it) }
        }
    }

    private fun setNativeContent() {
        binding.nativeHomeContainer.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        binding.nativeHomeContainer.setContent {
            val appHeader = nativeHomeViewModel.homeAppHeaderFlow.collectAsState()
            HomeScreenComponent(
                isLoginState = nativeHomeViewModel.loggedInFlow.collectAsState(),
                hasValidMembership = hasValidMembershipState,
                appStateAnnouncementAd = nativeHomeViewModel.homeAnnouncementAdFlow.collectAsState(),
                appStateAppHeader = appHeader,
                appState = nativeHomeViewModel.homeScreenFlow.collectAsState(),
                contentSync = {},
                showHideToolbar = showHideToolbar,
                showTopComponents = nativeHomeViewModel.isSwipeToRefreshEnabled(),
                clickHandler = clickHandler,
                beaconHandler = beaconHandler,
                segmentEntryVisibilityHandler = segmentEntryVisibilityHandler,
                traceFirstComponent = {},
                isInboxVisible = remember { mutableStateOf(true) },
                scrollState = nativeHomeViewModel.scrollState,
                showWarehouseSelector = setHeaderAndWarehouseSelectorVisibility,
                accessibilityManager = accessibilityManager,
                isNavigatedToWebView = isNavigatedToWebViewState,
                onLastTabSelect = {},
                featureFlagHandler = nativeHomeViewModel,
                bottomNavigationBar = remember { mutableStateOf("") },
                colors = nativeHomeViewModel.productCarouselColors,
                nativeHomeScrollStateHandler = scrollStateHandler,
                onLocale = { nativeHomeViewModel.currentLocale },
                isHeaderEnabled = !appHeader.value?.topComponents.isNullOrEmpty(),
                headerText = null,
                setShowHeader = {},
                favoriteProducts = emptyMap(),
            )
        }
    }

    // The home's clicks are reported by the view model, then handed on as sdui click events, which
    // handleClickEvents turns into navigation.
    private val clickHandler = object : NativeHomeComponentClickHandler {
        override fun onNativeHomeUIComponentClicked(componentTypeEnum: SDUIComponentTypeEnum, componentType: SdUiComponentType) {
            nativeHomeViewModel.onNativeHomeUIComponentClicked(componentTypeEnum, componentType)
            if (componentType is PillBadgeComponentModel) {
                onSearchAction(componentType.text.toString().replaceSpecialCharacter())
            } else {
                componentType.onClick(onUiClickEventState)
            }
        }
        override fun onAddToCartButtonClicked(cartEvent: CartEvent) {
            nativeHomeViewModel.onAddToCartButtonClicked(cartEvent)
            // The cart's states go to the view model until Success or Failure ends this scope.
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch { AddToCartFlowCollector(this@NativeHomeHelper, cartEvent, NativeHomeClickHandler(), scope).run() }
        }
        override fun onAddToCartAnalytics(actionType: AddToCartActionType, productCardComponentModel: ProductCardComponentModel, isCloseToExpiry: Boolean, isIfDDisclaimerDisplayed: Boolean) =
            nativeHomeViewModel.onAddToCartAnalytics(actionType, productCardComponentModel, isCloseToExpiry, isIfDDisclaimerDisplayed)
        override fun onProductCardFulfillmentDisclaimerAnalytics() = nativeHomeViewModel.onProductCardFulfillmentDisclaimerAnalytics()
    }

    private val segmentEntryVisibilityHandler = object : NativeHomeSegmentEntryVisibilityHandler {
        override fun onNativeHomeUISegmentEntryVisibilityChanged(show: Boolean, sdUIComponentTypeEnum: SDUIComponentTypeEnum, sdUiComponentType: SdUiComponentType) {
            if (show) nativeHomeViewModel.reportSegmentBasedEntryBecomeVisible(sdUiComponentType)
        }
    }

    // The home's list goes back to its top once after backToHome / shouldClearPageHistory.
    private val scrollStateHandler = object : NativeHomeScrollStateHandler {
        override fun setShouldResetScrollState() {
            nativeHomeViewModel.shouldResetScrollState = false
        }
        override fun getShouldResetScrollState() = nativeHomeViewModel.shouldResetScrollState
        override fun getScrollState() = nativeHomeViewModel.scrollState
    }

    // Ad and Criteo beacons of the home tiles go out through the view model.
    private val beaconHandler = object : NativeComponentBeaconHandler {
        override fun onTriggerAdbutlerClickBeacon(redirectUrl: String) = nativeHomeViewModel.triggerAdbutlerBeacon(redirectUrl)
        override fun onTriggerAdbutlerViewBeacon(viewUrl: String) = nativeHomeViewModel.triggerAdbutlerBeacon(viewUrl)
        override fun onTriggerCriteoClickBeacon(criteoClickUrl: String) = nativeHomeViewModel.triggerCriteoBeacon(criteoClickUrl)
        override fun onTriggerCriteoViewBeacon(criteoViewURL: String) = nativeHomeViewModel.triggerCriteoBeacon(criteoViewURL)
        override fun onTriggerCriteoVideoBeacon(criteoVideoURL: String) = nativeHomeViewModel.triggerCriteoBeacon(criteoVideoURL)
        override fun onTriggerAddToCartCriteoBeacon(position: Int, id: String, priceName: String, group: String) {
        }
    }

    /**
     * One value of a section sync stream; value is null while nothing was synced yet.
     */
    sealed class SyncUpdate {
        data class Data<T>(val value: T?) : SyncUpdate()
    }

    /**
     * Handles the clicks of the native home components; reads the helper's view models.
     */
    inner class NativeHomeClickHandler {
        val nativeHomeViewModel: NativeHomeViewModel
            get() = this@NativeHomeHelper.nativeHomeViewModel

        val saveToListViewModel: ProductSaveToListViewModel
            get() = this@NativeHomeHelper.saveToListViewModel
    }
}
