/*
 * Shows a Compose coupon offers page inside a fragment view. onCreateView gets the page id and
 * offer date from the arguments, or from stored preferences when they are missing. It asks
 * WarehouseOffersViewModel to fetch that page, starts collecting click events, then shows
 * CouponPageScreen with a loading spinner over it. CouponPageScreen flattens the fetched
 * components, marks each coupon as clipped or not for the selected shopping list, and puts a
 * heading before each coupon set. Navigation opens product listings through MainActivity or shows
 * a child web view, hiding the parent's navigation panel while it is open.
 */
package com.eldalix.app.android.ui.saving

import androidx.fragment.app.Fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.android.ui.main.ChildWebViewFragment
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersViewModel
import com.eldalix.app.android.util.startChildWebViewWithUrl
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.navigation.Router
import com.eldalix.app.savings.presentation.ui.CouponAnalyticsImpl
import com.eldalix.app.savings.presentation.ui.SavingsOfferViewModel
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.couponcard.ServiceLocator
import com.eldalix.app.sdui.presentation.component.productslider.MaxHeightRowHandler
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardCategoryHeadingModel
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardComponentModel
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Hilt injects the lateinit fields below when the fragment attaches, so they must not be read
 * before then.
 */
@AndroidEntryPoint(Fragment::class)
class OfferFragment : Hilt_OfferFragment() {

    /**
     * Receives the result of the search activity started through searchActivityResultLauncher.
     */
    @Inject
    lateinit var searchInterface: SearchInterface

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var router: Router

    /**
     * Supplies the fallback page id and sale date, and the selected list id used to mark clipped
     * coupons.
     */
    @Inject
    lateinit var generalPreferences: GeneralPreferences

    /**
     * Converts a url into search parameters in handleNavigation.
     */
    @Inject
    lateinit var crossLinkHelper: CrossLinkHelper

    /**
     * Set back to null by the close listener in redirectUrlToDesiredPage.
     */
    private var childWebView: ChildWebViewFragment? = null
    private lateinit var offerTab: String

    /**
     * Two dates joined by a hyphen, split in handleClickEvents; for example "X-Y" gives start X
     * and end Y, and an empty value means no dates.
     */
    private lateinit var offerDate: String
    /**
     * Page to fetch; onCreateView sets it from the arguments or, when that is empty, from
     * preferences.
     */
    private lateinit var pageId: String
    /**
     * Fragment-scoped; provides the home screen flow, the loading flag, the shopping list manager
     * and date conversion.
     */
    internal val viewModel: WarehouseOffersViewModel by viewModels<WarehouseOffersViewModel>()

    /**
     * Composables post click events here and handleClickEvents collects them; a StateFlow hands
     * its current value to a new collector, so the default event is received first.
     */
    internal val onUiClickEventState: MutableStateFlow<OnUiClickEvent> = MutableStateFlow(
        OnDefaultUiClickEvent
    )

    /**
     * Holds the latest network click event, starting with the default one.
     */
    internal val onUiClickNetworkEvent: MutableStateFlow<OnClickNetworkEvent> =
        MutableStateFlow(DefaultOnClickNetworkEvent)
    /**
     * Reports page load events and backs three of the flags in FeatureFlagHandlerImpl.
     */
    internal val savingsViewModel: SavingsOfferViewModel by viewModels()

    /**
     * Reports a page load first, then pops the back stack only while attached, because
     * requireActivity throws when no activity is present.
     */
    internal fun handleBackKeyPress() {
        savingsViewModel.reportSavingsPageLoad()
        if(activity != null){ router.popBackStack(requireActivity().supportFragmentManager,true) }
    }

