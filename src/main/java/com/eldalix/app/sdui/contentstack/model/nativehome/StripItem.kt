/*
 * Models a strip entry decoded from snake_case JSON keys via kotlinx.serialization.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to null, since every property defaults to null.
 */
@Serializable
data class StripItem(
    @SerialName("background_color")
    val backgroundColor: Background? = null,
    @SerialName("strip_type")
    val stripType: String? = null,
    val text: String? = null,
    @SerialName("text_color")
    val textColor: TextColor? = null,
)
