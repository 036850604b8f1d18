package com.eldalix.app.contentstack.model

import com.eldalix.app.contentstack.util.JsonObjectToStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an entry missing any key still decodes; two fields map from
 * snake_case JSON names.
 */
@Serializable
data class PageSettingsDto(
    @SerialName("development_key")
    val developmentKey: String? = null,
    @SerialName("key_value")
    val keyValue: List<KeyValue>? = null,
    // properties arrives as a JSON object and is kept as its string form
    @Serializable(with = JsonObjectToStringSerializer::class)
    val properties: String? = null,
    val locale: String? = null,
    val title: String? = null,
    val content: String? = null,
)
