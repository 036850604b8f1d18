/*
 * Reads the JSON entries array into pageEntries, where the list and any element may be null, as an
 * SdUiDto subtype.
 */
package com.eldalix.app.sdui.contentstack.model.categorylanding

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryLandingPageDto(
    @SerialName("entries")
    val pageEntries: List<CategoryLandingEntry?>?,
) : SdUiDto()
