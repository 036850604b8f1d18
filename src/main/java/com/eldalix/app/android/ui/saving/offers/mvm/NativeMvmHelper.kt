/*
 * Builds a coupon page inside a fragment's ComposeView and routes the clicks that page emits.
 * setNativeContent reads the warehouse offers view model's home-screen flow. It optionally sorts
 * the run of coupon cards by set title, builds a row of title buttons and hands two
 * MutableStateFlows to CouponPageScreen. handleClickEvents collects one of those flows in the
 * fragment view's lifecycle scope and turns each event into navigation, a save-to-list call or an
 * analytics report. Both view models are activity-scoped, so other fragments of the same activity
 * share them.
 */
package com.eldalix.app.android.ui.saving.offers.mvm

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersViewModel
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.savings.presentation.component.mvm.CouponPageScreen
import com.eldalix.app.savings.presentation.ui.SavingsOfferViewModel
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilderImpl
import com.eldalix.app.sdui.contentstack.analytics.StringBuilderFactoryImpl
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnCouponCardNavigationClickEvent
import com.eldalix.app.sdui.presentation.model.OnCouponSaveToListClickEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnSduiComponentClick
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardComponentModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * The creator supplies every constructor value through assisted injection. offerDate is read as
 * "start-end". navigateToDesiredPage gets true for item-number and search-term targets and false
 * for URLs.
 */
