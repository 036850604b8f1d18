/*
 * Wraps an AdMultiItemCarouselComponentModel as an OnUiClickEvent, kept apart by type from the
 * slider ad event.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel

class OnCampaignSliderProductItemClickEvent(
    val adComponentModel: AdMultiItemCarouselComponentModel,
) :
    OnUiClickEvent
