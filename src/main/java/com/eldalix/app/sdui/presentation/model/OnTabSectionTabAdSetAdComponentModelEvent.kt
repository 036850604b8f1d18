/*
 * OnUiClickEvent whose only payload is a single AdSetAdComponentModel.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel

class OnTabSectionTabAdSetAdComponentModelEvent(
    val adSetAdComponentModel: AdSetAdComponentModel
) : OnUiClickEvent
