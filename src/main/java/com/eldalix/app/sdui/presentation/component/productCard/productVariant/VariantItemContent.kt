/*
 * Supplies the content for each item in a lazy list of variant options. For each item index it
 * casts the item to Options and renders a VariantItemBox. Every item gets the same shared
 * selection value, option list, callbacks and focus requester. It also passes a remembered
 * callback that sets the shared userInteracted flag when invoked.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productVariant

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Options

internal class VariantItemContent(
    private val items: List<Any>,
    private val selectedValue: String,
    private val allOptions: List<Options>,
    private val onSelect: (String) -> Unit,
    private val index: Int,
    private val variantType: String,
    private val onProductVariantSelectionClickEvent: (label: String?, componentId: String?, type: String, url: String?) -> Unit,
    private val variantFocusRequester: FocusRequester,
    private val userInteractedDelegate: MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, itemIndex: Int) {
        // Every entry in items must be an Options, and any other type throws ClassCastException.
        val option = items[itemIndex] as Options
        // A remember without keys keeps the first callback for this item slot, so a later
        // userInteractedDelegate is ignored while the item stays composed.
        val userInteracted = remember {
            ProductVariantSelectionInteraction(userInteractedDelegate)
        }
        // The constructor's index is passed here, not itemIndex, so every item receives the same
        // value.
        VariantItemBox(
            option = option,
            selectedValue = selectedValue,
            all = allOptions,
            onSelect = onSelect,
            index = index,
            variantType = variantType,
            onProductVariantSelectionClickEvent = onProductVariantSelectionClickEvent,
            focusRequester = variantFocusRequester,
            onUserInteracted = userInteracted
        )
    }
}
