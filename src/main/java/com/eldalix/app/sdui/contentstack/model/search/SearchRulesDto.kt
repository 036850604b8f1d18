/*
 * Holds a deserialized list of search rules, read from the JSON key entries into pageEntries.
 */
package com.eldalix.app.sdui.contentstack.model.search

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchRulesDto(
    @SerialName("entries")
    val pageEntries: List<RuleEntry>
) : SdUiDto()
