/*
 * Holds one entry decoded with kotlinx.serialization, mapping snake_case and underscore-prefixed
 * JSON keys such as development_key and _version onto Kotlin properties.
 */
package com.eldalix.app.sdui.contentstack.model.modulesettings

import com.eldalix.app.contentstack.util.JsonObjectToStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so keys missing from the JSON decode to null
 * instead of failing, while properties passes through JsonObjectToStringSerializer and is stored
 * as a String.
 */
@Serializable
data class ModuleSettingsEntriesDto(
    val uid: String? = null,
    @SerialName("development_key")
    val developmentKey: String? = null,
    @SerialName("composable_window")
    val composableWindow: List<ComposableWindowItem?>? = null,
    val locale: String? = null,
    val title: String? = null,
    @SerialName("_version")
    val version: Int? = null,
    @SerialName("key_value")
    val keyValue: List<KeyValueItem?>? = null,
    @Serializable(with = JsonObjectToStringSerializer::class)
    val properties: String? = null,
    val url: String? = null
)
