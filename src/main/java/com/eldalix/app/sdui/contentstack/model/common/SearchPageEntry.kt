/*
 * Serializable model of a search page entry, holding three optional SearchResults sections and an
 * optional SearchConfig, each read from a snake_case key.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key leaves that property null instead of failing
 * deserialization.
 */
@Serializable
data class SearchPageEntry(
    @SerialName("above_search_results")  var aboveSearchResults:  SearchResults? = null,
    @SerialName("below_search_results")  var belowSearchResults:  SearchResults? = null,
    @SerialName("ingrid_search_results") var ingridSearchResults: SearchResults? = null,
    @SerialName("search_config")         var searchConfig:         SearchConfig?  = null,
)
