/*
 * Wraps a clicked SearchItemComponentModel as an OnUiClickEvent, handing consumers the whole item
 * model.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

class OnProductUIClickEventForAnalytics(
    val searchItemComponentModel: SearchItemComponentModel
) : OnUiClickEvent
