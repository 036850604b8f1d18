/*
 * Describes an accordion section's colors in its default and active states, plus an optional
 * header color.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when default_colors or active_colors is missing, because neither field has a
 * default value.
 */
@Serializable
data class AccordionSectionConfig(
    @SerialName("default_colors")
    val defaultColors: AccordionSectionColors,
    
    @SerialName("active_colors")
    val activeColors: AccordionSectionColors,
    
    @SerialName("header_color")
    val headerColor: HeaderColorAccordion? = null
)
