/*
 * Builds a SaveToListAnalyticsActions made of ten callbacks that report save-to-list events (page
 * loads, clicks and errors) to one of two analytics objects, chosen once per create call. Each
 * callback looks up its analytics object when it is invoked, not when create runs, so it reports
 * to whatever the service locator returns at event time. The product-details branch drops the
 * product id, name, price and quantity given to its two page-load callbacks, while the carousel
 * branch forwards them.
 */
package com.eldalix.app.sdui.analytics

import javax.inject.Inject

class SaveToListAnalyticsActionsFactory @Inject constructor() {
    /**
     * The default of false selects the product-carousel analytics, so a caller has to pass true to
     * get product-details page reporting.
     */
    fun create(isProductDetailsPage: Boolean = false): SaveToListAnalyticsActions {
        return if (isProductDetailsPage) {
            // Lambdas are passed by position, so reordering them changes which event each slot
            // reports; both branches keep the same slot order so that one slot means the same
            // event on either page.
            SaveToListAnalyticsActions(
                { pid, pName, price, qty ->
                    ProductDetailsPageServiceLocator.getProductDetailPageAnalytics().reportSaveToListOnPageLoadEvent()
                },
                { error ->
                    ProductDetailsPageServiceLocator.getProductDetailPageAnalytics().reportListNotLoadedErrorEvent(
                        error
                    )
                },
                { error ->
                    ProductDetailsPageServiceLocator.getProductDetailPageAnalytics().reportItemNotSavedErrorEvent(
                        error
                    )
                },
                {
                    // Plain save-to-list click with no arguments, separate from the click made on
                    // the create-list page further down.
                    ProductDetailsPageServiceLocator.getProductDetailPageAnalytics().reportSaveToListClickEvent()
                },
                { error ->
                    ProductDetailsPageServiceLocator.getProductDetailPageAnalytics().reportSelectAListErrorEvent(
                        error
                    )
                },
                {
                    ProductDetailsPageServiceLocator.getProductDetailPageAnalytics().reportCreateNewListClickEvent()
                },
                { pid, name, price, qty ->
                    ProductDetailsPageServiceLocator.getProductDetailPageAnalytics().reportCreateNewListOnPageLoadEvent()
                },
                { listExistsError ->
                    ProductDetailsPageServiceLocator.getProductDetailPageAnalytics().reportListAlreadyExistsErrorEvent(
                        listExistsError
                    )
                },
                {
                    // Save-to-list click made from the create-list page, reported as its own event
                    // rather than through the general click callback above.
                    ProductDetailsPageServiceLocator.getProductDetailPageAnalytics().reportSaveToListClickFromCreateListPageEvent()
                },
                { listNameError ->
                    ProductDetailsPageServiceLocator.getProductDetailPageAnalytics().reportListNameRequiredErrorEvent(
                        listNameError
                    )
                }
            )
        } else {
            // Every carousel callback uses a safe call, so if getProductCarouselAnalytics returns
            // null the event is dropped without an error.
            SaveToListAnalyticsActions(
                { pid, name, price, qty ->
                    ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.reportSaveToListOnPageLoadEvent(
                        pid,
                        name,
                        price,
                        qty
                    )
                },
                { error ->
                    ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.reportListNotLoadedErrorEvent(
                        error
                    )
                },
                { error ->
                    ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.reportItemNotSavedErrorEvent(
                        error
                    )
                },
                {
                    // Same position as the product-details click callback, so either factory
                    // result can be used interchangeably by the caller.
                    ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.reportSaveToListClickEvent()
                },
                { error ->
                    ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.reportSelectAListErrorEvent(
                        error
                    )
                },
                {
                    ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.reportCreateNewListClickEvent()
                },
                { pid, name, price, qty ->
                    ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.reportCreateNewListOnPageLoadEvent(
                        pid,
                        name,
                        price,
                        qty
                    )
                },
                { listExistsError ->
                    ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.reportListAlreadyExistsErrorEvent(
                        listExistsError
                    )
                },
                {
                    ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.reportSaveToListClickFromCreateListPageEvent()
                },
                { listNameError ->
                    ProductCarouselAnalyticsServiceLocator.getProductCarouselAnalytics()?.reportListNameRequiredErrorEvent(
                        listNameError
                    )
                }
            )
        }
    }
}
