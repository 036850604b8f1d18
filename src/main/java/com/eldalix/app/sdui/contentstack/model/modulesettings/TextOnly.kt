/*
 * Models a serialized block holding a development field key and body text.
 */
package com.eldalix.app.sdui.contentstack.model.modulesettings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are nullable strings, and a field missing from the input decodes to null.
 */
@Serializable
data class TextOnly(
    @SerialName("development_field_key")
    val developmentFieldKey: String? = null,
    @SerialName("body")
    val body: String? = null,
)
