/*
 * Turns click events from the coupon screen into navigation, list saves or analytics calls on the
 * owning OfferFragment and its view models. A coupon card click uses its URL when one is present.
 * Otherwise it falls back to item numbers or a search term. A save click passes the current values
 * of the shared start and end date refs. An ad component click is always reported, and it is
 * navigated only when the ad is flagged as not external.
 */
package com.eldalix.app.android.ui.saving

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilderImpl
import com.eldalix.app.sdui.contentstack.analytics.StringBuilderFactoryImpl
import com.eldalix.app.sdui.presentation.model.OnCouponCardNavigationClickEvent
import com.eldalix.app.sdui.presentation.model.OnCouponSaveToListClickEvent
import com.eldalix.app.sdui.presentation.model.OnSduiComponentClick
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import kotlin.jvm.internal.Ref

/**
 * The date refs are read only when a save event arrives, so whatever they hold at that moment is
 * sent.
 */
internal class ClickEventHandler(
    private val fragment: OfferFragment,
    private val startDate: Ref.ObjectRef<String?>,
    private val endDate: Ref.ObjectRef<String?>,
) {
    operator fun invoke(event: OnUiClickEvent) {
        when (event) {
            is OnCouponCardNavigationClickEvent -> {
                if (!event.url.isNullOrEmpty()) {
                    val link = event.url.orEmpty()
                    // Same-day links go to the hosting activity's home tab with the "sameday" tag.
                    // If the activity is not a ShopNavigationEventListener, the safe cast yields
                    // null and nothing happens.
                    if (fragment.viewModel.isSameDayUrl(link)) {
                        (fragment.requireActivity() as? ShopNavigationEventListener)?.onHomeTabSelected(
                            link,
                            "sameday"
                        )
                    } else if (link.isNotEmpty()) {
                        fragment.handleNavigation(fragment.viewModel.convertToValidUrl(link))
                    }
                } else {
                    // Null flags count as false, so an event without them takes the search-term
                    // branch.
                    val isWarehouseCoupon = event.wareHouseOnly ?: false
                    val isCouponType = event.isCouponTypeItem ?: false
                    // Null item numbers are dropped. For example, [null, "123"] becomes ["123"].
                    val productData = event.itemNumber?.mapNotNull { it.itemNumber } ?: emptyList()
                    // The branch order matters: warehouse-only coupons stop before any navigation.
                    // Two or more numbers navigate with the first one and true. Exactly one number
                    // is turned into a coupon term URL instead.
                    when {
                        isWarehouseCoupon -> return
                        isCouponType && productData.size > 1 ->
                            fragment.handleNavigation(productData.first(), true)
                        isCouponType && productData.isNotEmpty() ->
                            fragment.redirectUrlToDesiredPage(
                                fragment.viewModel.convertToValidUrl(
                                    fragment.viewModel.constructCouponTermUrl(productData.first())
                                )
                            )
                        else -> fragment.handleNavigation(
                            event.searchTerm?.takeIf { it.isNotBlank() }.orEmpty(),
                            true
                        )
                    }
                }
            }
            is OnCouponSaveToListClickEvent -> {
                event.couponCardModel?.let {
                    // A missing date becomes an empty string, so the pair is never null.
                    fragment.viewModel.saveCoupontoList(it, event.savetoDb, startDate.element.orEmpty() to endDate.element.orEmpty())
                }
            }
            is OnSduiComponentClick -> {
                if (event.sdUiComponentType is AdComponentModel) {
                    val adSdcomponent = event.sdUiComponentType as? AdComponentModel
                    fragment.savingsViewModel.reportEspotClickEvent(
                        event.sdUiComponentType.getAnalyticsString(AnalyticsBuilderImpl(StringBuilderFactoryImpl()))
                    )
                    // A null isExternalSite is not equal to false, so such ads are reported but
                    // not navigated.
                    if (adSdcomponent?.isExternalSite == false && !adSdcomponent.navigationUrl.isNullOrEmpty()) {
                        fragment.handleNavigation(adSdcomponent.navigationUrl.orEmpty(), false)
                    }
                }
            }
        }
    }

}
