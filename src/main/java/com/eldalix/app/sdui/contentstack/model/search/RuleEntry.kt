/*
 * Holds one search rule decoded from JSON, with its keywords, optional result blocks placed above,
 * below or ingrid, and a priority.
 */
package com.eldalix.app.sdui.contentstack.model.search

import com.eldalix.app.sdui.contentstack.model.common.SearchResults
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without uid or search_keyword, which must be a list; missing result blocks and
 * priority become null.
 */
@Serializable
data class RuleEntry (
    @SerialName("uid")
    var uid: String,
    @SerialName("search_keyword")
    val searchKeywords: List<String>,
    @SerialName("above_search_results")
    var aboveSearchResults: SearchResults? = null,
    @SerialName("below_search_results")
    var belowSearchResults: SearchResults? = null,
    @SerialName("ingrid_search_results")
    var ingridSearchResults: SearchResults? = null,
    @SerialName("search_rule_priority")
    var rulePriority: Int? = null
)
