/*
 * Serializable strip item whose snake_case JSON keys map onto camelCase properties through
 * SerialName.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so an object missing any of these keys still decodes.
 */
@Serializable
data class StripItem(
    @SerialName("text_background_color")
    val textBackgroundColor: TextBackgroundColor? = null,
    @SerialName("background_color")
    val backgroundColor: Background? = null,
    @SerialName("strip_type")
    val stripType: String? = null,
    val text: String? = null,
    @SerialName("text_color")
    val textColor: TextColor? = null
)
