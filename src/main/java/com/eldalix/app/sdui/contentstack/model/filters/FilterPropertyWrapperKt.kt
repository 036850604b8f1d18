/*
 * Turns a settings entry's properties JSON string into FilterPropertyWrapper objects using the
 * caller's Json configuration.
 */
@file:JvmName("FilterPropertyWrapperKt")

package com.eldalix.app.sdui.contentstack.model.filters

import com.eldalix.app.sdui.contentstack.model.modulesettings.ModuleSettingsEntriesDto

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

fun ModuleSettingsEntriesDto.mapToFilterPropertyWrapper(
    json: Json,
): List<FilterPropertyWrapper>? {
    // A null properties gives null, while malformed JSON throws from decodeFromString instead.
    return properties?.let {
        json.decodeFromString<List<FilterPropertyWrapper>>(it)
    }
}
