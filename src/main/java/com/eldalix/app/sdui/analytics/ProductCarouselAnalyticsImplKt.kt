/*
 * Builds SaveToListPageAnalytics values for list analytics, either from a loosely typed product
 * map or from separate nullable fields. The map version coerces quantity and rating from strings
 * or numbers. It falls back to 0 and 0.0 for any other type, a missing key or unparsable text.
 */
@file:JvmName("ProductCarouselAnalyticsImplKt")

package com.eldalix.app.sdui.analytics

fun getProductCarouselInfoForAnalytics(map: Map<String, Any?>): SaveToListPageAnalytics {

    val item = map
    // Example: "3" gives 3, "x" gives 0, and a Long gives 0, since only Int and String are
    // matched.
    val quantity = when (val rawQuantity = item["quantity"]) {
        is String -> rawQuantity.toIntOrNull() ?: 0
        is Int -> rawQuantity
        else -> 0
    }
    val rating = when (val rawRating = item["prodRating"]) {
        is String -> rawRating.toDoubleOrNull() ?: 0.0
        is Float -> rawRating.toDouble()
        is Int -> rawRating.toDouble()
        is Double -> rawRating
        else -> 0.0
    }
    return SaveToListPageAnalytics(
        pid = item["pid"].toString(),
        sku = item["sku"].toString(),
        quantity = quantity ,
        prodRating = rating,
        fulfillmentChannel = item["fulfillmentChannel"].toString()
    )
}

fun getProductsForAnalytics(
    pid: String?, sku: String?, quantity: Int?, rating: Double?
): SaveToListPageAnalytics {

    return SaveToListPageAnalytics(
        pid = pid,
        sku = sku,
        quantity = quantity ,
        prodRating = rating,
        fulfillmentChannel = ""
    )
}
