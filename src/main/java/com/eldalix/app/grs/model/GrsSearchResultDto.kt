/*
 * Holds one page of search results decoded with kotlinx.serialization, including paging and
 * query-correction data.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the payload decode as null; elements of
 * appliedControls, results and facets may also be null.
 */
@Serializable
data class GrsSearchResultDto(
    val redirectUri: String? = null,
    val appliedControls: List<String?>? = null,
    val totalSize: Long? = null,
    val nextPageToken: String? = null,
    val attributionToken: String? = null,
    val correctedQuery: String? = null,
    val results: List<GrsResultsItemDto?>? = null,
    val facets: List<FacetsItem?>? = null,
    val experimentInfo: List<ExperimentInfo>? = null,
    val queryExpansionInfo: QueryExpansionInfo? = null
)
