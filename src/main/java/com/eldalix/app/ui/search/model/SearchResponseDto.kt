/*
 * Decodes a page of search results with kotlinx.serialization, reading the JSON "docs" array into
 * searchItemDtos alongside numFound, start and numFoundExact.
 */
package com.eldalix.app.ui.search.model

import com.eldalix.app.nativesearch.data.model.SearchItemDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchResponseDto(
    @SerialName("docs")
    val searchItemDtos: List<SearchItemDto>,
    val numFound: Long,
    val start: Long,
    val numFoundExact: Boolean,
)
