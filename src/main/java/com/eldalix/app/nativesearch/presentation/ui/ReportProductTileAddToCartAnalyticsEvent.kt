/*
 * Turns an add-to-cart tile action on the search results page into at most one analytics call.
 * Every reporting branch builds the same ProductTileAnalyticsData: page name "Search Results", the
 * PLP page type, the caller's crumbs, an espot string from the event provider, the product map
 * from a ProductCarouselTile wrapper, and the FSA flag. Only the typed-quantity branch also
 * carries the two quantity flags. The analytics object is looked up on each call, and the `?.`
 * call means nothing is sent while the locator returns null.
 */
package com.eldalix.app.nativesearch.presentation.ui

import com.eldalix.app.sdui.analytics.NavigationSource
import com.eldalix.app.sdui.analytics.ProductCarouselAnalyticsServiceLocator
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsData
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.ProductCarouselTile
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType

/**
 * The crumb strings pass through unchanged, and isQuantityIncreased and isManuallyEntered are read
 * only by the TYPED_INCREASED and TYPED_DECREASED branch, so other actions can pass any value for
 * them.
 */
inline fun reportProductTileAddToCartAnalyticsEvent(actionType: AddToCartActionType, analyticsEventProvider: ProductTileAnalyticsEventProvider,
                                                    item: ProductCardComponentModel, pageCrumbs: String, pageCrumbsTop: String,
                                                    isQuantityIncreased: Boolean, isManuallyEntered: Boolean) {
    when (actionType) {

        // A plain add sends addToCartClick. A null espot from the provider becomes an empty
        // string, and a null fsaProduct is reported as false; every branch below follows the same
        // pattern.
        AddToCartActionType.ADDTOCART -> ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartClick(ProductTileAnalyticsData(
            pageName = "Search Results",
            pageCrumbs = pageCrumbs,
            pageCrumbsTop = pageCrumbsTop,
            espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
            pageType = NavigationSource.isPLP,
            productData = ProductCarouselTile(item).analyticsProductMap,
            isFSAChd = item.fsaProduct ?: false
        ))
        // A plus-button tap on a tile already in the cart sends addToCartPlusClick with the same
        // payload as a plain add.
        AddToCartActionType.INCREMENT -> ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartPlusClick(ProductTileAnalyticsData(
            pageName = "Search Results",
            pageCrumbs = pageCrumbs,
            pageCrumbsTop = pageCrumbsTop,
            espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
            pageType = NavigationSource.isPLP,
            productData = ProductCarouselTile(item).analyticsProductMap,
            isFSAChd = item.fsaProduct ?: false
        ))
        // A minus-button tap sends addToCartMinusClick, with no quantity information attached.
        AddToCartActionType.DECREMENT -> ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartMinusClick(ProductTileAnalyticsData(
            pageName = "Search Results",
            pageCrumbs = pageCrumbs,
            pageCrumbsTop = pageCrumbsTop,
            espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
            pageType = NavigationSource.isPLP,
            productData = ProductCarouselTile(item).analyticsProductMap,
            isFSAChd = item.fsaProduct ?: false
        ))
        // The trash action sends addToCartTrashClick and carries no quantity flag.
        AddToCartActionType.TRASH -> ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartTrashClick(ProductTileAnalyticsData(
            pageName = "Search Results",
            pageCrumbs = pageCrumbs,
            pageCrumbsTop = pageCrumbsTop,
            espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
            pageType = NavigationSource.isPLP,
            productData = ProductCarouselTile(item).analyticsProductMap,
            isFSAChd = item.fsaProduct ?: false
        ))
        // Both typed variants share one addToCartTypedClick event. The reported direction comes
        // from the isQuantityIncreased argument, not from which of the two enum values matched.
        AddToCartActionType.TYPED_INCREASED ,AddToCartActionType.TYPED_DECREASED -> ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartTypedClick(
            ProductTileAnalyticsData(
                pageName = "Search Results",
                pageCrumbs = pageCrumbs,
                pageCrumbsTop = pageCrumbsTop,
                espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
                pageType = NavigationSource.isPLP,
                isQuantityIncreased = isQuantityIncreased,
                isManuallyEntered = isManuallyEntered,
                productData = ProductCarouselTile(item).analyticsProductMap,
                isFSAChd = item.fsaProduct ?: false
            )
        )
        // An add-to-cart error sends no analytics event at all.
        AddToCartActionType.ERROR_ADDTOCART -> {}
        // The sign-in-for-details action sends signInForDetailsClick, with the add-to-cart espot
        // type still used to build the espot string.
        AddToCartActionType.SIGN_IN_FOR_DETAILS -> ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.signInForDetailsClick(ProductTileAnalyticsData(
            pageName = "Search Results",
            pageCrumbs = pageCrumbs,
            pageCrumbsTop = pageCrumbsTop,
            espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
            pageType = NavigationSource.isPLP,
            productData = ProductCarouselTile(item).analyticsProductMap,
            isFSAChd = item.fsaProduct ?: false
        ))
        // The select-options action sends selectOptionsClick with the common payload.
        AddToCartActionType.SELECT_OPTIONS -> ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.selectOptionsClick(ProductTileAnalyticsData(
            pageName = "Search Results",
            pageCrumbs = pageCrumbs,
            pageCrumbsTop = pageCrumbsTop,
            espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
            pageType = NavigationSource.isPLP,
            productData = ProductCarouselTile(item).analyticsProductMap,
            isFSAChd = item.fsaProduct ?: false
        ))
        // The see-details action sends seeDetailsClick with the common payload.
        AddToCartActionType.SEE_DETAILS -> ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.seeDetailsClick(ProductTileAnalyticsData(
            pageName = "Search Results",
            pageCrumbs = pageCrumbs,
            pageCrumbsTop = pageCrumbsTop,
            espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
            pageType = NavigationSource.isPLP,
            productData = ProductCarouselTile(item).analyticsProductMap,
            isFSAChd = item.fsaProduct ?: false
        ))
    }
}
