/*
 * Holds a serializable search response: a required query id, an optional requested sort, spelling
 * fields read under dotted serial names, and a redirect list.
 */
package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only fusionQueryId has no default, so decoding input that lacks it fails.
 */
@Serializable
data class FusionDto(
    val requestedSort: String? = null,
    val fusionQueryId: String,
    @SerialName("search.spelling.corrected") val searchSpellingCorrected: String? = null,
    @SerialName("search.spelling.original") val searchSpellingOriginal: String? = null,
    val redirect: List<String>? = null
)
