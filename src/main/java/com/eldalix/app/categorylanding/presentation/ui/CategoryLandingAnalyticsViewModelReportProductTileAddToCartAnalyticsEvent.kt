/*
 * Turns a shopper's action on a category landing page product tile into one analytics call, as an
 * extension of CategoryLandingAnalyticsViewModel. The caller passes the action type, the page
 * context (title, crumbs, URL) and the tile's model. A coroutine in the view model's scope uses
 * the action type to pick one method on the analytics object that the service locator returns.
 * Every branch that reports builds the same ProductTileAnalyticsData from these inputs, adding the
 * two typed-quantity flags only for typed edits, and nothing is built or sent when the locator
 * yields no analytics object.
 */
package com.eldalix.app.categorylanding.presentation.ui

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

// Reports the product tile add-to-cart / quantity-change analytics event for the given action type.
fun CategoryLandingAnalyticsViewModel.reportProductTileAddToCartAnalyticsEvent(
        actionType: AddToCartActionType,
        categoryTitle: String,
        analyticsEventProvider: ProductTileAnalyticsEventProvider,
        item: ProductCardComponentModel,
        pageCrumbs: String,
        pageCrumbsTop: String,
        categoryUrl: String,
        isQuantityIncreased: Boolean,
        isManuallyEntered: Boolean,
    ) {
        // The report runs in viewModelScope, so this function returns at once without waiting for
        // it, and a report still pending when the view model is cleared is cancelled along with
        // the scope. viewModelScope uses the main dispatcher, so the payload builders below run on
        // the main thread.
        viewModelScope.launch {
        // Each branch maps one action type to one analytics method, and the payload is identical
        // except in the typed branch. Because the safe call ?. skips evaluating its arguments when
        // getProductCarouselAnalytics() returns null, processAnalyticsInfo and
        // ProductCarouselTile(item) are not called at all in that case.
        when (actionType) {
            AddToCartActionType.ADDTOCART -> {
                // pageName prefixes the title, so categoryTitle "Snacks" gives "Category |
                // Snacks". A null result from processAnalyticsInfo becomes an empty espot string,
                // and a null fsaProduct is reported as isFSAChd false.
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartClick(
                    ProductTileAnalyticsData(
                        pageName = "Category | $categoryTitle",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        fullURL = categoryUrl,
                        espot = analyticsEventProvider.processAnalyticsInfo(
                            item,
                            SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                            "Category"
                        ) ?: "",
                        pageType = NavigationSource.isCLP,
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false

                    )
                )
            }

            // A plus-button step reports addToCartPlusClick with the same fields as a first add;
            // the new quantity itself is not part of the payload.
            AddToCartActionType.INCREMENT -> {
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartPlusClick(
                    ProductTileAnalyticsData(
                        pageName = "Category | $categoryTitle",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        fullURL = categoryUrl,
                        espot = analyticsEventProvider.processAnalyticsInfo(
                            item,
                            SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                            "Category"
                        ) ?: "",
                        pageType = NavigationSource.isCLP,
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false

                    )
                )
            }

            // A minus-button step maps to addToCartMinusClick; TRASH has its own call below and
            // does not go through this branch.
            AddToCartActionType.DECREMENT -> {
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartMinusClick(
                    ProductTileAnalyticsData(
                        pageName = "Category | $categoryTitle",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        fullURL = categoryUrl,
                        espot = analyticsEventProvider.processAnalyticsInfo(
                            item,
                            SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                            "Category"
                        ) ?: "",
                        pageType = NavigationSource.isCLP,
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false

                    )
                )
            }

            // Both typed outcomes share one call, addToCartTypedClick, and the direction reaches
            // analytics only through isQuantityIncreased. That flag is passed through as given and
            // is not checked against the action type, so TYPED_DECREASED with isQuantityIncreased
            // true would be reported as an increase.
            AddToCartActionType.TYPED_INCREASED, AddToCartActionType.TYPED_DECREASED -> {
                // This is the only branch that reads isQuantityIncreased and isManuallyEntered.
                // Every other branch leaves those ProductTileAnalyticsData fields at their
                // constructor defaults, so those events carry no typed-quantity information even
                // when the caller passes true.
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartTypedClick(
                    ProductTileAnalyticsData(
                        pageName = "Category | $categoryTitle",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        fullURL = categoryUrl,
                        espot = analyticsEventProvider.processAnalyticsInfo(
                            item,
                            SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                            "Category"
                        ) ?: "",
                        pageType = NavigationSource.isCLP,
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false,
                        isQuantityIncreased = isQuantityIncreased,
                        isManuallyEntered = isManuallyEntered

                    )
                )
            }

            AddToCartActionType.TRASH -> {
                // TRASH sends the base payload, with no quantity or typed flags, to
                // addToCartTrashClick.
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartTrashClick(
                    ProductTileAnalyticsData(
                        pageName = "Category | $categoryTitle",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        fullURL = categoryUrl,
                        espot = analyticsEventProvider.processAnalyticsInfo(
                            item,
                            SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                            "Category"
                        ) ?: "",
                        pageType = NavigationSource.isCLP,
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            AddToCartActionType.ERROR_ADDTOCART -> {

            }

            // The non-cart buttons (sign-in, select options, see details) still pass
            // AddToCartEspotAnalyticsEventType, so their espot value comes from the same
            // processAnalyticsInfo lookup as the cart actions.
            AddToCartActionType.SIGN_IN_FOR_DETAILS -> {
                // The same espot fallback and FSA default as in the add branch apply here: a null
                // espot becomes an empty string and a null fsaProduct becomes false.
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.signInForDetailsClick(
                    ProductTileAnalyticsData(
                        pageName = "Category | $categoryTitle",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        fullURL = categoryUrl,
                        espot = analyticsEventProvider.processAnalyticsInfo(
                            item,
                            SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                            "Category"
                        ) ?: "",
                        pageType = NavigationSource.isCLP,
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            AddToCartActionType.SELECT_OPTIONS -> {
                // Reports selectOptionsClick with the base payload built the same way as the add
                // branch.
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.selectOptionsClick(
                    ProductTileAnalyticsData(
                        pageName = "Category | $categoryTitle",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        fullURL = categoryUrl,
                        espot = analyticsEventProvider.processAnalyticsInfo(
                            item,
                            SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                            "Category"
                        ) ?: "",
                        pageType = NavigationSource.isCLP,
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            AddToCartActionType.SEE_DETAILS -> {
                // Reports seeDetailsClick with the base payload; like every branch, it rebuilds
                // ProductCarouselTile(item) to read analyticsProductMap rather than sharing one
                // instance across branches.
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.seeDetailsClick(
                    ProductTileAnalyticsData(
                        pageName = "Category | $categoryTitle",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        fullURL = categoryUrl,
                        espot = analyticsEventProvider.processAnalyticsInfo(
                            item,
                            SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                            "Category"
                        ) ?: "",
                        pageType = NavigationSource.isCLP,
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }
        }
        }
    }
