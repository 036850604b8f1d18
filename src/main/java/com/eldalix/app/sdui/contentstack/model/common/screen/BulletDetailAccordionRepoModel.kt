/*
 * Pairs an optional accordion section content model with its config model as one
 * BulletDetailAccordionContentType subtype.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class BulletDetailAccordionRepoModel(
    var accordionSectionContentModel: AccordionSectionContentModel? = null,
    var accordionSectionConfigModel: AccordionSectionConfigModel? = null
) : BulletDetailAccordionContentType()