    @SuppressLint("UnrememberedMutableState")
    @Composable
    fun CouponPageScreen() {

       val homeScreenState = viewModel.homeScreenFlow.collectAsState()
       // Property delegation unwraps the outer state, so couponData is the collected State and
       // couponData.value is the current home screen data, which may be null; a null value gives
       // an empty page.
       val couponData by remember { mutableStateOf(homeScreenState) }

        // Keyed by category index and passed to couponPageContent, so each category button keeps
        // the same FocusRequester across recompositions.
        val focusRequesterHashmap : MutableMap<Int, FocusRequester> =
            remember { mutableMapOf() }
        // Returns the focus requester of a category button, creating it on first use
        val createFocusRequester: @Composable (Int) -> FocusRequester = { index ->
            focusRequesterHashmap.getOrPut(index) { FocusRequester() }
        }

        // Starts at -1, before any category index has been stored.
        val categoryTitleIndex = remember { mutableIntStateOf(-1) }

        val oneSideEffectBetween = remember{ mutableStateOf(value = false) }

        MaterialTheme {
            // Flattens the components in order; for example, home components holding 3 and 2 types
            // give a list of 5.
            val sdUiComponentsList = arrayListOf<SdUiComponentType?>()
            couponData.value?.homeComponents?.forEach {
                sdUiComponentsList.addAll(it.sdUiComponentTypes)
            }

            // Sets isClippedOffer on the coupon objects themselves, so each recomposition
            // re-checks them against the currently selected list.
            sdUiComponentsList.forEach { component -> if (component is CouponCardComponentModel) {
                component.couponCard.forEach{
                    Log.i("MVM","uid-->"+it.uid)

                    // A missing uid is checked as an empty string: it is never clipped.
                    it.isClippedOffer =  (it.uid ?: "").let { uid -> uid.isNotEmpty() && viewModel.shoppingListManager.isOfferClipped(uid, generalPreferences.selectedListId) }

                }
            } }

            // Puts a heading in front of each coupon set's cards; for example, [banner, set(A, B)]
            // becomes [banner, heading, A, B].
            val copyComponentList = arrayListOf<SdUiComponentType?>()
            sdUiComponentsList.forEach {
                if (it is CouponCardComponentModel){
                    copyComponentList.add(CouponCardCategoryHeadingModel(it.couponSetTitle))
                    it.couponCard.forEach { copyComponentList.add(it) }
                }
                else copyComponentList.add(it)
            }

            val couponComponentList = sdUiComponentsList.filterIsInstance<CouponCardComponentModel>()
            // Set titles in the order the sets appear, used for category navigation.
            val categorySetNames = couponComponentList.map { it.couponSetTitle }
            val state = viewModel.getState()
            val coroutineScope = rememberCoroutineScope()

            BackHandler(enabled = false) { handleBackKeyPress() }

            // Both slots receive the fragment itself, so they can reach its flows, view models and
            // navigation methods.
            Scaffold(
                topBar = { couponPageTopBar(this@OfferFragment) },
                content = { padding -> couponPageContent(copyComponentList, this@OfferFragment, state, categorySetNames, oneSideEffectBetween, coroutineScope, categoryTitleIndex, focusRequesterHashmap, createFocusRequester, padding) }
                )
        }
    }

    /**
     * A null url does nothing. Category urls open a product listing. Other urls use search
     * parameters when the cross-link helper finds any, and otherwise open in a child web view.
     */
    internal fun handleNavigation(url : String?, isCategory : Boolean = false) {
        url?.let {
            // Requires the host activity to be a MainActivity.
            if (isCategory) {
                (activity as MainActivity).loadProductListingFragment(it, false, false, false, null, null, null)
            } else {
                val params: Map<String, String> =
                crossLinkHelper.handleNativeSearchReDirection(it)
                if (params.isNotEmpty()) {
                    (activity as MainActivity).loadPlpFromSearchMap(params, null)
                } else {
                    redirectUrlToDesiredPage(it)
                }
            }
        }
    }

    /**
     * Hides the parent's navigation panel before showing the web view in
     * offer_fragment_container_view; onResume shows the panel again. When the web view closes, the
     * listener clears childWebView and reports a page load.
     */
    internal fun redirectUrlToDesiredPage(url: String) {
        hideShoppingNavigationPanel(isEnabled = false)
        startChildWebViewWithUrl(
            com.eldalix.app.android.R.id.offer_fragment_container_view,
            url,
            "",
            true,
            object :
                ChildWebViewFragment.OnChildWebViewClosedListener {
                override fun onChildWebViewClosed() {
                    childWebView = null
                    savingsViewModel.reportInWarehouseSavingsPageLoadEvent()
                }
            },
            childFragmentManager,
            true
        )
    }

    /**
     * Requires the parent fragment to be a WarehouseOffersFragment; true shows its views and false
     * hides them.
     */
    fun hideShoppingNavigationPanel(isEnabled: Boolean) {
        (parentFragment as WarehouseOffersFragment).setWarehouseOffersViewsVisibility(isEnabled)
    }

    /**
     * Beacon handler in which every callback is empty, so beacon triggers from components on this
     * page do nothing.
     */
    inner class BeaconHelperImp : NativeComponentBeaconHandler {
        override fun onTriggerCriteoViewBeacon(url: String) {}
        override fun onTriggerCriteoClickBeacon(url: String){}
        override fun onTriggerAddToCartCriteoBeacon(
            quantity: Int,
            price: String,
            productId: String,
            pageUid: String
        ) {}
        override fun onTriggerAdbutlerClickBeacon(url: String) {}
        override fun onTriggerAdbutlerViewBeacon(url: String) {}

        override fun onTriggerCriteoVideoBeacon(url: String) {}
    }

    /**
     * The first two flags are fixed to true here instead of being read from configuration; the
     * others read savingsViewModel on each call.
     */
    inner class FeatureFlagHandlerImpl : FeatureFlagHandler {
        override fun categorySetNavigationArrowsEnabled(): Boolean = true

        override fun isPricesOffModelFlagEnabled(): Boolean = true

        override fun isGRSFeatureEnabled(): Boolean = savingsViewModel.isGRSFeatureEnabled()

        override fun isProductCarouselAddToCartEnabled(): Boolean =
            savingsViewModel.isProductCarouselAddToCartEnabled()

        override fun isProductCarouselSaveToListEnabled(): Boolean =
            savingsViewModel.isProductCarouselSaveToListEnabled()
    }

