/*
 * Deserializes a V2 list of search rules from the entries key and converts it into the
 * SearchRulesDto form, wrapping each entry's three result lists in SearchResults.
 */
package com.eldalix.app.sdui.contentstack.model.search

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import com.eldalix.app.sdui.contentstack.model.common.SearchResults
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchRulesV2Dto(
    @SerialName("entries")
    val pageEntries: List<V2RuleEntry>
) : SdUiDto() {
    fun mapToSearchRulesDto(): SearchRulesDto {
        // Maps one to one, keeping the order and count of entries, so an empty pageEntries yields
        // an empty SearchRulesDto.
        val legacy = pageEntries.map { entry ->
            RuleEntry(
                uid = entry.uid,
                searchKeywords = entry.searchKeywords,
                aboveSearchResults = SearchResults(entry.aboveSearchResults),
                belowSearchResults = SearchResults(entry.belowSearchResults),
                ingridSearchResults = SearchResults(entry.ingridSearchResults),
            )
        }
        return SearchRulesDto(legacy)
    }
}
