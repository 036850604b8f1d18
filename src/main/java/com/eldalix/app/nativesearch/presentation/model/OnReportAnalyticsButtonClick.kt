/*
 * OnUiClickEvent that pairs a clicked ButtonComponentModel with its containing
 * ButtonSetComponentModel, so handlers receive both the button and its set.
 */
package com.eldalix.app.nativesearch.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel

class OnReportAnalyticsButtonClick(
    val parentItem: ButtonSetComponentModel,
    val clickedItem: ButtonComponentModel,
) : OnUiClickEvent