    /**
     * Row height handler that stores nothing; getMaxRowHeight returns 10 for any uid.
     */
    inner class MaxHeightRowHandlerImp : MaxHeightRowHandler {
        override fun clearMaxRowHeight() {

        }

        override fun clearMaxRowHeightWhenListUpdated(
            uid: String,
            sdUiComponentTypesNumbers: Int,
            isGroupedController: Boolean
        ) {

        }

        override fun setMaxRowHeight(uid: String, maxHeightRow: Int, isGroupedController: Boolean) {

        }

        override fun getMaxRowHeight(uid: String, isGroupedController: Boolean): Int = 10

    }

    /**
     * The order matters: the page id and date are settled first, then the page is fetched, then
     * click collection starts, and only then is the content set.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing key gives an empty string, which the fallback below replaces.
        pageId = requireArguments().getString(PAGE_ID, "")
        offerDate = requireArguments().getString(OFFER_DATE, "")
        Log.i("MVM","OfferFragment- pageid"+pageId)
        Log.i("MVM","OfferFragment- offerdate"+offerDate)
        val view = inflater.inflate(com.eldalix.app.android.R.layout.fragment_offer, container, false)
        // The double-bang fails at once if the layout has no composeView.
        val composeView = view.findViewById<ComposeView>(com.eldalix.app.android.R.id.composeView)!!
        // Registered before any coupon card is composed, and after injection, so the analytics
        // field is set.
        initializeCouponAnalytics()

        // Fall back to the stored page and sale date when no arguments were passed
        if (pageId.length == 0) {
            pageId = generalPreferences.getSavingOffersPageId()
        }
        if (offerDate.length == 0) {
            offerDate = generalPreferences.getSavingOffersSaleDate()
        }

        // Uses the resolved page id, so the fallback must run before this call.
        viewModel.fetchCouponPageSelected(pageId)

        // Must come after the date fallback, because the dates are split and converted only once,
        // when this runs.
        handleClickEvents()

        composeView.apply {
            // Keeps the composition until the view tree's lifecycle is destroyed, so it lives and
            // dies with the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val isLoading by viewModel.isLoading.collectAsState()

                Box(modifier = Modifier
                    .fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CouponPageScreen()
                    // The spinner is drawn above the screen, centred in the Box, while loading is
                    // true.
                    if(isLoading) {
                        CircularProgressIndicator(color = colorResource(id = com.eldalix.app.android.R.color.CostcoBlue))
                    }
                }
            }
        }
        return view
    }

    /**
     * Shows the parent's navigation panel again, for example after a child web view hid it.
     */
    override fun onResume() {
        hideShoppingNavigationPanel(isEnabled = true)
        super.onResume()
    }

    /**
     * The converted dates are captured once; a later change to offerDate does not reach the
     * collector.
     */
    private fun handleClickEvents() {
        var startDate = ""
        var endDate = ""
        if (offerDate.isNotEmpty()) {
            val dates = offerDate.split("-")
            startDate = dates.get(0)
            endDate = dates.get(1)
        }
        // Runs even when no date was given, so the converter also receives empty strings.
        startDate = viewModel.convertDateFormat(startDate)
        endDate = viewModel.convertDateFormat(endDate)

        // Collection runs in the view lifecycle's scope and lasts until the view is destroyed;
        // collectLatest cancels handling of the previous click when a new one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            onUiClickEventState.collectLatest { uiClickEvent ->
                handleClickEventCollector(
                    this@OfferFragment,
                    uiClickEvent,
                    startDate,
                    endDate
                )
            }
        }
    }

    companion object {
        const val PAGE_ID = "page_id"
        const val OFFER_DATE = "offer_date"

        /**
         * Stores both values under PAGE_ID and OFFER_DATE, which onCreateView reads back.
         */
        @JvmStatic
        fun newInstance(pageId: String, offerDate: String): OfferFragment {
            val args = Bundle()
            args.putString(PAGE_ID, pageId)
            args.putString(OFFER_DATE, offerDate)
            val fragment = OfferFragment()
            fragment.arguments = args
            return fragment;
        }
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, before it is created, as the result API requires.
     */
    internal val searchActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        searchInterface
            .onSearchActivityResult(requireActivity(), result.resultCode, result.data)
    }

    /**
     * Registers a CouponAnalyticsImpl wrapping the injected analytics with ServiceLocator, where
     * coupon components can reach it.
     */
    fun initializeCouponAnalytics() {
        val couponAnalytics = CouponAnalyticsImpl(analytics)
        ServiceLocator.registerCouponAnalytics(couponAnalytics)
    }

}
