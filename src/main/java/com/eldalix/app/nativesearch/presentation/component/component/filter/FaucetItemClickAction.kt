/*
 * Click callback for a filter item: it passes the item's meta to the category callback, then
 * publishes a web-page load event holding the meta and the label after
 * removeCriteoFilterSpecialCharacters has been applied.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

import com.eldalix.app.nativesearch.presentation.model.FilterItemComponentModel
import com.eldalix.app.nativesearch.presentation.model.OnLoadCategoryItemWebPageEvent
import com.eldalix.app.nativesearch.presentation.model.OnUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.removeCriteoFilterSpecialCharacters
import kotlinx.coroutines.flow.MutableStateFlow

private class FaucetItemClickAction(
    private val filterItemComponentModel: FilterItemComponentModel,
    private val onCategoryItemClicked: (String) -> Unit,
    private val onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
) : () -> Unit {
    override fun invoke() {
        // When meta is null the click does nothing: no callback runs and no event is published.
        filterItemComponentModel.meta?.also { meta ->
            onCategoryItemClicked(meta)
            onUiClickEventState.value = OnLoadCategoryItemWebPageEvent(
                meta,
                filterItemComponentModel.label.removeCriteoFilterSpecialCharacters(),
            )
        }
    }
}
