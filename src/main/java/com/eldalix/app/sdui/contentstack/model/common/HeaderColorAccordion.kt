/*
 * Serializable holder for one optional HeaderBackgroundColor, read from the
 * header_background_color key; a missing key decodes as null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HeaderColorAccordion(
    @SerialName("header_background_color")
    val headerBackgroundColor: HeaderBackgroundColor? = null
)
