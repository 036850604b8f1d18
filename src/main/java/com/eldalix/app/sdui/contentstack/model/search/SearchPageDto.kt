/*
 * Holds a search page decoded from JSON, where the required "entries" array becomes the list of
 * SearchPageEntry items.
 */
package com.eldalix.app.sdui.contentstack.model.search

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import com.eldalix.app.sdui.contentstack.model.common.SearchPageEntry
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchPageDto(
    @SerialName(value = "entries")
    @Required
    val pageEntries: List<SearchPageEntry>
) : SdUiDto()
