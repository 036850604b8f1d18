/*
 * Describes a button decoded from JSON, with optional color settings, link target and metadata.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let JSON that omits any of these keys still decode, and SerialName binds each
 * property to its snake_case or underscore-prefixed key.
 */
@Serializable
data class ButtonBlock(
    @SerialName("font_and_button_color") val fontAndButtonColor: FontAndButtonColor? = null,
    @SerialName("button_url") val buttonUrl: ButtonUrl? = null,
    @SerialName("_metadata") val metadata: Metadata? = null,
)
