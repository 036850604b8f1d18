package com.eldalix.app.storage.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.eldalix.app.storage.database.entity.ShoppingList
import com.eldalix.app.storage.database.entity.ShoppingListItem

/**
 * Data Access Object for shopping list operations using Room.
 * Provides methods to interact with shopping list data in the database.
 */
@Dao
interface ShoppingListDao {
    /**
     * Get all shopping lists from the database.
     * @return List of all shopping lists
     */
    @Query("SELECT * FROM shopping_lists")
    suspend fun getAllLists(): List<ShoppingList>

    /**
     * Insert a new shopping list into the database.
     * @param list The shopping list to insert
     * @return The row ID of the inserted list
     */
    @Insert
    suspend fun insertList(list: ShoppingList): Long

    /**
     * Update an existing shopping list in the database.
     * @param list The shopping list to update
     */
    @Update
    suspend fun updateList(list: ShoppingList)

    /**
     * Delete a shopping list from the database.
     * @param list The shopping list to delete
     */
    @Delete
    suspend fun deleteList(list: ShoppingList)

    /**
     * Insert a new shopping list item into the database.
     * @param listItem The shopping list item to insert
     * @return The row ID of the inserted list item
     */
    @Insert
    suspend fun insertListItem(listItem: ShoppingListItem): Long

    /**
     * Delete a shopping list item from the database.
     * @param listItem The shopping list item to delete
     */
    @Delete
    suspend fun deleteListItem(listItem: ShoppingListItem)

    /**
     * Get all items for a specific shopping list.
     * @param listId The ID of the shopping list
     * @return List of items in the shopping list
     */
    @Query("SELECT * FROM shopping_list_items WHERE listId = :listId")
    suspend fun getListItemsFor(listId: Long): List<ShoppingListItem>

    /**
     * Update an existing shopping list item in the database.
     * @param listItem The shopping list item to update
     */
    @Update
    suspend fun updateListItem(listItem: ShoppingListItem)
}
