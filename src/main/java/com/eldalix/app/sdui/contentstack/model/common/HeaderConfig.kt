/*
 * Serializable header settings: an optional Color under background_color and a free-form string
 * under content_alignment, both mutable and null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HeaderConfig(
    @SerialName("background_color")
    var backgroundColor: Color? = null,
    @SerialName("content_alignment")
    var contentAlignment: String? = null
)
