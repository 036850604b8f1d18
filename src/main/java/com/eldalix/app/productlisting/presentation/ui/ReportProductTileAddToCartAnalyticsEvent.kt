/*
 * Maps a product tile's add-to-cart interaction to the matching product-carousel analytics call,
 * run asynchronously in the view model's coroutine scope. Each reporting branch builds the same
 * search-results payload from the tile model, the breadcrumbs and the espot string from the
 * supplied event provider. It then hands that payload to the analytics instance looked up from the
 * service locator, and when that lookup yields null nothing is sent. Add-to-cart errors send
 * nothing, and only the two typed-quantity cases forward the quantity-direction and manual-entry
 * flags.
 */
package com.eldalix.app.productlisting.presentation.ui

import androidx.lifecycle.viewModelScope
import com.eldalix.app.sdui.analytics.NavigationSource
import com.eldalix.app.sdui.analytics.ProductCarouselAnalyticsServiceLocator
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsData
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.ProductCarouselTile
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
import kotlinx.coroutines.launch

/**
 * pageCrumbs and pageCrumbsTop are copied into the payload unchanged; isQuantityIncreased and
 * isManuallyEntered are read only by the TYPED_INCREASED and TYPED_DECREASED branches, so other
 * action types drop them.
 */
internal fun ProductListingViewModel.reportProductTileAddToCartAnalyticsEvent(
    actionType: AddToCartActionType,
    analyticsEventProvider: ProductTileAnalyticsEventProvider,
    item: ProductCardComponentModel,
    pageCrumbs: String,
    pageCrumbsTop: String,
    isQuantityIncreased: Boolean,
    isManuallyEntered: Boolean
) {
    // Returns to the caller at once; the report runs later on the view model's scope and is lost
    // if that scope is cancelled first, as when the view model is cleared.
    viewModelScope.launch {
        // One branch per action type; the reporting branches differ only in which analytics method
        // they call, so a change to the shared payload fields must be repeated in each branch.
        when (actionType) {
            AddToCartActionType.ADDTOCART -> {
                // The analytics instance is fetched when the coroutine runs, not when the function
                // is called. espot falls back to an empty string when the provider returns null,
                // and isFSAChd falls back to false when fsaProduct is null, so a product with no
                // FSA flag is reported as not FSA.
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartClick(
                    ProductTileAnalyticsData(
                        pageName = "Search Results",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        pageType = NavigationSource.isPLP,
                        espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            AddToCartActionType.ERROR_ADDTOCART -> {
                // No analytics event is reported for add-to-cart errors
            }

            // Plus-button taps send the same payload as a first add but go to addToCartPlusClick.
            AddToCartActionType.INCREMENT -> {
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartPlusClick(
                    ProductTileAnalyticsData(
                        pageName = "Search Results",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        pageType = NavigationSource.isPLP,
                        espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            // Minus-button taps report through addToCartMinusClick with the unchanged payload.
            AddToCartActionType.DECREMENT -> {
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartMinusClick(
                    ProductTileAnalyticsData(
                        pageName = "Search Results",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        pageType = NavigationSource.isPLP,
                        espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            // Trash taps report through addToCartTrashClick; the quantity flags are not forwarded
            // here either.
            AddToCartActionType.TRASH -> {
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartTrashClick(
                    ProductTileAnalyticsData(
                        pageName = "Search Results",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        pageType = NavigationSource.isPLP,
                        espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            // The espot string is computed from the same item, event type and context string as
            // for the cart buttons, so it does not tell a select-options tap apart from them.
            AddToCartActionType.SELECT_OPTIONS -> {
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.selectOptionsClick(
                    ProductTileAnalyticsData(
                        pageName = "Search Results",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        pageType = NavigationSource.isPLP,
                        espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            // Sign-in prompts reuse the add-to-cart espot event type and the Search context string
            // as well.
            AddToCartActionType.SIGN_IN_FOR_DETAILS -> {
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.signInForDetailsClick(
                    ProductTileAnalyticsData(
                        pageName = "Search Results",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        pageType = NavigationSource.isPLP,
                        espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            // See-details taps report through seeDetailsClick with the same payload.
            AddToCartActionType.SEE_DETAILS -> {
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.seeDetailsClick(
                    ProductTileAnalyticsData(
                        pageName = "Search Results",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        pageType = NavigationSource.isPLP,
                        espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            // Typed quantity changes add isQuantityIncreased and isManuallyEntered to the payload.
            // The action type itself is not passed on, so with isQuantityIncreased = true the
            // event reaches addToCartTypedClick as an increase whichever typed branch ran.
            AddToCartActionType.TYPED_INCREASED -> {
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartTypedClick(
                    ProductTileAnalyticsData(
                        pageName = "Search Results",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        pageType = NavigationSource.isPLP,
                        espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false,
                        isQuantityIncreased = isQuantityIncreased,
                        isManuallyEntered = isManuallyEntered
                    )
                )
            }

            // Shares addToCartTypedClick and the payload with TYPED_INCREASED, so the two branches
            // send identical data for identical arguments.
            AddToCartActionType.TYPED_DECREASED -> {
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartTypedClick(
                    ProductTileAnalyticsData(
                        pageName = "Search Results",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        pageType = NavigationSource.isPLP,
                        espot = analyticsEventProvider.processAnalyticsInfo(item, SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType, "Search") ?: "",
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false,
                        isQuantityIncreased = isQuantityIncreased,
                        isManuallyEntered = isManuallyEntered
                    )
                )
            }

        }
    }
}
