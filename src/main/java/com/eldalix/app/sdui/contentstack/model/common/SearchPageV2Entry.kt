/*
 * Holds the ad placement lists for three positions around search results, plus optional search
 * configuration, decoded from snake_case JSON keys.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a null default, so JSON missing any of these keys still decodes.
 */
@Serializable
data class SearchPageV2Entry(
    @SerialName("above_search_results")
    var aboveSearchResults: List<AdPlacement>? = null,
    @SerialName("below_search_results")
    var belowSearchResults: List<AdPlacement>? = null,
    @SerialName("ingrid_search_results")
    var ingridSearchResults:List<AdPlacement>? = null,
    @SerialName("search_config")
    var searchConfig: SearchConfig? = null
)
