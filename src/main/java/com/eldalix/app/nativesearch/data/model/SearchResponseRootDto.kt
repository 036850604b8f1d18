/*
 * Holds a decoded search response, with kotlinx.serialization mapping the JSON keys fusion,
 * response, responseHeader and facets onto nested DTOs and a facet map.
 */
package com.eldalix.app.nativesearch.data.model

import com.eldalix.app.ui.search.model.FacetItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing facets key decodes to an empty map, and fusionExitCode, read under its property name,
 * defaults to 0 and stays writable after decoding.
 */
@Serializable
@SerialName(value = "data")
data class SearchResponseRootDto(
    @SerialName("fusion")
    val fusionDto: FusionDto,
    @SerialName("response")
    val searchResponseDto: SearchResponseDto,
    @SerialName("responseHeader")
    val responseHeaderDto: ResponseHeaderDto,
    @SerialName("facets")
    val facetMap : Map<String, FacetItem> = mapOf(),
    var fusionExitCode: Int = 0,)
