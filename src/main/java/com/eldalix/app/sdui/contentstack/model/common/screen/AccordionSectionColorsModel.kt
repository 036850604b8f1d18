/*
 * Pairs a text-and-background color with an icon background color, both nullable and null by
 * default.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

@Suppress("ConstructorParameterNaming")
data class AccordionSectionColorsModel constructor(
    var textAndBackgroundColor: BulletDetailAccordionColorModel? = null,
    var iconBackgroundColor: BulletDetailAccordionColorModel? = null,
)
