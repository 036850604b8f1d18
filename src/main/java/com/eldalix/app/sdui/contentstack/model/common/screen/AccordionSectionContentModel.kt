/*
 * Bundles a section's accordion entries with its header text models; both lists may be null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

@Suppress("ConstructorParameterNaming")
data class AccordionSectionContentModel constructor(
    var accordionModel: List<AccordionModel>? = null,
    var headerTextModel: List<HeaderTextModel>? = null,
)
