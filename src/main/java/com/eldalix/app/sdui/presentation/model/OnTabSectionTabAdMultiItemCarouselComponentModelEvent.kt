/*
 * OnUiClickEvent wrapping an AdMultiItemCarouselComponentModel; like the other tab-section events,
 * it carries just that one model.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel

class OnTabSectionTabAdMultiItemCarouselComponentModelEvent(
    val adMultiItemCarouselComponentModel: AdMultiItemCarouselComponentModel
) : OnUiClickEvent
