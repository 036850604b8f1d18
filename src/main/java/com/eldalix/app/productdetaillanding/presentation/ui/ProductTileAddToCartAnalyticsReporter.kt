/*
 * Reports one product tile interaction on the product detail page to the carousel analytics
 * service, picking the analytics call by the tile's action type. Each instance carries one
 * interaction's item, page crumbs and quantity flags. report() builds a ProductTileAnalyticsData
 * from the item and the view model's analyticsEventProvider, then hands it to the matching click
 * method. Every branch sets the same fixed page name "Product Detail" and the PDP page type, and
 * only the typed-quantity branch adds the two quantity flags. When the service locator yields no
 * analytics instance, nothing is reported.
 */
package com.eldalix.app.productdetaillanding.presentation.ui

import com.eldalix.app.sdui.analytics.NavigationSource
import com.eldalix.app.sdui.analytics.ProductCarouselAnalyticsServiceLocator
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsData
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.ProductCarouselTile
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType

/**
 * Holds the inputs for a single interaction. isQuantityIncreased and isManuallyEntered are read
 * only by the TYPED_INCREASED and TYPED_DECREASED branch, so for every other action type their
 * values have no effect on the event sent.
 */
internal class ProductTileAddToCartAnalyticsReporter(
    private val actionType: AddToCartActionType,
    private val viewModel: ProductDetailPageLandingViewModel,
    private val item: ProductCardComponentModel,
    private val pageCrumbs: String,
    private val pageCrumbsTop: String,
    private val isQuantityIncreased: Boolean,
    private val isManuallyEntered: Boolean,
) {
    /**
     * Each analytics method is reached through a safe call on getProductCarouselAnalytics(). If
     * that returns null, Kotlin skips the call and does not evaluate its argument, so
     * processAnalyticsInfo and ProductCarouselTile(item) are never run for that report.
     */
    fun report() {
        // Selects exactly one analytics method per action type. All branches share the same espot
        // event type, AddToCartEspotAnalyticsEventType, even for non-cart actions such as
        // SEE_DETAILS or SIGN_IN_FOR_DETAILS.
        when (actionType) {
            AddToCartActionType.ADDTOCART -> {
                // A null espot from processAnalyticsInfo becomes an empty string, and a null
                // fsaProduct becomes false. For example, an item with fsaProduct unset is reported
                // with isFSAChd = false. The same two fallbacks repeat in every branch below.
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartClick(
                    ProductTileAnalyticsData(
                        pageName = "Product Detail",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        pageType = NavigationSource.isPDP,
                        espot = viewModel.analyticsEventProvider.processAnalyticsInfo(
                            uiComponentType = item,
                            eventType = SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                            pageType = "Product Detail"
                        ) ?: "",
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            // Plus-button press on the tile quantity stepper is sent to addToCartPlusClick. The
            // payload is identical to a plain add; only the called method tells the two apart.
            AddToCartActionType.INCREMENT -> {
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()
                    ?.addToCartPlusClick(
                        ProductTileAnalyticsData(
                            pageName = "Product Detail",
                            pageCrumbs = pageCrumbs,
                            pageCrumbsTop = pageCrumbsTop,
                            pageType = NavigationSource.isPDP,
                            espot = viewModel.analyticsEventProvider.processAnalyticsInfo(
                                uiComponentType = item,
                                eventType = SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                                pageType = "Product Detail"
                            ) ?: "",
                            productData = ProductCarouselTile(item).analyticsProductMap,
                            isFSAChd = item.fsaProduct ?: false
                        )
                    )
            }

            // Minus-button press is sent to addToCartMinusClick with the same payload fields as
            // the add and plus branches.
            AddToCartActionType.DECREMENT -> {
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartMinusClick(
                    ProductTileAnalyticsData(
                        pageName = "Product Detail",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        pageType = NavigationSource.isPDP,
                        espot = viewModel.analyticsEventProvider.processAnalyticsInfo(
                            uiComponentType = item,
                            eventType = SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                            pageType = "Product Detail"
                        ) ?: "",
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            // Trash press is sent to addToCartTrashClick. The payload gives no separate field for
            // the quantity removed.
            AddToCartActionType.TRASH -> {
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartTrashClick(
                    ProductTileAnalyticsData(
                        pageName = "Product Detail",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        pageType = NavigationSource.isPDP,
                        espot = viewModel.analyticsEventProvider.processAnalyticsInfo(
                            uiComponentType = item,
                            eventType = SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                            pageType = "Product Detail"
                        ) ?: "",
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            // Both typed directions fall into one branch and one analytics method. The action type
            // itself is not placed in the payload, so the receiver can tell direction only from
            // isQuantityIncreased. It can tell typed entry from other changes only through
            // isManuallyEntered.
            AddToCartActionType.TYPED_INCREASED,
            AddToCartActionType.TYPED_DECREASED -> {
                // This is the only payload that sets isQuantityIncreased and isManuallyEntered.
                // The other branches leave them at whatever defaults ProductTileAnalyticsData
                // declares.
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.addToCartTypedClick(
                    ProductTileAnalyticsData(
                        pageName = "Product Detail",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        pageType = NavigationSource.isPDP,
                        espot = viewModel.analyticsEventProvider.processAnalyticsInfo(
                            uiComponentType = item,
                            eventType = SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                            pageType = "Product Detail"
                        ) ?: "",
                        isQuantityIncreased = isQuantityIncreased,
                        isManuallyEntered = isManuallyEntered,
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            // "See details" press is reported through seeDetailsClick with the standard tile
            // payload.
            AddToCartActionType.SEE_DETAILS -> {
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.seeDetailsClick(
                    ProductTileAnalyticsData(
                        pageName = "Product Detail",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        pageType = NavigationSource.isPDP,
                        espot = viewModel.analyticsEventProvider.processAnalyticsInfo(
                            uiComponentType = item,
                            eventType = SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                            pageType = "Product Detail"
                        ) ?: "",
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            // "Select options" press is reported through selectOptionsClick with the standard tile
            // payload.
            AddToCartActionType.SELECT_OPTIONS -> {
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.selectOptionsClick(
                    ProductTileAnalyticsData(
                        pageName = "Product Detail",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        pageType = NavigationSource.isPDP,
                        espot = viewModel.analyticsEventProvider.processAnalyticsInfo(
                            uiComponentType = item,
                            eventType = SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                            pageType = "Product Detail"
                        ) ?: "",
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            // "Sign in for details" press is reported through signInForDetailsClick. The payload
            // carries no login information of its own.
            AddToCartActionType.SIGN_IN_FOR_DETAILS -> {
                ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.signInForDetailsClick(
                    ProductTileAnalyticsData(
                        pageName = "Product Detail",
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        pageType = NavigationSource.isPDP,
                        espot = viewModel.analyticsEventProvider.processAnalyticsInfo(
                            uiComponentType = item,
                            eventType = SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                            pageType = "Product Detail"
                        ) ?: "",
                        productData = ProductCarouselTile(item).analyticsProductMap,
                        isFSAChd = item.fsaProduct ?: false
                    )
                )
            }

            // An add-to-cart error produces no analytics event, and report() returns without
            // contacting the service locator.
            AddToCartActionType.ERROR_ADDTOCART -> Unit
        }

    }
}
