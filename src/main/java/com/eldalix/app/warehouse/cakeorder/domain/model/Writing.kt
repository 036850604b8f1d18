/*
 * Describes writing options decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties.
 */
package com.eldalix.app.warehouse.cakeorder.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes: absent text becomes empty,
 * absent colors an empty list, absent limits 10.
 */
@Serializable
data class Writing(
    @SerialName("colors") val colors: List<String> = emptyList(),
    @SerialName("subheading") val subheading: String = "",
    @SerialName("heading") val heading: String = "",
    @SerialName("message_hint") val messageHint: String = "",
    @SerialName("color_hint") val colorHint: String = "",
    @SerialName("round_cake_char_limit") val roundCakeCharLimit: Int = 10,
    @SerialName("sheet_cake_char_limit") val sheetCakeCharLimit: Int = 10
)
