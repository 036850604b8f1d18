/*
 * Holds one product's ids, quantity, rating and fulfillment channel plus page context; page name,
 * crumbs and type can be reassigned.
 */
package com.eldalix.app.sdui.analytics

data class SaveToListPageAnalytics(
    val pid: String?,
    val sku: String?,
    val quantity: Int?,
    val prodRating: Double?,
    val fulfillmentChannel: String?,
    var pageName: String = "",
    var pageCrumbs: String = "",
    var pageCrumbsTop: String = "",
    val fullURL: String = "",
    val isFab: Boolean = false,
    val espot: String = "",
    var pageType: String = "",
)
