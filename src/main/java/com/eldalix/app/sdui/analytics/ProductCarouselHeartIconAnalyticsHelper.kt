/*
 * Builds the analytics payload for adding or removing a product carousel item with the heart icon,
 * and reports it through the analytics object returned by ProductCarouselAnalyticsServiceLocator.
 * Both handlers work the same way: they map the navigation source to a page name and a page type,
 * take the top crumb, and ask the event provider for an espot string. They then pack all of this
 * into a ProductTileAnalyticsData. Only the final report call differs between them.
 */
package com.eldalix.app.sdui.analytics

import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.SaveToListProductModel
import javax.inject.Inject

/**
 * Holds no state and has no dependencies, so any injected instance behaves the same.
 */
class ProductCarouselHeartIconAnalyticsHelper
    @Inject
    constructor() {
        // Helper function to extract top-level page crumb
        private fun getPageCrumbsTop(pageCrumbs: String): String =
            if (pageCrumbs.contains("|")) {
                // split always returns at least one element, so the "NA" elvis branch is not
                // reached here.
                pageCrumbs.split("|").firstOrNull()?.trim() ?: "NA"
            } else {
                pageCrumbs.trim().ifEmpty { "NA" }
            }

        // Reports a heart click that adds the item.
        @Suppress("CyclomaticComplexMethod", "LongParameterList")
        fun handleHeartIconClickAnalytics(
            navigationSource: NavigationSource,
            pageCrumbs: String,
            analyticsEventProvider: ProductTileAnalyticsEventProvider,
            item: SaveToListProductModel,
            categoryTitle: String,
            fullUrl: String,
        ) {
            // When no carousel analytics implementation is registered, the lambda is skipped and
            // nothing is computed or reported.
            ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.let {
                // Shop sources fall to "Product Detail" here even though pageType below gives them
                // "Shop".
                val pageName = when (navigationSource) {
                    is NavigationSource.isCLP -> "Category | $categoryTitle"
                    is NavigationSource.isPLP -> "Search Results"
                    is NavigationSource.isNAH -> "Native App Homepage"
                    else -> "Product Detail"
                }
                // This string is sent to the provider as the espot prefix, not stored in the
                // payload.
                val pageType = when (navigationSource) {
                    is NavigationSource.isCLP -> "Category"
                    is NavigationSource.isPLP -> "Search"
                    is NavigationSource.isNAH -> "NAH"
                    is NavigationSource.isShop -> "Shop"
                    else -> "Product Detail" // Default fallback
                }
                val pageCrumbsTop = getPageCrumbsTop(pageCrumbs)
                // The espot is the page type followed by the component's analytics string, with
                // null mapped to "".
                val espot = analyticsEventProvider
                    .processAnalyticsInfo(
                        uiComponentType = item.analyticsProductData,
                        eventType = SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                        pageType = pageType,
                    ).orEmpty()

                // pageType in the payload receives the NavigationSource object itself; a null
                // fsaProduct is reported as false.
                it.reportHeartClickEvent(
                    ProductTileAnalyticsData(
                        pageName = pageName,
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        fullURL = fullUrl,
                        espot = espot,
                        pageType = navigationSource,
                        isFSAChd = item.fsaProduct ?: false,
                        productData = item.analyticsProductMap,
                    ),
                )
            }
        }

        // Mirror of handleHeartIconClickAnalytics for removing the item; only the final report
        // call differs.
        fun handleHeartIconRemoveClickAnalytics(
            navigationSource: NavigationSource,
            pageCrumbs: String,
            analyticsEventProvider: ProductTileAnalyticsEventProvider,
            item: SaveToListProductModel,
            categoryTitle: String,
            fullUrl: String,
        ) {
            // A missing implementation again means a silent no-op.
            ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.let {
                // Shop sources again get "Product Detail" as the page name.
                val pageName = when (navigationSource) {
                    is NavigationSource.isCLP -> "Category | $categoryTitle"
                    is NavigationSource.isPLP -> "Search Results"
                    is NavigationSource.isNAH -> "Native App Homepage"
                    else -> "Product Detail"
                }
                // Shop sources get "Shop" here, as in the add event.
                val pageType = when (navigationSource) {
                    is NavigationSource.isCLP -> "Category"
                    is NavigationSource.isPLP -> "Search"
                    is NavigationSource.isNAH -> "NAH"
                    is NavigationSource.isShop -> "Shop"
                    else -> "Product Detail" // Default fallback
                }
                val pageCrumbsTop = getPageCrumbsTop(pageCrumbs)
                // Uses the same event type as the add handler.
                val espot = analyticsEventProvider
                    .processAnalyticsInfo(
                        uiComponentType = item.analyticsProductData,
                        eventType = SDUIComponentTypeEnum.AddToCartEspotAnalyticsEventType,
                        pageType = pageType,
                    ).orEmpty()

                // Sends the same payload shape as the add event, through the remove-specific call.
                it.reportHeartClickRemoveEvent(
                    ProductTileAnalyticsData(
                        pageName = pageName,
                        pageCrumbs = pageCrumbs,
                        pageCrumbsTop = pageCrumbsTop,
                        fullURL = fullUrl,
                        espot = espot,
                        pageType = navigationSource,
                        isFSAChd = item.fsaProduct ?: false,
                        productData = item.analyticsProductMap,
                    ),
                )
            }
        }
    }
