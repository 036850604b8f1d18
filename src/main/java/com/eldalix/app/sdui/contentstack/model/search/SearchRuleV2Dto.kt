/*
 * Builds the SearchRuleDto form of a V2 search rule in one call, carrying each field across one to
 * one.
 */
package com.eldalix.app.sdui.contentstack.model.search

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import com.eldalix.app.sdui.contentstack.model.common.SearchResults
import kotlinx.serialization.Serializable

/**
 * Converts this rule into a [SearchRuleDto] wrapping an equivalent [SearchRuleEntry],
 * with each result list wrapped in [SearchResults].
 */
@Serializable
class SearchRuleV2Dto(val entry: SearchRuleV2Entry) : SdUiDto() {
    fun mapToSearchRuleDto(): SearchRuleDto {
        // Only the three result lists change shape. The other seven fields pass through as they
        // are, so a field added to SearchRuleV2Entry is not carried over unless it is also passed
        // here.
        val legacy = SearchRuleEntry(
            pageComposer = entry.pageComposer,
            aboveSearchResults = SearchResults(entry.aboveSearchResults),
            belowSearchResults = SearchResults(entry.belowSearchResults),
            ingridSearchResults = SearchResults(entry.ingridSearchResults),
            matchType = entry.matchType,
            searchRulePriority = entry.searchRulePriority,
            uid = entry.uid,
            url = entry.url,
            searchKeywords = entry.searchKeywords,
            title = entry.title,
        )
        return SearchRuleDto(legacy)
    }
}
