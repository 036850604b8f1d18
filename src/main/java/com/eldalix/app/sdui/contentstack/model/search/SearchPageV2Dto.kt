/*
 * Decodes the newer search page shape, whose "entries" are SearchPageV2Entry items, and converts
 * it into the older SearchPageDto type on request.
 */
package com.eldalix.app.sdui.contentstack.model.search

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import com.eldalix.app.sdui.contentstack.model.common.SearchPageEntry
import com.eldalix.app.sdui.contentstack.model.common.SearchPageV2Entry
import com.eldalix.app.sdui.contentstack.model.common.SearchResults
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchPageV2Dto(
    @SerialName(value = "entries")
    @Required
    val pageEntries: List<SearchPageV2Entry>
) : SdUiDto() {
    /**
     * Maps entries one to one and keeps their order, wrapping each of the three result values in a
     * SearchResults and passing searchConfig through unchanged; an empty list yields an empty
     * SearchPageDto.
     */
    fun mapToSearchPageDto(): SearchPageDto =
        SearchPageDto(pageEntries = pageEntries.map { entry ->
            SearchPageEntry(
                aboveSearchResults = SearchResults(entry.aboveSearchResults),
                belowSearchResults = SearchResults(entry.belowSearchResults),
                ingridSearchResults = SearchResults(entry.ingridSearchResults),
                searchConfig = entry.searchConfig
            )
        })
}
