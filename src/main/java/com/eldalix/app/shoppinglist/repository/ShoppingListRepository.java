package com.eldalix.app.shoppinglist.repository;

import com.eldalix.app.storage.database.entity.ShoppingList;
import com.eldalix.app.storage.database.entity.ShoppingListItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShoppingListRepository {
   @Nullable
   Object getShoppingLists(@NotNull Continuation<? super List<ShoppingList>> continuation);

   @Nullable
   Object insertList(@NotNull ShoppingList shoppingList, @NotNull Continuation<? super Long> continuation);

   @Nullable
   Object deleteShoppingList(@NotNull ShoppingList shoppingList, @NotNull Continuation<? super Unit> continuation);

   /**
    * Items are looked up by the id of the list that owns them.
    */
   @Nullable
   Object getListItems(long listId, @NotNull Continuation<? super List<ShoppingListItem>> continuation);

   @Nullable
   Object insertListItem(@NotNull ShoppingListItem shoppingListItem, @NotNull Continuation<? super Long> continuation);

   @Nullable
   Object deleteListItem(@NotNull ShoppingListItem shoppingListItem, @NotNull Continuation<? super Unit> continuation);

   @Nullable
   Object updateListItem(@NotNull ShoppingListItem shoppingListItem, @NotNull Continuation<? super Unit> continuation);

   @Nullable
   Object updateShoppingList(@NotNull ShoppingList shoppingList, @NotNull Continuation<? super Unit> continuation);

   /**
    * This method takes only the id and new name, while updateShoppingList takes the whole entity.
    */
   @Nullable
   Object renameList(long listId, @NotNull String newName, @NotNull Continuation<? super Unit> continuation);
}
