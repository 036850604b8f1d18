/*
 * Models a serialized response whose "entries" key holds a list of module settings entries.
 */
package com.eldalix.app.sdui.contentstack.model.modulesettings

import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both the list and its items may be null; a missing key decodes to null.
 */
@Serializable
data class ModuleSettingsResultsDto(
    @SerialName("entries")
    val entries: List<ModuleSettingsEntriesDto?>? = null,
) : SdUiDto()
