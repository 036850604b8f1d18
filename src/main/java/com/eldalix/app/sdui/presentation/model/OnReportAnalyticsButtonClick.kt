/*
 * OnUiClickEvent pairing a ButtonSetComponentModel with the clicked ButtonComponentModel, so a
 * consumer receives both the set and the chosen button together.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel

class OnReportAnalyticsButtonClick(
    val parentItem: ButtonSetComponentModel,
    val clickedItem: ButtonComponentModel
) : OnUiClickEvent
