/*
 * Wraps an AdMultiItemCarouselComponentModel as an OnUiClickEvent, with the same single field as
 * the slider product-item event.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel

class OnCampaignSliderAdComponentModelEvent(
    val adComponentModel: AdMultiItemCarouselComponentModel,
) :
    OnUiClickEvent
