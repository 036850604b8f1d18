/*
 * Serializable text settings for a note input, mapping the JSON keys char_limit and message_hint
 * onto camelCase properties.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing JSON keys decode to empty text and a limit of 10.
 */
@Serializable
data class Notes(
    val heading : String = "",
    val subheading : String = "",
    @SerialName("char_limit")
    val charLimit : Int = 10,
    @SerialName("message_hint")
    val messageHint : String = ""
)
