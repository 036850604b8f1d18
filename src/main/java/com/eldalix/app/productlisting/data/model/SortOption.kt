/*
 * Holds six optional string lists, one per sort choice, in a mutable serializable model.
 */
package com.eldalix.app.productlisting.data.model

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding accepts input that omits any of these keys.
 */
@Serializable
data class SortOption(
    var bestMatch: List<String>? = null,
    var highToLow: List<String>? = null,
    var lowToHigh: List<String>? = null,
    var ratingsHigh: List<String>? = null,
    var newest: List<String>? = null,
    var mostViewed: List<String>? = null,
)
