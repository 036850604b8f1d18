package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.screen.AccordionModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AccordionSectionConfigModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AccordionSectionContentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailAccordionRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardRepoModel
import com.eldalix.app.sdui.presentation.model.bulletaccordion.BulletDetailAccordionComponentModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** A row's bullet detail accordion (as ApiDataToRepoModelMapper builds it) mapped to the component SdUiItemComponent draws. */
class BulletDetailAccordionToComponentModelMapperTest {

    @Test
    fun rowAccordionBecomesTheAccordionComponentWithItsCards() {
        val repo = BulletDetailAccordionRepoModel(
            accordionSectionContentModel = AccordionSectionContentModel(
                accordionModel = listOf(
                    AccordionModel(accordionTitle = "Pharmacy", bulletDetailCardRepoComponentModel = listOf(BulletDetailCardRepoModel())),
                ),
            ),
            accordionSectionConfigModel = AccordionSectionConfigModel(title = "Services"),
        )

        val component = listOf(repo).prepareSdUiComponents(3).single() as BulletDetailAccordionComponentModel

        assertEquals(3, component.index)
        assertEquals("Services", component.title)
        val accordion = component.accordionSectionContentComponentModel!!.accordionContentModel!!.single()
        assertEquals("Pharmacy", accordion.accordionTitle)
        assertEquals(3, accordion.bulletDetailCardComponentModel!!.single().adIndex)
    }
}
