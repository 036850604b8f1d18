/*
 * Text-change callback that forwards each new TextFieldValue, with its text, selection and
 * composition, to the view model unchanged.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.text.input.TextFieldValue
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

private class SearchTextChangedHandler(
    private val inventory: SearchInventoryViewModel,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        inventory.updateSearchText(it)
    }
}
