/*
 * Describes one bullet detail accordion component, tying section content and config to a title,
 * navigation URL and position index, and produces its analytics string by overriding the base
 * component type.
 */
package com.eldalix.app.sdui.presentation.model.bulletaccordion

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BulletAccordionSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.AccordionSectionConfigModel

data class BulletDetailAccordionComponentModel(
    var index: Int,
    val accordionSectionContentComponentModel: AccordionSectionContentComponentModel? = null,
    val accordionSectionConfigComponentModel: AccordionSectionConfigModel? = null,
    val title: String? = null,
    val navUrl: String? = null
) : BulletAccordionSdUiComponentType() {


    /**
     * Builds the string from index and title plus fixed literal values; title may be null, and
     * index is the only mutable field.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return analyticsBuilder.appendEspotAnalytics(index, "NA", "block", "NA", title).build()
    }
}
