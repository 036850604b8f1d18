/*
 * Immutable screen state for one shopping list's items, which starts out loading with every sheet
 * and dialog hidden.
 */
package com.eldalix.app.shoppinglist

import com.eldalix.app.storage.database.entity.ShoppingListItem

data class ShoppingListDetailUiState(
    val items: List<ShoppingListItem> = emptyList(),
    val loading: Boolean = true,
    val showAddItemSheet: Boolean = false,
    val showRenameDialog: Boolean = false,
    val renameCurrentName: String = "",
    val pendingDeleteItem: ShoppingListItem? = null,
)
