/*
 * Holds the page entries deserialized from a JSON "entries" array, as one kind of SdUiDto.
 */
package com.eldalix.app.sdui.contentstack.model.genericscaffold

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import com.eldalix.app.sdui.contentstack.model.home.PageEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenericPageDto(
    @SerialName("entries")
    val pageEntries: List<PageEntry>
) : SdUiDto()
