package com.eldalix.app.sdui.analytics

import javax.inject.Inject

class SaveToListAnalyticsActionsFactory @Inject constructor() {
    /**
     * The default false selects the carousel branch. Both branches pass ten callbacks by position,
     * so their order must match the SaveToListAnalyticsActions parameters. Swapping two callbacks
     * of the same shape still compiles but reports the wrong event.
     */
    fun create(isProductDetailsPage: Boolean = false): SaveToListAnalyticsActions {
        return if (isProductDetailsPage) {
            // The page-load reports for the product detail page take no arguments, so the product
            // id, name, price and quantity passed to them are dropped.
            SaveToListAnalyticsActions(
                { pid, pName, price, qty ->
                    ProductDetailsPageServiceLocator.productDetailPageAnalytics.reportSaveToListOnPageLoadEvent()
                },
                { error ->
                    ProductDetailsPageServiceLocator.productDetailPageAnalytics.reportListNotLoadedErrorEvent(
                        error
                    )
                },
                { error ->
                    ProductDetailsPageServiceLocator.productDetailPageAnalytics.reportItemNotSavedErrorEvent(
                        error
                    )
                },
                {
                    // Each callback maps to one report method. Keep both branches in the same
                    // order so each position reports the same event on either page.
                    ProductDetailsPageServiceLocator.productDetailPageAnalytics.reportSaveToListClickEvent()
                },
                { error ->
                    ProductDetailsPageServiceLocator.productDetailPageAnalytics.reportSelectAListErrorEvent(
                        error
                    )
                },
                {
                    ProductDetailsPageServiceLocator.productDetailPageAnalytics.reportCreateNewListClickEvent()
                },
                { pid, name, price, qty ->
                    ProductDetailsPageServiceLocator.productDetailPageAnalytics.reportCreateNewListOnPageLoadEvent()
                },
                { listExistsError ->
                    ProductDetailsPageServiceLocator.productDetailPageAnalytics.reportListAlreadyExistsErrorEvent(
                        listExistsError
                    )
                },
                {
                    ProductDetailsPageServiceLocator.productDetailPageAnalytics.reportSaveToListClickFromCreateListPageEvent()
                },
                { listNameError ->
                    ProductDetailsPageServiceLocator.productDetailPageAnalytics.reportListNameRequiredErrorEvent(
                        listNameError
                    )
                }
            )
        } else {
            // The carousel analytics reference is nullable. Every call goes through ?., so while
            // it is null each event is silently skipped and nothing throws.
            SaveToListAnalyticsActions(
                { pid, name, price, qty ->
                    ProductCarouselAnalyticsServiceLocator.productCarouselAnalytics?.reportSaveToListOnPageLoadEvent(
                        pid,
                        name,
                        price,
                        qty
                    )
                },
                { error ->
                    ProductCarouselAnalyticsServiceLocator.productCarouselAnalytics?.reportListNotLoadedErrorEvent(
                        error
                    )
                },
                { error ->
                    ProductCarouselAnalyticsServiceLocator.productCarouselAnalytics?.reportItemNotSavedErrorEvent(
                        error
                    )
                },
                {
                    ProductCarouselAnalyticsServiceLocator.productCarouselAnalytics?.reportSaveToListClickEvent()
                },
                { error ->
                    ProductCarouselAnalyticsServiceLocator.productCarouselAnalytics?.reportSelectAListErrorEvent(
                        error
                    )
                },
                {
                    ProductCarouselAnalyticsServiceLocator.productCarouselAnalytics?.reportCreateNewListClickEvent()
                },
                { pid, name, price, qty ->
                    ProductCarouselAnalyticsServiceLocator.productCarouselAnalytics?.reportCreateNewListOnPageLoadEvent(
                        pid,
                        name,
                        price,
                        qty
                    )
                },
                { listExistsError ->
                    ProductCarouselAnalyticsServiceLocator.productCarouselAnalytics?.reportListAlreadyExistsErrorEvent(
                        listExistsError
                    )
                },
                {
                    ProductCarouselAnalyticsServiceLocator.productCarouselAnalytics?.reportSaveToListClickFromCreateListPageEvent()
                },
                { listNameError ->
                    ProductCarouselAnalyticsServiceLocator.productCarouselAnalytics?.reportListNameRequiredErrorEvent(
                        listNameError
                    )
                }
            )
        }
    }
}
