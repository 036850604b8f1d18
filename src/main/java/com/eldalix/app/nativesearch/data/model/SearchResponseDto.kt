/*
 * Holds a kotlinx-serialization model of a search response: its items, found count, start value
 * and exactness flag.
 */
package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required because no property has a default, and the JSON key docs fills
 * searchItemDtos.
 */
@Serializable
data class SearchResponseDto(
    @SerialName("docs") val searchItemDtos: List<SearchItemDto>,
    val numFound: Long,
    val start: Long,
    val numFoundExact: Boolean
)
