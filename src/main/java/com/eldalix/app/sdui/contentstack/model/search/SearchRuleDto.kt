/*
 * Decodes a search rule from JSON, reading its single SearchRuleEntry from the "entry" key.
 */
package com.eldalix.app.sdui.contentstack.model.search

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import kotlinx.serialization.Serializable

@Serializable
class SearchRuleDto(
    val entry: SearchRuleEntry,
) : SdUiDto()
