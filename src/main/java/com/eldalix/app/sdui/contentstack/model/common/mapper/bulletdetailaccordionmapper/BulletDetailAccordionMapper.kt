/*
 * Top-level mapper for a bullet-detail accordion DTO. It fills the caller's repo model with
 * content and config sections, each built into a fresh model by the sibling mappers, and returns
 * null only when the DTO itself is null.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper.bulletdetailaccordionmapper

import com.eldalix.app.sdui.contentstack.model.common.BulletDetailAccordionDto
import com.eldalix.app.sdui.contentstack.model.common.screen.AccordionSectionConfigModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AccordionSectionContentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailAccordionRepoModel

fun BulletDetailAccordionDto?.mapToBulletDetailAccordionRepoModel(
    bulletDetailAccordionRepoModel: BulletDetailAccordionRepoModel
): BulletDetailAccordionRepoModel?{
    return this?.let { accordionInput->
        bulletDetailAccordionRepoModel.apply {
            accordionSectionContentModel = accordionInput.accordionSectionContent?.mapToAccordionSectionContentModel(
                AccordionSectionContentModel()
            )
            accordionSectionConfigModel = accordionInput.accordionSectionConfig?.mapToAccordionSectionConfigModel(AccordionSectionConfigModel())
            // The title is stored on the config model through a safe call, so it is dropped
            // whenever accordionSectionConfig is absent.
            accordionSectionConfigModel?.title = accordionInput.title
        }
        bulletDetailAccordionRepoModel
    }
}
