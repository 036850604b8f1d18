/*
 * Serializable page payload extending SdUiDto, whose page entries come from the "entries" key,
 * which must be present because it has no default.
 */
package com.eldalix.app.sdui.contentstack.model.home

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomepageDto(
    @SerialName("entries")
    val pageEntries: List<PageEntry>
) : SdUiDto()
