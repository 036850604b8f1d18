/*
 * Describes one cake design: display text, image references per cake shape and chocolate variant,
 * inscription character limits and color option lists, decoded from snake_case JSON keys.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON omitting any key still decodes. Only the four image fields
 * are var and can be reassigned after decoding. An explicit JSON null for a color list gives null
 * rather than an empty list.
 */
@Serializable
data class CakeDesignItems (
    val title: String = "",
    val code: String = "",
    @SerialName("cir_image")
    var cirImage: String = "",
    @SerialName("rect_image")
    var rectImage: String = "",
    @SerialName("cir_chocolate_image")
    var cirChocolateImage: String = "",
    @SerialName("rect_chocolate_image")
    var rectChocolateImage: String = "",
    val subheading:String = "",
    val heading:String = "",
    @SerialName("message_hint")
    val messageHint:String = "",
    @SerialName("error_message")
    val errorMessage:String = "",
    @SerialName("color_hint")
    val colorHint:String = "",
    @SerialName("round_cake_char_limit")
    val roundCakeCharLimit:Int = 10,
    @SerialName("sheet_cake_char_limit")
    val sheetCakeCharLimit:Int = 10,
    val footnotes:String ="",
    val colors:List<String>? = emptyList(),
    val color1:List<String>? = emptyList(),
    val color2:List<String>? = emptyList(),
)
