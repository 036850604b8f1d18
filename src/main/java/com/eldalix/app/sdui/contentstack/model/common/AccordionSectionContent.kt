package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * Accordion section content
 */
@Serializable
data class AccordionSectionContent(
    val accordion: List<Accordion>? = null,
    val header: List<Header>? = null
)
