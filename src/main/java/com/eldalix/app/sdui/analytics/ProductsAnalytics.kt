/*
 * Holds one product's analytics values as an immutable data class, with every field nullable so
 * absent values can be left empty.
 */
package com.eldalix.app.sdui.analytics

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class ProductsAnalytics(
    val pid: String?,
    val sku: String?,
    val quantity: Int?,
    val prodRating: Double?,
    val fulfillmentChannel: String?
)
