package com.eldalix.app.storage.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.eldalix.app.storage.database.entity.ShoppingList;
import com.eldalix.app.storage.database.entity.ShoppingListItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data Access Object for shopping list operations using Room.
 * Provides methods to interact with shopping list data in the database.
 */
@Dao
public interface ShoppingListDao {
    /**
     * Get all shopping lists from the database.
     * @return List of all shopping lists
     */
    @Query("SELECT * FROM shopping_lists")
    @Nullable
    Object getAllLists(@NotNull Continuation<? super List<ShoppingList>> $completion);

    /**
     * Insert a new shopping list into the database.
     * @param list The shopping list to insert
     * @return The row ID of the inserted list
     */
    @Insert
    @Nullable
    Object insertList(@NotNull ShoppingList list, @NotNull Continuation<? super Long> $completion);

    /**
     * Update an existing shopping list in the database.
     * @param list The shopping list to update
     */
    @Update
    @Nullable
    Object updateList(@NotNull ShoppingList list, @NotNull Continuation<? super Unit> $completion);

    /**
     * Delete a shopping list from the database.
     * @param list The shopping list to delete
     */
    @Delete
    @Nullable
    Object deleteList(@NotNull ShoppingList list, @NotNull Continuation<? super Unit> $completion);

    /**
     * Insert a new shopping list item into the database.
     * @param listItem The shopping list item to insert
     * @return The row ID of the inserted list item
     */
    @Insert
    @Nullable
    Object insertListItem(@NotNull ShoppingListItem listItem, @NotNull Continuation<? super Long> $completion);

    /**
     * Delete a shopping list item from the database.
     * @param listItem The shopping list item to delete
     */
    @Delete
    @Nullable
    Object deleteListItem(@NotNull ShoppingListItem listItem, @NotNull Continuation<? super Unit> $completion);

    /**
     * Get all items for a specific shopping list.
     * @param listId The ID of the shopping list
     * @return List of items in the shopping list
     */
    @Query("SELECT * FROM shopping_list_items WHERE listId = :listId")
    @Nullable
    Object getListItemsFor(long listId, @NotNull Continuation<? super List<ShoppingListItem>> $completion);

    /**
     * Update an existing shopping list item in the database.
     * @param listItem The shopping list item to update
     */
    @Update
    @Nullable
    Object updateListItem(@NotNull ShoppingListItem listItem, @NotNull Continuation<? super Unit> $completion);
}
