/*
 * Carries a search item plus optional settings; navigateBackToHome defaults to false and both
 * index fields to -1, which lies outside any list index.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

class OnLoadProductDetailsWebPageEvent(
    val item: SearchItemComponentModel,
    val navigateBackToHome: Boolean = false,
    val selectedSwatchIndex: Int = -1,
    val tabIndexForAnalytics: Int = -1,
) : OnUiClickEvent
