/*
 * Describes one search rule decoded from JSON by kotlinx.serialization, mapping snake_case keys
 * onto page composer items, result sections above, below and within results, and the rule's
 * keywords, match type and priority.
 */
package com.eldalix.app.sdui.contentstack.model.search

import com.eldalix.app.sdui.contentstack.model.common.SearchResults
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when search_match_type, uid or search_keyword is missing, since they have no
 * defaults; every other key may be absent and then decodes to null.
 */
@Serializable
data class SearchRuleEntry(
    @SerialName("page_composer") var pageComposer: List<PageComposerItem?>? = null,
    @SerialName("above_search_results") var aboveSearchResults: SearchResults? = null,
    @SerialName("below_search_results") var belowSearchResults: SearchResults? = null,
    @SerialName("ingrid_search_results") var ingridSearchResults: SearchResults? = null,
    @SerialName("search_match_type") var matchType: String,
    @SerialName("search_rule_priority") var searchRulePriority: Int? = null,
    var uid: String,
    @SerialName("url") val url: String? = null,
    @SerialName("search_keyword") val searchKeywords: List<String>,
    @SerialName("title") val title: String? = null
)
