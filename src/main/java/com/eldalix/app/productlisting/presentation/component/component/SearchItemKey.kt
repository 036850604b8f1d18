package com.eldalix.app.productlisting.presentation.component.component

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

// Supplies the lazy list key for each search result item
internal object SearchItemKey : (ScreenComponentModel) -> Any? {
    /**
     * Narrows the declared Any? to a non-null key, so every item gets one.
     */
    override fun invoke(item: ScreenComponentModel): Any {
        return (item as SearchItemComponentModel).getKeyForSearchItemComponent()
    }
}
