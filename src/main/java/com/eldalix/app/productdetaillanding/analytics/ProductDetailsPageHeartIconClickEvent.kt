/*
 * Builds the Adobe list-add event sent when the heart icon adds a product to a list from the
 * product detail page. It carries page, breadcrumb, URL and product data. The sticky flag changes
 * only the listAdd value.
 */
package com.eldalix.app.productdetaillanding.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType
import com.eldalix.app.sdui.analytics.ProductsAnalytics

@StabilityInferred(parameters = 0)
class ProductDetailsPageHeartIconClickEvent(
    productID: String,
    abTestExp: String,
    pageCrumbsTop: String,
    pageCrumbs: String,
    fullURL: String,
    isStickyButton: Boolean,
    products: ProductsAnalytics
) : AnalyticsEvent {
    override var eventName: String = "listAddLoc"

    override var eventData: MutableMap<String, Any>? = mutableMapOf(
        "action" to "listAddLoc",
        "pageName" to "Product Detail | $productID",
        "pageType" to "Product Detail",
        "listAdd" to if (isStickyButton) "Product Detail | Sticky Button" else "Product Detail",
        "pageCrumbsTop" to pageCrumbsTop,
        "pageCrumbs" to pageCrumbs,
        "fullURL" to fullURL,
        "abTestName" to "PDP | Share, List and Image Placement",
        "abTestExp" to abTestExp,
        "&&products" to getProductsParameterForAnalytics(products)
    )

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    override var eventType: List<AnalyticsType>? = listOf(AnalyticsType.ANALYTICS_TYPE_ACTION)
}
