/*
 * Serializable text content whose absent keys decode to null through the defaults.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Content(
    @SerialName("content_type")
    val contentType: String? = null,
    val text: String? = null,
    @SerialName("text_color")
    val textColor: BackgroundColor? = null
)
