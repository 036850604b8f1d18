/*
 * Add-to-cart click event for analytics, holding the search item model and the action type.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

/**
 * isManuallyEntered is false unless the caller passes it.
 */
class OnAddToCartEventForAnalytics(
    val searchItemComponentModel: SearchItemComponentModel,
    val actionType: AddToCartActionType,
    val isManuallyEntered: Boolean = false
) : OnUiClickEvent
