/*
 * Decodes a settings entry's properties JSON string into FilterPropertyWrapper objects, using the
 * Json instance the caller passes in.
 */
@file:JvmName("FilterPropertyWrapperKt")

package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.sdui.contentstack.model.modulesettings.ModuleSettingsEntriesDto
import kotlinx.serialization.json.Json

fun ModuleSettingsEntriesDto.mapToFilterPropertyWrapper(
    json: Json
): List<FilterPropertyWrapper>? {
    // A null properties value returns null without decoding; malformed JSON makes decodeFromString
    // throw.
    return properties?.let { property ->
        json.decodeFromString(property)
    }
}
