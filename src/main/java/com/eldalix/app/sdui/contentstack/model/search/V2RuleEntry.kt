/*
 * Describes a search rule decoded with kotlinx.serialization: its keywords, ad placements above,
 * below and within results, and an optional priority.
 */
package com.eldalix.app.sdui.contentstack.model.search

import com.eldalix.app.sdui.contentstack.model.common.AdPlacement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * uid and search_keyword have no defaults, so decoding fails if either is missing, while the other
 * fields become null when absent.
 */
@Serializable
data class V2RuleEntry(

    @SerialName("uid")
    var uid: String,

    @SerialName("search_keyword")
    val searchKeywords: List<String>,

    @SerialName("above_search_results")
    var aboveSearchResults: List<AdPlacement>? = null,

    @SerialName("below_search_results")
    var belowSearchResults: List<AdPlacement>? = null,

    @SerialName("ingrid_search_results")
    var ingridSearchResults: List<AdPlacement>? = null,

    @SerialName("search_rule_priority")
    var rulePriority: Int? = null


)
