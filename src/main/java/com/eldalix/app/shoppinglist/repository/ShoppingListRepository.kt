package com.eldalix.app.shoppinglist.repository

import com.eldalix.app.storage.database.entity.ShoppingList
import com.eldalix.app.storage.database.entity.ShoppingListItem

interface ShoppingListRepository {
    suspend fun getShoppingLists(): List<ShoppingList>

    suspend fun insertList(list: ShoppingList): Long

    suspend fun deleteShoppingList(list: ShoppingList)

    /**
     * Items are looked up by the id of the list that owns them.
     */
    suspend fun getListItems(listId: Long): List<ShoppingListItem>

    suspend fun insertListItem(item: ShoppingListItem): Long

    suspend fun deleteListItem(item: ShoppingListItem)

    suspend fun updateListItem(item: ShoppingListItem)

    suspend fun updateShoppingList(list: ShoppingList)

    /**
     * This method takes only the id and new name, while updateShoppingList takes the whole entity.
     */
    suspend fun renameList(listId: Long, name: String)
}
