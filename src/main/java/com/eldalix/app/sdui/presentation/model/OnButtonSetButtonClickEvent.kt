/*
 * Wraps a single ButtonComponentModel as an OnUiClickEvent, with no further fields.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel

class OnButtonSetButtonClickEvent(
    val buttonComponentModel: ButtonComponentModel
) : OnUiClickEvent
