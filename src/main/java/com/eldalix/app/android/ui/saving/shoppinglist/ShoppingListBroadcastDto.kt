package com.eldalix.app.android.ui.saving.shoppinglist

/**
 * A data class describing a shopping list broadcast: the list's name, its id and the broadcast action
 */
data class ShoppingListBroadcastDto(val list_name: String, val list_id: Long = -1, val broadcast_name: String)
