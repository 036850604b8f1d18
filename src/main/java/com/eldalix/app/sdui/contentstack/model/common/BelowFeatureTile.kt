/*
 * Serializable model mapping snake_case JSON keys to an optional disclaimer caption, button config
 * and text color; missing keys decode as null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BelowFeatureTile(
    @SerialName("disclaimer_caption") val disclaimerCaption: String? = null,
    @SerialName("button_config") val buttonConfig: ButtonConfig? = null,
    @SerialName("text_color") val textColor: TextColor? = null,
)
