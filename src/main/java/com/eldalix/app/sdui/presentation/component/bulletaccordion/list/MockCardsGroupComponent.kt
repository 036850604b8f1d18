package com.eldalix.app.sdui.presentation.component.bulletaccordion.list

import com.eldalix.app.sdui.presentation.model.bulletaccordion.BulletDetailAccordionComponentModel

/**
 * Sample bullet accordion rows for the @Preview functions of this package.
 */
object MockCardsGroupComponent {
    val mockBulletAccordionContentDetailAutomationTestItem1 = BulletDetailAccordionComponentModel(
        index = 0,
        title = "Accordion item 1"
    )
}
