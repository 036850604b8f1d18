/*
 * Holds one search rule decoded by kotlinx.serialization, mapping snake_case JSON keys to page
 * composer items, ad placements above, below and within results, match type and priority.
 */
package com.eldalix.app.sdui.contentstack.model.search

import com.eldalix.app.sdui.contentstack.model.common.AdPlacement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * matchType, uid and searchKeywords (read from the singular key search_keyword) have no defaults,
 * so decoding fails when they are absent, while the other fields fall back to null.
 */
@Serializable
data class SearchRuleV2Entry(
    @SerialName("page_composer") var pageComposer: List<PageComposerItem?>? = null,
    @SerialName("above_search_results") var aboveSearchResults: List<AdPlacement>? = null,
    @SerialName("below_search_results") var belowSearchResults: List<AdPlacement>? = null,
    @SerialName("ingrid_search_results") var ingridSearchResults: List<AdPlacement>? = null,
    @SerialName("search_match_type") var matchType: String,
    @SerialName("search_rule_priority") var searchRulePriority: Int? = null,
    var uid: String,
    val url: String? = null,
    @SerialName("search_keyword")
    val searchKeywords: List<String>,
    val title: String? = null,
)
