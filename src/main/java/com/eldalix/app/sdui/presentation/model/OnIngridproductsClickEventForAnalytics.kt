/*
 * Wraps a search item component model so it can be dispatched as an OnUiClickEvent.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

class OnIngridproductsClickEventForAnalytics(
    val searchItemComponentModel: SearchItemComponentModel,
) : OnUiClickEvent
