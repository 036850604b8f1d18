/*
 * Serializable page model that decodes the JSON "entries" array into a list of SearchPageEntry
 * items, typed as an SdUiDto.
 */
package com.eldalix.app.sdui.contentstack.model.search

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import com.eldalix.app.sdui.contentstack.model.common.SearchPageEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZeroSearchPageDto(
    @SerialName("entries") val pageEntries: List<SearchPageEntry>
) : SdUiDto()
