/*
 * Holds an optional string list for each of six sort choices, for kotlinx.serialization.
 */
package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding skip absent keys.
 */
@Serializable
data class SortOption(
    var bestMatch: List<String>? = null,
    var highToLow: List<String>? = null,
    var lowToHigh: List<String>? = null,
    var ratingsHigh: List<String>? = null,
    var newest: List<String>? = null,
    var mostViewed: List<String>? = null
)
