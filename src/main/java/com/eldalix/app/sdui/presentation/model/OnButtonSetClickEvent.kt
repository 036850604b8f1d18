/*
 * Wraps a whole ButtonSetComponentModel, not one button, as an OnUiClickEvent.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel

class OnButtonSetClickEvent(
    val buttonSetComponentModel: ButtonSetComponentModel
) : OnUiClickEvent
