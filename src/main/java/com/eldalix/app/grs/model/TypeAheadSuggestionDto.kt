/*
 * Holds a kotlinx-serializable type-ahead suggestion response whose fields are all nullable and
 * default to null, so missing keys decode cleanly.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only clientId is renamed, to client_id; every other JSON key matches its property name.
 */
@Serializable
data class TypeAheadSuggestionDto(
    var searchResultProvider: String? = null,
    var locale: String? = null,
    @SerialName("client_id")
    var clientId: String? = null,
    var attributionToken: String? = null,
    var suggestedWarehouseLocations: List<SuggestedWarehouseLocation>? = null,
    var latency: Int? = null,
    var suggestions: List<String>? = null,
)
