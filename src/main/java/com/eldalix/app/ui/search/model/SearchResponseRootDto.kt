/*
 * Maps a search response's JSON root to nested DTOs; facets and the three mutable flags have
 * defaults, so they may be absent when decoding.
 */
package com.eldalix.app.ui.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This names the class's serial descriptor, not a JSON key; fields without SerialName use their
 * property names as keys.
 */
@SerialName("data")
@Serializable
data class SearchResponseRootDto(
    @SerialName("fusion")
    val fusionDto: FusionDto,
    @SerialName("response")
    val searchResponseDto: SearchResponseDto,
    @SerialName("responseHeader")
    val responseHeaderDto: ResponseHeaderDto,
    @SerialName("facets")
    val facetMap: Map<String, FacetItem> = emptyMap(),
    var fusionExitCode: Int = 0,
    var isFsaCdhItem: Boolean = false,
    var isFsaCdhException: Boolean = false
)
