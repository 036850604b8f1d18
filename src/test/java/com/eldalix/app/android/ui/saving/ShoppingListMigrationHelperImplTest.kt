package com.eldalix.app.android.ui.saving

import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem
import com.eldalix.app.shoppinglist.repository.ShoppingListRepository
import com.eldalix.app.storage.database.entity.ShoppingList as NewShoppingList
import com.eldalix.app.storage.database.entity.ShoppingListItem as NewShoppingListItem
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The old shopping lists are copied to the new store, items included, also when a run stopped partway. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListMigrationHelperImplTest {

    /** The new store, in memory. */
    private class Store : ShoppingListRepository {
        val lists = mutableListOf<NewShoppingList>()
        val items = mutableListOf<NewShoppingListItem>()
        override suspend fun getShoppingLists() = lists.toList()
        override suspend fun insertList(list: NewShoppingList): Long = (lists.size + 1L).also { lists += list.copy(id = it) }
        override suspend fun deleteShoppingList(list: NewShoppingList) { lists.remove(list) }
        override suspend fun getListItems(listId: Long) = items.filter { it.listId == listId }
        override suspend fun insertListItem(item: NewShoppingListItem): Long = (items.size + 1L).also { items += item.copy(id = it) }
        override suspend fun deleteListItem(item: NewShoppingListItem) { items.remove(item) }
        override suspend fun updateListItem(item: NewShoppingListItem) = Unit
        override suspend fun updateShoppingList(list: NewShoppingList) = Unit
        override suspend fun renameList(listId: Long, name: String) = Unit
    }

    @Test
    fun aRerunCopiesTheItemsLeftOutOfAListTheStoppedRunHadCopied() = runBlocking {
        val old = mockk<ShoppingList> {
            every { id } returns 7L
            every { name } returns "Weekly"
            every { items } returns listOf("Milk", "Eggs").map { ShoppingListItem().apply { name = it } }
        }
        val manager = mockk<ShoppingListManager> {
            every { fetchListByOrderSync() } returns listOf(old)
            every { fetchListByOrderAsync(any()) } answers {
                firstArg<QueryTransaction.QueryResultListCallback<ShoppingList>>().onListQueryResult(null, listOf(old))
            }
        }
        // the stopped run had copied the list and its first item
        val store = Store().apply { lists += NewShoppingList(1, "Weekly"); items += NewShoppingListItem(1, 1, "Milk") }

        ShoppingListMigrationHelperImpl(manager, mockk(relaxed = true),
            mockk(relaxed = true) { coEvery { isShoppingListMigrationDone() } returns false },
            store, Dispatchers.Unconfined, mockk { every { isComposeNavigationEnabled() } returns true }
        ).migrateShoppingList()

        assertEquals(listOf("Weekly"), store.lists.map { it.name })
        assertEquals(listOf("Milk", "Eggs"), store.getListItems(1).map { it.name })
    }
}
