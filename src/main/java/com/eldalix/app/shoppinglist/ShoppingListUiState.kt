/*
 * Immutable screen state for the list of shopping lists, with its add sheet and delete prompt.
 */
package com.eldalix.app.shoppinglist

import com.eldalix.app.storage.database.entity.ShoppingList

data class ShoppingListUiState(
    val lists: List<ShoppingList> = emptyList(),
    val showAddSheet: Boolean = false,
    val pendingDelete: ShoppingList? = null,
)
