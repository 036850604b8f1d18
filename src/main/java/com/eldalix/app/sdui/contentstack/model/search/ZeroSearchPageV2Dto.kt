/*
 * Decodes a page whose JSON "entries" array holds SearchPageV2Entry items and converts that page
 * into a ZeroSearchPageDto.
 */
package com.eldalix.app.sdui.contentstack.model.search

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import com.eldalix.app.sdui.contentstack.model.common.SearchPageEntry
import com.eldalix.app.sdui.contentstack.model.common.SearchPageV2Entry
import com.eldalix.app.sdui.contentstack.model.common.SearchResults
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZeroSearchPageV2Dto(
    @SerialName("entries") val pageEntries: List<SearchPageV2Entry>
) : SdUiDto() {
    fun mapToSearchPageDto(): ZeroSearchPageDto {
        // Builds one SearchPageEntry per entry, in the same order, wrapping each of the three
        // result fields in SearchResults and passing searchConfig through unchanged; an empty list
        // yields an empty page.
        return ZeroSearchPageDto(pageEntries = pageEntries.map { entry ->
            SearchPageEntry(
                aboveSearchResults = SearchResults(entry.aboveSearchResults),
                belowSearchResults = SearchResults(entry.belowSearchResults),
                ingridSearchResults = SearchResults(entry.ingridSearchResults),
                searchConfig = entry.searchConfig
            )
        })
    }
}
