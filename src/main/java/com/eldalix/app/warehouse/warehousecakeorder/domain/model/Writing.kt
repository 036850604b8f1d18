/*
 * Declares Writing as a kotlinx.serialization data class in which every property has a default, so
 * keys missing from the input decode to empty values or 10.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Writing(
    val colors: List<String> = emptyList(),
    val subheading: String = "",
    val heading: String = "",
    @SerialName("message_hint") val messageHint: String = "",
    @SerialName("color_hint") val colorHint: String = "",
    @SerialName("round_cake_char_limit") val roundCakeCharLimit: Int = 10,
    @SerialName("sheet_cake_char_limit") val sheetCakeCharLimit: Int = 10
)
