/*
 * Groups two optional color settings for an accordion section, read from snake_case keys; an
 * absent key leaves its field null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccordionSectionColors(
    @SerialName("text_and_background_color")
    val textAndBackgroundColor: TextAndBackgroundColor? = null,
    
    @SerialName("icon_background_color")
    val iconBackgroundColor: IconBackgroundColor? = null
)
