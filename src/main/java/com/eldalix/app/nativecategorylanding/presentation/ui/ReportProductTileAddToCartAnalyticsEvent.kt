/*
 * Reports one analytics event for an add-to-cart action on a product card of the category landing
 * page. It first fetches the carousel analytics service and does nothing if none is available.
 * Otherwise it builds a ProductTileAnalyticsData from the page title, breadcrumbs, the view
 * model's category URL, an espot string and the product's map, then calls the analytics method
 * that matches actionType.
 */
package com.eldalix.app.nativecategorylanding.presentation.ui

import com.eldalix.app.sdui.analytics.NavigationSource
import com.eldalix.app.sdui.analytics.ProductCarouselAnalyticsServiceLocator
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsData
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.ProductCarouselTile
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType

/**
 * isQuantityIncreased and isManuallyEntered reach the event only for typed quantity changes; every
 * other action sends both as false.
 */
internal fun reportProductTileAddToCartAnalyticsEvent(
    item: ProductCardComponentModel,
    viewModel: NativeCategoryLandingViewModel,
    actionType: AddToCartActionType,
    analyticsEventProvider: ProductTileAnalyticsEventProvider,
    categoryTitle: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    isQuantityIncreased: Boolean = false,
    isManuallyEntered: Boolean = false
) {
    // Returns before any data is built or any espot lookup runs when the locator yields null.
    val analytics = ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics() ?: return

    // Example: a categoryTitle of "Snacks" gives the page name "Category | Snacks".
    fun getList() = "Category | $categoryTitle"

    // orEmpty turns a null result from the provider into an empty espot string.
    fun getAtcEvent() =
        analyticsEventProvider.processAnalyticsInfo(
            item,
            SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
            "Category"
        ).orEmpty()

    // This is rebuilt on each call, so getAtcEvent runs again every time. A null fsaProduct counts
    // as false. The parameters shadow the outer flags, so each branch must pass them explicitly.
    fun analyticsData(isQuantityIncreased: Boolean, isManuallyEntered: Boolean) = ProductTileAnalyticsData(
        pageName = getList(),
        pageCrumbs = pageCrumbs,
        pageCrumbsTop = pageCrumbsTop,
        fullURL = viewModel.categoryUrl,
        espot = getAtcEvent(),
        pageType = NavigationSource.isCLP,
        isQuantityIncreased = isQuantityIncreased,
        isManuallyEntered = isManuallyEntered,
        isFSAChd = item.fsaProduct ?: false,
        productData = ProductCarouselTile(item).analyticsProductMap
    )

    when (actionType) {
        AddToCartActionType.ADDTOCART -> {
            analytics.addToCartClick(analyticsData(isQuantityIncreased = false, isManuallyEntered = false))
        }
        AddToCartActionType.INCREMENT -> {
            analytics.addToCartPlusClick(analyticsData(isQuantityIncreased = false, isManuallyEntered = false))
        }
        AddToCartActionType.DECREMENT -> {
            analytics.addToCartMinusClick(analyticsData(isQuantityIncreased = false, isManuallyEntered = false))
        }
        // Both typed directions share one analytics call and use the caller's flags instead of
        // deriving the direction from the action type.
        AddToCartActionType.TYPED_INCREASED, AddToCartActionType.TYPED_DECREASED -> {
            analytics.addToCartTypedClick(
                analyticsData(
                    isQuantityIncreased = isQuantityIncreased,
                    isManuallyEntered = isManuallyEntered
                )
            )
        }
        // Error actions send no event, and no analytics data is built for them.
        AddToCartActionType.ERROR_ADDTOCART -> {}
        AddToCartActionType.TRASH -> {
            analytics.addToCartTrashClick(analyticsData(isQuantityIncreased = false, isManuallyEntered = false))
        }
        AddToCartActionType.SIGN_IN_FOR_DETAILS -> {
            analytics.signInForDetailsClick(analyticsData(isQuantityIncreased = false, isManuallyEntered = false))
        }
        AddToCartActionType.SELECT_OPTIONS -> {
            analytics.selectOptionsClick(analyticsData(isQuantityIncreased = false, isManuallyEntered = false))
        }
        AddToCartActionType.SEE_DETAILS -> {
            analytics.seeDetailsClick(analyticsData(isQuantityIncreased = false, isManuallyEntered = false))
        }
    }
}
