/*
 * Describes one cake design as decoded from JSON by kotlinx.serialization, with snake_case keys
 * mapped to camelCase properties.
 */
package com.eldalix.app.warehouse.cakeorder.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so missing keys decode to empty strings, empty lists or a character
 * limit of 10, while an explicit JSON null still yields null for the nullable color lists.
 */
@Serializable
data class CakeDesignItems(
    val title: String = "",
    val code: String = "",
    @SerialName("cir_image")
    var cirImage: String = "",
    @SerialName("rect_image")
    var rectImage: String = "",
    val subheading: String = "",
    val heading: String = "",
    @SerialName("message_hint")
    val messageHint: String = "",
    @SerialName("error_message")
    val errorMessage: String = "",
    @SerialName("color_hint")
    val colorHint: String = "",
    @SerialName("round_cake_char_limit")
    val roundCakeCharLimit: Int = 10,
    @SerialName("sheet_cake_char_limit")
    val sheetCakeCharLimit: Int = 10,
    val footnotes: String = "",
    val colors:  List<String>? = emptyList(),
    val color1:  List<String>? = emptyList(),
    val color2:  List<String>? = emptyList(),
    @SerialName("input_field_label")
    val inputFieldLabel: String = "",
)
