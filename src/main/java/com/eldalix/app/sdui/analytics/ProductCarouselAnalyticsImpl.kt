/*
 * Turns product tile actions and save-to-list page actions into analytics events and hands each
 * one to the injected Analytics tracker. Tile methods take a ProductTileAnalyticsData and send
 * nothing when its isFSAChd flag is true. The list-page methods always send. They build product
 * parameters either from a tile's productData map or from pid, sku, quantity and rating passed in.
 * Error reports go to one of two error event types depending on the page named in the method, with
 * the error text passed through unchanged.
 */
package com.eldalix.app.sdui.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.Analytics
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ProductCarouselAnalyticsImpl @Inject constructor(
    private val analytics: Analytics,
) : ProductCarouselAnalytics {

    /**
     * product tile analytics
     */

    override fun addToCartClick(data: ProductTileAnalyticsData) {
        // Every tile method repeats this gate: when isFSAChd is true the action is dropped and
        // trackEvent is never called.
        if (!data.isFSAChd) {
            analytics.trackEvent(AddToCartClickEvent(data))
        }
    }

    override fun addToCartErrorMessage(errorMessage: String?) {
    }

    override fun addToCartMinusClick(data: ProductTileAnalyticsData) {
        if (!data.isFSAChd) {
            analytics.trackEvent(AddToCartClickMinusEvent(data))
        }
    }

    override fun addToCartPlusClick(data: ProductTileAnalyticsData) {
        if (!data.isFSAChd) {
            analytics.trackEvent(AddToCartClickPlusEvent(data))
        }
    }

    override fun addToCartTrashClick(data: ProductTileAnalyticsData) {
        if (!data.isFSAChd) {
            analytics.trackEvent(AddToCartTrashCanEvent(data))
        }
    }

    override fun addToCartTypedClick(data: ProductTileAnalyticsData) {
        if (!data.isFSAChd) {
            analytics.trackEvent(AddToCartHandTypedEvent(data))
        }
    }

    override fun nativeSearchPillBadgeClick(
        pillBadgeLabel: String,
        pillBadgeValue: String?,
        searchTerm: String,
    ) {
    }

    /**
     * Product fields come from the tile's loosely typed productData map, converted by
     * getProductCarouselInfoForAnalytics. data.pageType is passed as the navigation source, from
     * which the event derives its own page type.
     */
    override fun reportHeartClickEvent(data: ProductTileAnalyticsData) {
        if (!data.isFSAChd) {
            analytics.trackEvent(
                HeartIconClickEvent(
                    pageName = data.pageName,
                    pageCrumbsTop = data.pageCrumbsTop,
                    pageCrumbs = data.pageCrumbs,
                    fullURL = data.fullURL,
                    espot = data.espot,
                    navigationSource = data.pageType,
                    products = getProductCarouselInfoForAnalytics(data.productData)
                )
            )
        }
    }

    /**
     * Takes exactly the same inputs as the add case, so an add and a removal on one tile report
     * identical page context and products; only the event class differs.
     */
    override fun reportHeartClickRemoveEvent(data: ProductTileAnalyticsData) {
        if (!data.isFSAChd) {
            analytics.trackEvent(
                HeartIconClickRemoveEvent(
                    pageName = data.pageName,
                    pageCrumbsTop = data.pageCrumbsTop,
                    pageCrumbs = data.pageCrumbs,
                    fullURL = data.fullURL,
                    espot = data.espot,
                    navigationSource = data.pageType,
                    products = getProductCarouselInfoForAnalytics(data.productData)
                )
            )
        }
    }

    /**
     * None of the list-page reports from here through the error methods checks isFSAChd. The four
     * values may each be null and go straight into SaveToListPageAnalytics with an empty
     * fulfillmentChannel.
     */
    override fun reportCreateNewListOnPageLoadEvent(
        pid: String?,
        sku: String?,
        quantity: Int?,
        rating: Double?
    ) {
        return analytics.trackEvent(
            CreateNewListPageLoadEvent(
                getProductsForAnalytics(pid, sku, quantity, rating)
            )
        )
    }
    override fun reportCreateNewListClickEvent() {
        return analytics.trackEvent(SaveToListPageCreateNewListClickEvent())
    }
    /**
     * CreateNewListPageSaveToListClickEvent holds only constant data, so nothing from the caller
     * is needed.
     */
    override fun reportSaveToListClickFromCreateListPageEvent() {
        return analytics.trackEvent(CreateNewListPageSaveToListClickEvent())
    }
    override fun reportSaveToListOnPageLoadEvent(
        pid: String?,
        sku: String?,
        quantity: Int?,
        rating: Double?
    ) {
        return analytics.trackEvent(
            SaveToListPageLoadEvent(
                getProductsForAnalytics(pid, sku, quantity, rating)
            )
        )
    }
    override fun reportSaveToListClickEvent() {
        return analytics.trackEvent(SaveToListPageSaveToListClickEvent())
    }
    /**
     * The three create-list errors all share CreateNewListPageErrorEvent, so they are told apart
     * only by the error text passed in.
     */
    override fun reportListNotCreatedErrorEvent(error: String) {
        return analytics.trackEvent(CreateNewListPageErrorEvent(error))
    }
    override fun reportListAlreadyExistsErrorEvent(error: String) {
        return analytics.trackEvent(CreateNewListPageErrorEvent(error))
    }
    override fun reportListNameRequiredErrorEvent(error: String) {
        return analytics.trackEvent(CreateNewListPageErrorEvent(error))
    }
    /**
     * Likewise, the three save-to-list errors all map to SaveToListPageErrorEvent and are
     * distinguished only by the error string.
     */
    override fun reportListNotLoadedErrorEvent(error: String) {
        return analytics.trackEvent(SaveToListPageErrorEvent(error))
    }
    override fun reportSelectAListErrorEvent(error: String) {
        return analytics.trackEvent(SaveToListPageErrorEvent(error))
    }
    override fun reportItemNotSavedErrorEvent(error: String) {
        return analytics.trackEvent(SaveToListPageErrorEvent(error))
    }
    /**
     * The three detail-style clicks from here down pass the tile data and its pageType separately
     * to their events, whereas the add-to-cart events receive only the data.
     */
    override fun seeDetailsClick(data: ProductTileAnalyticsData) {
        if (!data.isFSAChd) {
            analytics.trackEvent(SeeDetailsEvent(data, data.pageType))
        }
    }

    override fun selectOptionsClick(data: ProductTileAnalyticsData) {
        if (!data.isFSAChd) {
            analytics.trackEvent(SelectOptionsEvent(data, data.pageType))
        }
    }

    override fun signInForDetailsClick(data: ProductTileAnalyticsData) {
        if (!data.isFSAChd) {
            analytics.trackEvent(SignInForDetailsEvent(data, data.pageType))
        }
    }
}
