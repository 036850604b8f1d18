/*
 * OnUiClickEvent carrying a SearchItemComponentModel, the same payload type as
 * OnProductUIClickEventForAnalytics.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

class OnSignInClickEvent(
    val item: SearchItemComponentModel
) : OnUiClickEvent
