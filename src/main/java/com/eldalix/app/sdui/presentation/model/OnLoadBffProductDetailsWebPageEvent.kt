/*
 * Carries the search item whose product details page is requested, as an OnUiClickEvent.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

class OnLoadBffProductDetailsWebPageEvent(
    val item: SearchItemComponentModel
) : OnUiClickEvent
