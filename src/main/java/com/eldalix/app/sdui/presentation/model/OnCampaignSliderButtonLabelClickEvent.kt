/*
 * Unlike the other campaign slider events, this one wraps a plain AdComponentModel.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel

class OnCampaignSliderButtonLabelClickEvent(
    val adComponentModel: AdComponentModel,
) :
    OnUiClickEvent