class NativeMvmHelper @AssistedInject constructor(
    @Assisted("fragment") private val fragment: Fragment,
    @Assisted("composeView") private val composeView: ComposeView,
    @Assisted("handleBackKeyPress") private val handleBackKeyPress: () -> Unit,
    @Assisted("searchActivityResultLauncher") private val searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    @Assisted("navigateToDesiredPage") internal val navigateToDesiredPage: (String, Boolean) -> Unit,
    @Assisted("offerDate") private val offerDate: String,
    @Assisted("navigateToSameDay") internal val navigateToSameDay: (String) -> Unit,
) {
    /**
     * The screen writes click events here and handleClickEvents reads them. The collector ignores
     * the default starting value. Because this is a StateFlow, an event equal to the current value
     * is not delivered again.
     */
    private val onUiClickEventState = MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent)
    /**
     * Only passed to the screen; nothing in this class collects it.
     */
    private val onUiClickNetworkEvent = MutableStateFlow<OnClickNetworkEvent>(DefaultOnClickNetworkEvent)

    /**
     * Both delegates are lazy and resolve the activity's ViewModelStore on first access, so they
     * must not be read before the fragment is attached.
     */
    internal val warehouseOffersViewModel: WarehouseOffersViewModel by fragment.activityViewModels()
    internal val savingsOfferViewModel: SavingsOfferViewModel by fragment.activityViewModels()

    fun handleClickEvents() {
        var offerStartDate = ""
        var offerEndDate = ""
        // An empty offerDate leaves both parts as empty strings. Otherwise "A-B" gives start "A"
        // and end "B". Parts after a second hyphen are ignored, and a value without a hyphen makes
        // dateString[1] throw.
        if (offerDate.isNotEmpty()) {
            val dateString = offerDate.split("-")
            offerStartDate = dateString[0]
            offerEndDate = dateString[1]
        }

        // The dates are converted once per call and captured by the collector. Only the
        // save-to-list pair uses them.
        offerStartDate = warehouseOffersViewModel.convertDateFormat(offerStartDate)
        offerEndDate = warehouseOffersViewModel.convertDateFormat(offerEndDate)

        // The collector runs in the fragment view's lifecycle scope, so it ends with the fragment
        // view. Each call to handleClickEvents starts one more collector.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels work for an older event when a newer one arrives. The handling
            // below does not suspend, so each event normally finishes first.
            onUiClickEventState.collectLatest { it ->
                when (it) {
                    is OnCouponCardNavigationClickEvent -> {
                        // With no URL, the target comes from item numbers or the search term.
                        if (it.url.isNullOrEmpty()) {
                            val warehouseOnly = it.wareHouseOnly ?: false
                            val isSingleCouponType =
                                it.isCouponTypeItem ?: false
                            val itemNumbersList =
                                it.itemNumber?.mapNotNull { item -> item.itemNumber }.orEmpty()

                            // A warehouse-only coupon without a URL goes nowhere. The label return
                            // ends only this event; the collector keeps running.
                            if (warehouseOnly) {
                                return@collectLatest
                            }

                            when {
                                // This check must come before the next one, because a list with
                                // more than one entry would also match the next one. For items [A,
                                // B], this calls navigateToDesiredPage(A, true).
                                isSingleCouponType && itemNumbersList.size > 1 -> {
                                    navigateToDesiredPage(itemNumbersList.first(), true)
                                }

                                // For exactly one item number, a coupon term URL is built from it,
                                // made valid and opened with false.
                                isSingleCouponType && itemNumbersList.isNotEmpty() -> {
                                    val updatedUrl =
                                        warehouseOffersViewModel.constructCouponTermUrl(
                                            itemNumbersList.first()
                                        )
                                    navigateToDesiredPage(
                                        warehouseOffersViewModel.convertToValidUrl(
                                            updatedUrl
                                        ), false
                                    )
                                }

                                else -> {
                                    // Here the coupon is not a single-coupon type or has no item
                                    // numbers. A non-blank searchTerm wins; otherwise the URL,
                                    // which is null or empty on this path, becomes "". For
                                    // searchTerm "  ", the call is navigateToDesiredPage("",
                                    // true).
                                    val updatedUrl =
                                        it.searchTerm?.takeIf { term ->
                                            term.isNotBlank()
                                        } ?: it.url.orEmpty()
                                    navigateToDesiredPage(updatedUrl, true)
                                }
                            }
                        } else if (!it.url.isNullOrEmpty()) {
                            val urlEvent = it.url.orEmpty()

                            // Same-day URLs go to navigateToSameDay unchanged. Every other URL is
                            // passed through convertToValidUrl first.
                            if (warehouseOffersViewModel.isSameDayUrl(urlEvent)) {
                                navigateToSameDay(urlEvent)
                            } else {
                                if (urlEvent.isNotEmpty()) {
                                    navigateToDesiredPage(
                                        warehouseOffersViewModel.convertToValidUrl(
                                            urlEvent
                                        ), false
                                    )
                                }
                            }
                        }
                    }

                    is OnCouponSaveToListClickEvent -> {
                        val couponCardModel = it.couponCardModel
                        // An event without a coupon model is dropped. Otherwise the save flag and
                        // the converted date pair go to the view model.
                        if (couponCardModel != null) {
                            warehouseOffersViewModel.saveCoupontoList(
                                couponCardModel, it.savetoDb,
                                Pair(offerStartDate, offerEndDate)
                            )
                        }
                    }

                    is OnSduiComponentClick -> {
                        // Only ad components are handled. Every ad click is reported to analytics,
                        // whether or not it leads to navigation.
                        if (it.sdUiComponentType is AdComponentModel) {
                            val adModel =
                                it.sdUiComponentType as? AdComponentModel
                            val analyticContent = it.sdUiComponentType.getAnalyticsString(
                                analyticsBuilder = AnalyticsBuilderImpl(StringBuilderFactoryImpl())
                            )
                            savingsOfferViewModel.reportEspotClickEvent(
                                analyticContent
                            )
                            // Navigation happens only when isExternalSite is exactly false (null
                            // does not count) and the URL is non-empty. External ads are reported
                            // but not opened here.
                            if (adModel?.isExternalSite == false && !adModel.navigationUrl.isNullOrEmpty()) {
                                navigateToDesiredPage(adModel.navigationUrl, false)
                            }

                        }
                    }

                    else -> {}
                }
            }
        }
    }

    fun setNativeContent(designToken: DesignToken) {
        composeView.apply {
            // The composition is disposed when the fragment view's lifecycle is destroyed, which
            // matches the collector's scope.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                // Each emission from these flows recomposes this content.
                val isLoadingState = warehouseOffersViewModel.isLoading.collectAsState()
                val homeScreenState = warehouseOffersViewModel.homeScreenFlow.collectAsState()
                // remember keeps the State object itself. Reading value.value still tracks the
                // flow, so screenResult follows every emission and may be null before the first
                // screen result.
                val mutableState = remember {
                    mutableStateOf(homeScreenState)
                }
                val screenResult = mutableState.value.value

                val updatedHomeComponentModel = warehouseOffersViewModel.updateIsClippedOffer(screenResult?.homeComponents)

                var sortedComponentModelList: List<SdUiComponentType> = updatedHomeComponentModel
                // Sorting is decided by the first coupon card alone.
                val firstCouponSetButtonType = (sortedComponentModelList)
                    .filterIsInstance<CouponCardComponentModel>()
                    .firstOrNull()
                    ?.shouldSortAlphabetically == true
                if (firstCouponSetButtonType) {
                    val startIndex =
                        sortedComponentModelList.indexOfFirst { it is CouponCardComponentModel }
                    val endIndex =
                        sortedComponentModelList.indexOfLast { it is CouponCardComponentModel }
                    // Only the span from the first to the last coupon card is reordered, and
                    // non-coupon items inside it are dropped. [H, C1 "b", X, C2 "a", F] becomes
                    // [H, C2, C1, F]. Null titles sort as "" and come first, and equal titles keep
                    // their order.
                    if (startIndex != -1) {
                        val prefix = sortedComponentModelList.subList(0, startIndex)
                        val middle = sortedComponentModelList.subList(startIndex, endIndex + 1)
                            .filterIsInstance<CouponCardComponentModel>()
                            .sortedBy { it.couponSetTitle?.lowercase() ?: "" }
                        val suffix =
                            sortedComponentModelList.subList(endIndex + 1, sortedComponentModelList.size)
                        // Combine the lists
                        sortedComponentModelList = prefix + middle + suffix
                    }
                }

                // The view model derives the shown list from the possibly reordered components.
                val displayComponents =
                    warehouseOffersViewModel.getDisplayComponents(sortedComponentModelList)

                // Button titles come from the unsorted list. Null titles are skipped, titles are
                // trimmed, and they are sorted case-insensitively only when the card span was
                // sorted.
                val firstCouponSetTitle = updatedHomeComponentModel
                    .asSequence()
                    .filterIsInstance<CouponCardComponentModel>()
                    .mapNotNull { it.couponSetTitle?.trim() }
                // Apply sorting if required
                    .let { if (firstCouponSetButtonType) it.sortedBy { it.lowercase() } else it }
                    .map {
                        // Every button gets the same fixed URL.
                        ButtonComponentModel(
                            title = it,
                            url = "https://store.example"
                        )
                    }.toList()

                val buttonSetComponentModel = ButtonSetComponentModel(
                    buttonsList = firstCouponSetTitle
                )
                CostcoTheme(designToken = designToken) {
                    // The two flows passed here are the same instances handleClickEvents collects,
                    // which links page clicks to the routing above. New handler instances are
                    // created on every recomposition.
                    CouponPageScreen(
                        handleBackKeyPress = handleBackKeyPress,
                        searchActivityResultLauncher = searchActivityResultLauncher,
                        buttonSetComponentModel = buttonSetComponentModel,
                        displayComponents = displayComponents,
                        reportSavingsPillClickEvent = { savingsOfferViewModel.reportSavingsPillClickEvent(it) },
                        showProgress = warehouseOffersViewModel::showProgress,
                        onUiClickEventState = onUiClickEventState,
                        onUiClickNetworkEvent = onUiClickNetworkEvent,
                        configuration = savingsOfferViewModel.getNativeCouponText(),
                        isNativeCouponEnabled = savingsOfferViewModel.isNativeCouponEnabled(),
                        beaconHandler = BeaconHelperImpl(),
                        featureFlagHandler = FeatureFlagHandlerImpl(),
                        isLoading = isLoadingState.value,
                        isCompactItems = false,
                        couponPageStaticHeaderText = savingsOfferViewModel.getCouponPageStaticHeaderText()
                    )
                }
            }
        }
    }

    /**
     * Two flags always return true. The others read the savings view model, which is why this is
     * an inner class.
     */
    inner class FeatureFlagHandlerImpl: FeatureFlagHandler {
        override fun isPricesOffModelFlagEnabled() = true
        override fun categorySetNavigationArrowsEnabled() = true


        override fun isGRSFeatureEnabled() = savingsOfferViewModel.isGRSFeatureEnabled()

        override fun isProductCarouselAddToCartEnabled() =
            savingsOfferViewModel.isProductCarouselAddToCartEnabled()

        override fun isProductCarouselSaveToListEnabled() =
            savingsOfferViewModel.isProductCarouselSaveToListEnabled()

    }

    /**
     * Passed to the screen as its beacon handler; none of its callbacks do anything here.
     */
    inner class BeaconHelperImpl: NativeComponentBeaconHandler {
        override fun onTriggerAddToCartCriteoBeacon(
            quantity: Int,
            price: String,
            productId: String,
            pageUid: String
        ) {

        }

        override fun onTriggerAdbutlerClickBeacon(url: String) {

        }

        override fun onTriggerAdbutlerViewBeacon(url: String) {

        }

        override fun onTriggerCriteoClickBeacon(url: String) {

        }

        override fun onTriggerCriteoVideoBeacon(url: String) {

        }

        override fun onTriggerCriteoViewBeacon(url: String) {

        }

    }
}
