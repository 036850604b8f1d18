/*
 * Pairs a list of accordion entries with header text models for one section; both lists are
 * nullable and default to null.
 */
package com.eldalix.app.sdui.presentation.model.bulletaccordion

import com.eldalix.app.sdui.contentstack.model.common.screen.HeaderTextModel

data class AccordionSectionContentComponentModel(
    var accordionContentModel: List<AccordionContentModel>? = null,
    var headerTextModel: List<HeaderTextModel>? = null
)
