/*
 * Passes shopping list and list item operations straight through to ShoppingListDao, with no
 * caching or mapping of its own. Only renaming combines DAO calls: it reads all lists and then
 * writes one back.
 */
package com.eldalix.app.shoppinglist.repository

import com.eldalix.app.storage.database.dao.ShoppingListDao
import com.eldalix.app.storage.database.entity.ShoppingList
import com.eldalix.app.storage.database.entity.ShoppingListItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShoppingListRepositoryImpl @Inject constructor(
    private val shoppingListDao: ShoppingListDao
) : ShoppingListRepository {
    
    override suspend fun getShoppingLists(): List<ShoppingList> {
        return shoppingListDao.getAllLists()
    }
    
    override suspend fun insertList(list: ShoppingList): Long {
        return shoppingListDao.insertList(list)
    }
    
    override suspend fun updateShoppingList(list: ShoppingList) {
        shoppingListDao.updateList(list)
    }
    
    override suspend fun deleteShoppingList(list: ShoppingList) {
        shoppingListDao.deleteList(list)
    }
    
    /**
     * Finds the list by scanning every stored list for a matching id, then updates a copy with
     * only the name replaced; an unknown listId writes nothing and raises no error.
     */
    override suspend fun renameList(listId: Long, name: String) {
        val list = shoppingListDao.getAllLists().find { it.id == listId }
        list?.let {
            shoppingListDao.updateList(it.copy(name = name))
        }
    }
    
    /**
     * Item lookup is by list id alone, so it returns whatever the DAO holds for that id, including
     * an empty list.
     */
    override suspend fun getListItems(listId: Long): List<ShoppingListItem> {
        return shoppingListDao.getListItemsFor(listId)
    }
    
    override suspend fun insertListItem(item: ShoppingListItem): Long {
        return shoppingListDao.insertListItem(item)
    }
    
    override suspend fun updateListItem(item: ShoppingListItem) {
        shoppingListDao.updateListItem(item)
    }
    
    override suspend fun deleteListItem(item: ShoppingListItem) {
        shoppingListDao.deleteListItem(item)
    }
}
