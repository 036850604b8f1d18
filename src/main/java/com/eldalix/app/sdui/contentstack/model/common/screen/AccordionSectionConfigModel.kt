/*
 * Groups an accordion section's title, header color and two AccordionSectionColorsModel sets,
 * default and active; every field may be null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

@Suppress("ConstructorParameterNaming")
data class AccordionSectionConfigModel constructor(
    var defaultColors: AccordionSectionColorsModel? = null,
    var activeColors: AccordionSectionColorsModel? = null,
    var headerColor: BulletDetailAccordionColorModel? = null,
    var title: String? = null,
)
