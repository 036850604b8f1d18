/*
 * Serializable SdUiDto wrapper whose optional entry defaults to null when the input omits it.
 */
package com.eldalix.app.sdui.contentstack.model.search

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import kotlinx.serialization.Serializable

@Serializable
data class SearchServiceConfigDto(val entry: SearchServiceConfigEntryDto? = null) : SdUiDto()
